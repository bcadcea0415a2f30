package com.dorrilor.mobileagentpro.ui.payment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.CustomerCreditCard;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The 3-D Secure step of a card payment. The pending transaction saved by PaymentFragment is
 * opened on the client's server, where the card holder completes the bank's check. When the page
 * lands on the completion address, or when the agent taps Done, the transaction's status is read
 * back through PaymentPresenter.checkTransaction and the outcome is shown.
 */
public class WebViewActivity extends AppCompatActivity implements PaymentPresenter.View {

    /**
     * Paths on the client's server, resolved against the same base as the API calls.
     */
    static final String THREE_D_SECURE_PATH = "api/Quote/ThreeDSecure";
    /**
     * Matched as a substring of each finished page's address.
     */
    static final String THREE_D_SECURE_COMPLETE_PATH = "api/Quote/ThreeDSecureComplete";

    private int transactionId;
    private PaymentPresenter paymentPresenter;
    private ProgressDialog progressDialog;
    private ProgressBar pageProgressBar;
    private boolean isStatusChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // -1 when the extra is missing.
        transactionId = getIntent().getIntExtra("transactionId", -1);
        paymentPresenter = new PaymentPresenter(this, this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_txt));
        progressDialog.setCancelable(false);

        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.three_d_secure_title);
        findViewById(R.id.back_iv).setOnClickListener(view -> finish());
        // Done checks the status on demand and may be tapped any number of times. Only the
        // automatic check is guarded.
        findViewById(R.id.btn_three_d_secure_done).setOnClickListener(view -> paymentPresenter.checkTransaction(transactionId));
        pageProgressBar = findViewById(R.id.pb_three_d_secure);

        LoginPreferenceUtil loginPreferenceUtil = new LoginPreferenceUtil(this);
        String url = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(),
                loginPreferenceUtil.getActivationToken()).baseUrl().resolve(THREE_D_SECURE_PATH).newBuilder()
                .addQueryParameter("transactionId", String.valueOf(transactionId)).build().toString();
        // The page is asked for with the same client headers as the API calls.
        Map<String, String> headers = new HashMap<>();
        headers.put("ClientId", loginPreferenceUtil.getClientID());
        // No Authorization header is sent when there is no activation token.
        if (loginPreferenceUtil.getActivationToken() != null && !loginPreferenceUtil.getActivationToken().isEmpty())
            headers.put("Authorization", "Bearer " + loginPreferenceUtil.getActivationToken());

        WebView webView = findViewById(R.id.web_view_three_d_secure);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                pageProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                pageProgressBar.setVisibility(View.GONE);
                // onPageFinished can fire more than once for the same address. The flag limits the
                // automatic check to one per screen.
                if (pageUrl != null && pageUrl.contains(THREE_D_SECURE_COMPLETE_PATH) && !isStatusChecked) {
                    isStatusChecked = true;
                    paymentPresenter.checkTransaction(transactionId);
                }
            }
        });
        // The headers go with this request only, not with pages the WebView loads afterwards.
        webView.loadUrl(url, headers);
    }

    @Override
    public void showTransactionSuccessMessage(boolean transactionSuccess) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(transactionSuccess ? getString(R.string.payment_processed) : getString(R.string.three_d_secure_not_completed));
        builder.setCancelable(false);
        // Only success closes the screen. Otherwise the page stays open so the card holder can
        // finish the check and Done can be tapped again.
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            if (transactionSuccess)
                finish();
        });
        builder.show();
    }

    @Override
    public void showLoadingDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void showDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.ok), null);
        builder.show();
    }

    @Override
    public void bindCustomerCreditCards(List<CustomerCreditCard> customerCreditCards, int companyId) {
    }

    @Override
    public void showPaymentFragment() {
    }

    @Override
    public void clearAmount() {
    }

    @Override
    public void openWebView(int transactionId) {
    }

    @Override
    public void showActivationDialog() {
    }
}
