/*
 * Shows a rental contract and lets the agent email it, print it, finish, or move on to vehicle
 * inspection. onCreate reads the Intent extras and picks one of two display paths: a local PDF
 * file in the PDFView, or a contract URL in the WebView (PDF URLs are shown through the Google
 * Drive viewer). Load callbacks record what kind of document is on screen in contractType, and the
 * print button branches on that, downloading an online PDF first. Emailing goes through
 * ContractPresenter, which drives the loading and message dialogs through the View callbacks this
 * activity implements.
 */
package com.dorrilor.mobileagentpro.ui.contract;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.SaveRentalAgreementRequest;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.models.response.SaveRentalAgreementResponse;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.activationDialog.ActivationDialog;
import com.dorrilor.mobileagentpro.ui.main.MainActivity;
import com.dorrilor.mobileagentpro.ui.reportDamage.ReportDamagesActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ContractActivity extends AppCompatActivity implements View.OnClickListener, ContractPresenter.View, ActivationDialog.ActivationSuccessListener {
    RelativeLayout loading;
    WebView contractWebView;
    PDFView pdfView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ProgressDialog progressDialog;
    TextView toolbarTitle;
    FloatingActionButton sendEmailFab, printFab;
    Button finishBTN, goToInspection;

    Reservation reservation = null;
    Rental rental = null;

    ContractPresenter presenter;
    /**
     * -1 means no rental id came in the Intent; the email button refuses to send while it is -1.
     */
    int rentalId = -1;
    String contractURL = null;
    String contractSignedId = null;
    String rentalNumber = null;
    /**
     * Static so the static nested SendFileAsync can read the server settings and stored PDF bytes;
     * it is assigned in onCreate before SendFileAsync is started.
     */
    static LoginPreferenceUtil loginPreferenceUtil;
    /**
     * Set once the activation dialog is shown, so repeated showActivationDialog calls do not stack
     * several dialogs.
     */
    boolean isActivationDialogVisible = false;
    int reservationId, vehicleId;

    /**
     * -1 when nothing printable is loaded, 1 once the WebView finishes a page, 2 once the local
     * PDF has loaded; printFAB picks its print path from it.
     */
    private int contractType = -1;
    /**
     * Set when the contract URL contains ".pdf" and is shown through the Drive viewer; the
     * downloaded flag and file path are filled only by the completed callback in downloadFile.
     */
    private boolean isOnlinePdf = false;
    private boolean isOnlinePdfDownloaded = false;
    private String onlinePdfFilePath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_contract);

        loginPreferenceUtil = new LoginPreferenceUtil(this);

        toolbarTitle = findViewById(R.id.toolbar_title);
        finishBTN = findViewById(R.id.ContractFinish);
        finishBTN.setOnClickListener(this);

        goToInspection = findViewById(R.id.go_to_inspection_btn);
        goToInspection.setOnClickListener(this);

        loading = findViewById(R.id.ContractRCLoading);
        sendEmailFab = findViewById(R.id.ContractFAB);
        sendEmailFab.setOnClickListener(this);
        printFab = findViewById(R.id.printFAB);
        printFab.setOnClickListener(this);
        contractWebView = findViewById(R.id.ContractWebView);
        mSwipeRefreshLayout = findViewById(R.id.swipeContainer);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once and the activity's own loading overlay is
                // shown instead; onPageFinished hides the overlay when the reload ends.
                mSwipeRefreshLayout.setRefreshing(false);
                loading.setVisibility(View.VISIBLE);
                contractWebView.reload();
            }
        });

        pdfView = findViewById(R.id.pdfView);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(this.getResources().getString(R.string.loading_txt));
        progressDialog.setCancelable(false);

        this.presenter = new ContractPresenter(this, this);

        // A reservation means the check-out flow, where Finish is hidden if inspection is
        // required, so the user must go through inspection. A rental means inspection is skipped,
        // so its button is hidden.
        if(this.getIntent().getParcelableExtra("reservation") != null){
            this.reservation = this.getIntent().getParcelableExtra("reservation");
            if (loginPreferenceUtil.isInspectionRequiredInCheckOut()) {
                finishBTN.setVisibility(View.GONE);
            }
        } else if(this.getIntent().getParcelableExtra("rental") != null) {
            this.rental = this.getIntent().getParcelableExtra("rental");
            goToInspection.setVisibility(View.GONE);
        }

        if (this.getIntent().getIntExtra("rental_id", -1) != -1){
            this.rentalId = this.getIntent().getIntExtra("rental_id", -1);
        }
        if (this.getIntent().getIntExtra("reservation_id", -1) != -1){
            this.reservationId = this.getIntent().getIntExtra("reservation_id", -1);
            if (this.getIntent().getIntExtra("vehicle_id", -1) != -1){
                this.vehicleId = this.getIntent().getIntExtra("vehicle_id", -1);
            }
        }
        if (this.getIntent().getStringExtra("contract_signed_id") != null){
            this.contractSignedId = this.getIntent().getStringExtra("contract_signed_id");
        }
        if (this.getIntent().getIntExtra("contract_id", -1) != -1){
            this.rentalId = this.getIntent().getIntExtra("rental_id", -1);
        }
        if (this.getIntent().getStringExtra("rental_number") != null){
            this.rentalNumber = this.getIntent().getStringExtra("rental_number");
        }

        // Local PDF path: the swipe container (and with it the WebView) is hidden and only the
        // PDFView is shown.
        if (this.getIntent().getBooleanExtra("isPDF", false)){
            loading.setVisibility(View.INVISIBLE);
            mSwipeRefreshLayout.setVisibility(View.INVISIBLE);
            pdfView.setVisibility(View.VISIBLE);

            final String pdfPath = this.getIntent().getStringExtra("pdfPath");
            Log.v("pdfPath", String.valueOf(pdfPath));
            if (pdfPath != null){
                // The overlay stays up until loadComplete, which also reveals the print button and
                // marks the content as a local PDF (type 2).
                loading.setVisibility(View.VISIBLE);
                pdfView.fromFile(new File(pdfPath))
                        .enableSwipe(true) // allows to block changing pages using swipe
                        .enableAnnotationRendering(true)
                        .swipeHorizontal(false)
                        .fitEachPage(true)
                        .onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPages) {
                                loading.setVisibility(View.INVISIBLE);
                                printFab.setVisibility(View.VISIBLE);
                                contractType = 2;
                            }
                        })
                        .load();
            }

            // Started whether or not pdfPath was given; it uploads the PDF bytes kept in
            // preferences together with rentalId, which is still -1 if no rental_id extra was
            // passed.
            new SendFileAsync(rentalId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            loading.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.INVISIBLE);

            if (this.getIntent().getStringExtra("contract_url") != null) {
                this.contractURL = this.getIntent().getStringExtra("contract_url");

                // Convert to HTTPS before rendering the webview
                if (contractURL.contains("http") && !contractURL.contains("https")) {
                    contractURL = contractURL.replace("http", "https");
                }
            } else {
                // Contract url does not exist!
                loading.setVisibility(View.INVISIBLE);
                showToast("Contract url not found.");
            }

            if (contractURL != null) {
                // Zoom, wide viewport and overview mode let a full contract page fit the screen
                // and be zoomed; JavaScript is on for the pages being loaded, including the Drive
                // viewer.
                contractWebView.getSettings().setSupportZoom(true);
                contractWebView.getSettings().setBuiltInZoomControls(true);
                contractWebView.getSettings().setLoadWithOverviewMode(true);
                contractWebView.getSettings().setUseWideViewPort(true);
                contractWebView.getSettings().setAllowFileAccess(true);
                contractWebView.getSettings().setJavaScriptEnabled(true);
                contractWebView.getSettings().setAppCacheEnabled(true);
                loading.setVisibility(View.VISIBLE);

                contractWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning false lets the WebView itself follow links instead of handing
                        // them to another app.
                        return false;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Also fires for the Drive viewer page, so an online PDF gets type 1 too;
                        // printFAB checks isOnlinePdf first, so it downloads the real file instead
                        // of printing the viewer page.
                        loading.setVisibility(View.INVISIBLE);
                        printFab.setVisibility(View.VISIBLE);
                        contractType = 1;
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        // Clears the printable type, so printFAB reports nothing to print unless a
                        // later page finish sets it back to 1.
                        contractType = -1;
                    }
                });

                // If the URL dynamically contains '.pdf'
                // Use the following URL in order to display this in Google Drive
                if (contractURL.contains(".pdf")) {
                    String googleDriveUrl = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + contractURL;
                    contractWebView.loadUrl(googleDriveUrl);
                    isOnlinePdf = true;
                } else {
                    contractWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                    contractWebView.loadUrl(contractURL);
                }
            } else {
                loading.setVisibility(View.INVISIBLE);
                Toast.makeText(this, "No contract found (StartRental API)", Toast.LENGTH_SHORT).show();
                contractType = -1;
            }
        }

        // Title priority: the rental_number extra, then the rental's RA number, else the generic
        // contract title.
        if (rentalNumber != null) {
            toolbarTitle.setText(getString(R.string.rental_number, rentalNumber));
        } else {
            if (rental != null && rental.getRANumber() != null) {
                toolbarTitle.setText(getString(R.string.rental_number, rental.getRANumber()));
            } else {
                toolbarTitle.setText(getString(R.string.rental_contract));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ContractFAB:
                // Both the rental id and the signed contract id are required; the presenter shows
                // the loading dialog and the result dialog.
                if (rentalId != -1){
                    if (contractSignedId != null) {
                        presenter.sendSignedContractMail(rentalId, contractSignedId);
                    } else {
                        showToast("Contract Signed ID is missing!");
                    }
                } else {
                    showToast("Rental ID is missing!");
                }
                break;

            case R.id.ContractFinish:
                Intent i = new Intent(this, MainActivity.class);
                // CLEAR_TOP brings back an existing MainActivity and finishes the activities
                // stacked above it.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                break;

            case R.id.go_to_inspection_btn:
                Intent reportDamageIntent = new Intent(this, ReportDamagesActivity.class);
                // Passes whichever object came in with its own id and vehicle id; with neither,
                // the inspection screen starts with no extras.
                if(reservation != null){
                    reportDamageIntent.putExtra("reservation", reservation);
                    reportDamageIntent.putExtra("reservation_id", reservation.getReservationId());
                    reportDamageIntent.putExtra("vehicle_id", reservation.getVehicle().getVehicleId());
                } else if(rental != null) {
                    reportDamageIntent.putExtra("rental", rental);
                    reportDamageIntent.putExtra("rental_id", rental.getRentalID());
                    reportDamageIntent.putExtra("vehicle_id", rental.getVehicle().getVehicleId());
                }
                startActivity(reportDamageIntent);
                break;

            case R.id.printFAB:
                // Check if the document to print is an online pdf and it is not yet downloaded
                if(isOnlinePdf && !isOnlinePdfDownloaded) {
                    downloadFile(contractURL);
                }
                // Check if the document completed downloading
                else if(isOnlinePdf && isOnlinePdfDownloaded && onlinePdfFilePath != null) {
                    createPdfPrintJob(new File(onlinePdfFilePath));
                }
                // Check if the document to print is an html page
                else if(contractType == 1) {
                    createWebPrintJob(contractWebView);
                }
                // Check if the document to print is a local pdf
                else if(contractType == 2) {
                    // Re-reads the pdfPath extra; type 2 is only set after that file loaded, so
                    // the path was present.
                    createPdfPrintJob(new File(this.getIntent().getStringExtra("pdfPath")));
                } else {
                    Toast.makeText(this, "No document to print.", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(this.getResources().getString(R.string.ok), null);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void showLoadingDialog() {
        // Show and hide check isShowing so paired or repeated calls from the presenter do not show
        // or dismiss the dialog twice.
        if (!progressDialog.isShowing()){
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void showActivationDialog() {
        if (!isActivationDialogVisible){
            ActivationDialog activationDialogFragment = new ActivationDialog();
            activationDialogFragment.setActivationSuccessListener(this);
            activationDialogFragment.setCancelable(false);
            activationDialogFragment.show(getSupportFragmentManager(), "activationDialogFragment");
            isActivationDialogVisible = true;
        }
    }

    @Override
    public void onActivationSuccess() {

    }

    /**
     * The WebView's own adapter lays out and renders whatever it currently shows; A4 is only the
     * starting media size offered in the system print dialog.
     */
    private void createWebPrintJob(WebView webView) {
        PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter;
        printAdapter = webView.createPrintDocumentAdapter("Contract");

        String jobName = getString(R.string.app_name) + " Contract";
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
        printManager.print(jobName, printAdapter, builder.build());
    }

    /**
     * Prints a PDF file as is: onLayout reports the document without a page count and onWrite
     * streams the file's bytes straight to the print system.
     */
    private void createPdfPrintJob(final File file) {
        PrintDocumentAdapter printAdapter = new PrintDocumentAdapter() {
            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
                InputStream input = null;
                OutputStream output = null;

                try {

                    input = new FileInputStream(file);
                    output = new FileOutputStream(destination.getFileDescriptor());

                    byte[] buf = new byte[1024];
                    int bytesRead;

                    // Copies in 1 KB chunks until read returns -1 at end of file; a 2,500-byte
                    // file takes three writes of 1024, 1024 and 452 bytes.
                    while ((bytesRead = input.read(buf)) > 0) {
                        output.write(buf, 0, bytesRead);
                    }

                    // ALL_PAGES is reported because the whole file is written, whatever page
                    // ranges were asked for.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

                } catch (FileNotFoundException ee){
                    Toast.makeText(ContractActivity.this, "File Not Found", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    Toast.makeText(ContractActivity.this, "Error:" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();

                } finally {
                    try {
                        if (input != null) {
                            input.close();
                        }
                        if (output != null) {
                            output.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {

                // Layout can be cancelled by the print framework; the cancel must be reported
                // before returning.
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                    return;
                }

                // No page count is set, so it is left unknown; passing true tells the framework
                // the content changed and must be written.
                PrintDocumentInfo pdi = new PrintDocumentInfo.Builder("Contract")
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();

                callback.onLayoutFinished(pdi, true);
            }
        };

        PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
        String jobName = getString(R.string.app_name) + " Contract";
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
        printManager.print(jobName, printAdapter, builder.build());
    }

    private void downloadFile(final String url) {
        // The loading dialog stays up until the completed or error callback hides it.
        showLoadingDialog();

        // Get the filename from the url
        String fileName = URLUtil.guessFileName(url, null, null);

        // The FileDownloader library must be set up with a context before getImpl is used.
        FileDownloader.setup(this);
        FileDownloader
                .getImpl()
                .create(url)
                .setPath("/storage/emulated/0/Download/" + fileName)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void started(BaseDownloadTask task) {
                        Log.v("okhttp - downloader", "started");
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        Log.v("okhttp - downloader", "connected");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Stores the path that later print taps reuse and prints immediately, so
                        // the first tap both downloads and prints.
                        isOnlinePdfDownloaded = true;
                        onlinePdfFilePath = task.getTargetFilePath();
                        hideLoadingDialog();
                        Log.v("okhttp - downloader", "completed");
                        Log.v("downloader", "");

                        createPdfPrintJob(new File(onlinePdfFilePath));
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // The downloaded flag stays false, so the next print tap tries the
                        // download again.
                        hideLoadingDialog();
                        Log.v("okhttp - downloader", "error" + e.getLocalizedMessage());

                        showToast("error: " + e.getLocalizedMessage());
                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                })
                .start();
    }

    /**
     * Uploads the signed PDF contract to the server for the given rental; the result is only
     * logged.
     */
    public static class SendFileAsync extends AsyncTask<Void, Void, String> {
        int rentalId;

        SendFileAsync(int rentalId){
            this.rentalId = rentalId;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The client is built from the server name, client id and activation token stored in
            // preferences.
            Retrofit retrofitService = RetrofitService.getClientService(
                    loginPreferenceUtil.getServerName(),
                    loginPreferenceUtil.getClientID(),
                    loginPreferenceUtil.getActivationToken());
            RestfulAPIs api = retrofitService.create(RestfulAPIs.class);

            Call<SaveRentalAgreementResponse> call = api.saveRentalAgreement(new SaveRentalAgreementRequest(loginPreferenceUtil.getPdfContractBytes(), rentalId));
            // enqueue returns at once and Retrofit delivers the response on its own callback, so
            // doInBackground returns null immediately and onPostExecute gets that null.
            call.enqueue(new Callback<SaveRentalAgreementResponse>() {
                @Override
                public void onResponse(Call<SaveRentalAgreementResponse> call, Response<SaveRentalAgreementResponse> response) {
                    if(response.isSuccessful() && response.body() != null){
                        Log.v("SaveRentalAgreement", "Success");
                    }
                }

                @Override
                public void onFailure(Call<SaveRentalAgreementResponse> call, Throwable t) {
                    Log.v("SaveRentalAgreement", "Failure");
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
        }
    }
}
