package com.dorrilor.mobileagentpro.ui.splash;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorrilor.mobileagentpro.BuildConfig;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks the installed version against the newest one the build-version service offers, then
 * sends the user to login or to the home screen depending on the stored sign-in.
 */
public class SplashActivityPresenter {
    private Context context;
    private View view;
    private LoginPreferenceUtil loginPreferenceUtil;

    public SplashActivityPresenter(Context context, View view) {
        this.context = context;
        this.view = view;
        loginPreferenceUtil = new LoginPreferenceUtil(context);
    }

    public void checkAppVersion() {
        view.hideRetryButton();
        view.showProgressBar();
        // The build-version service is separate from the per-client service used elsewhere.
        RestfulAPIs restfulAPIs = RetrofitService.getBuildVersionService().create(RestfulAPIs.class);
        restfulAPIs.getLatestAppVersion().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                view.hideProgressBar();
                if (response.isSuccessful() && response.body() != null) {
                    // Trimmed so a trailing newline in the plain text body does not break the last
                    // version part.
                    String latest = response.body().trim();
                    // Only a strictly newer version asks for an update. An equal or older one goes
                    // on to the login check.
                    if (isNewer(latest, BuildConfig.VERSION_NAME)) {
                        view.showAppUpdateDialog(latest);
                    } else {
                        view.checkLogin();
                    }
                } else {
                    // A failed HTTP status and an empty body both get the same connection message
                    // as a network failure.
                    view.showRetryButton();
                    view.showError(context.getResources().getString(R.string.server_connection_error));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.hideProgressBar();
                view.showRetryButton();
                view.showError(context.getResources().getString(R.string.server_connection_error));
            }
        });
    }

    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service, or no active network, counts as offline.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void checkLogin() {
        if (loginPreferenceUtil.isSignedIn()) {
            view.goToHomeActivity();
        } else {
            view.goToLoginActivity();
        }
    }

    /** Compares dotted version numbers part by part; an unreadable part counts as 0. */
    static boolean isNewer(String latest, String installed) {
        // split takes a regex, so the dot is escaped. A bare "." would match every character and
        // leave no parts.
        String[] a = latest.split("\\.");
        String[] b = installed.split("\\.");
        // The shorter version is padded with zeros. Example: "1.2" vs "1.2.0" is not newer; "1.10"
        // vs "1.9" is newer, because parts compare as numbers.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            // The first differing part decides.
            if (x != y) return x > y;
        }
        return false;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public interface View {
        void showProgressBar();

        void hideProgressBar();

        void showRetryButton();

        void hideRetryButton();

        void goToLoginActivity();

        void goToHomeActivity();

        void showAppUpdateDialog(String appVersion);

        void showError(String message);

        void checkLogin();
    }
}
