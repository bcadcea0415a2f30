package com.dorrilor.mobileagentpro.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit instances for the three servers the app talks to: the user-login service,
 * the client's own server (named by the login response) and the build-version service.
 * <p>
 * The addresses are settings (system properties), so a test or a local run can point the app at
 * another machine: {@code mobileagent.login.url}, {@code mobileagent.buildversion.url} and
 * {@code mobileagent.client.scheme} (the scheme put before the server name of a client).
 * Callbacks run on the main thread, as they do on a device.
 */
public class RetrofitService {
    static final String LOGIN_URL = "mobileagent.login.url";
    static final String BUILD_VERSION_URL = "mobileagent.buildversion.url";
    static final String CLIENT_SCHEME = "mobileagent.client.scheme";

    private static final Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .setLenient()
            .create();

    public static Retrofit getUserLoginService() {
        return build(System.getProperty(LOGIN_URL, "https://mobileuser.acmefleet.example/"), null, null);
    }

    public static Retrofit getBuildVersionService() {
        return build(System.getProperty(BUILD_VERSION_URL, "https://buildversion.acmefleet.example/"), null, null);
    }

    /** The client's server; the activation token, when there is one, goes in as a bearer header. */
    public static Retrofit getClientService(String serverName, String clientId, String token) {
        return build(clientBase(serverName), clientId, token);
    }

    /** The client's server without the activation token. */
    public static Retrofit getOldClientService(String serverName, String clientId) {
        return build(clientBase(serverName), clientId, null);
    }

    private static String clientBase(String serverName) {
        return System.getProperty(CLIENT_SCHEME, "https") + "://" + serverName + "/";
    }

    /**
     * Each call builds a new OkHttpClient, so every Retrofit instance has its own connection pool
     * and its own fixed headers.
     */
    private static Retrofit build(String baseUrl, String clientId, String token) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // Headers go on only for non-empty values. header() replaces any value the
                    // request already set.
                    if (clientId != null && !clientId.isEmpty()) request.header("ClientId", clientId);
                    if (token != null && !token.isEmpty()) request.header("Authorization", "Bearer " + token);
                    return chain.proceed(request.build());
                })
                .build();
        // Callbacks are posted to the main looper, so onResponse and onFailure may touch views
        // directly.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
