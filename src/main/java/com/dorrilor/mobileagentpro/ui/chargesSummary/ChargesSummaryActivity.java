/*
 * Shows the charges summary for a reservation or a rental as HTML and collects the customer's
 * drawn signature. It then drives the start, end, modify or additional-driver flow through
 * ChargesSummaryPresenter, which reports back through the View methods. onCreate reads the
 * reservation or rental from the launching intent and asks for the matching summary;
 * showChargesSummary loads it and may request signature setups, which open SignaturesActivity and
 * return in onActivityResult as signaturesList. Tapping next encodes the signature as a Base64 PNG
 * and either runs a TAMM SMS or cancellation step or saves the image at once; the presenter then
 * calls startOrEndRental, and the contract that results reaches goToContractScreen. PDF contracts
 * are written to a temp file by SaveFileAsync off the main thread, using the static presenter,
 * progress dialog, preferences and contractIntent set by the latest instance.
 */
package com.dorrilor.mobileagentpro.ui.chargesSummary;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.Signature;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.models.response.SignatureSetup;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.activationDialog.ActivationDialog;
import com.dorrilor.mobileagentpro.ui.contract.ContractActivity;
import com.dorrilor.mobileagentpro.ui.signaturesList.SignaturesActivity;
import com.dorrilor.mobileagentpro.utils.Utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChargesSummaryActivity extends AppCompatActivity implements View.OnClickListener, ChargesSummaryPresenter.View, ActivationDialog.ActivationSuccessListener {

    /**
     * Extra key read in onActivityResult for the signatures list returned from SignaturesActivity.
     */
    public static final String INTENT_SIGNATURES_MAP = "signatures_map";
    /**
     * Request code passed when starting SignaturesActivity and matched again in onActivityResult.
     */
    public static final int SIGNATURES_REQUEST_CODE = 0;

    ImageView back;
    TextView toolbarTitle;
    TextView next;
    WebView webView;
    SignaturePad signaturePad;
    Button clearSignatureBtn;

    EditText smsEditText;
    Button smsConfirmBtn;
    Button smsSkipBtn;

    /**
     * Built once in initUi and shown by showSMSCodeDialog; its confirm and skip buttons are
     * handled in onClick by view id.
     */
    AlertDialog sendSMSDialog;
    AlertDialog failedDialog;
    /**
     * At most one of reservation and rental is set by onCreate from the intent; the other stays
     * null, and most branches test reservation first.
     */
    Reservation reservation = null;
    Rental rental = null;
    /**
     * Null until SignaturesActivity returns a list; handed to the presenter so that signature
     * setups get saved after the validation image.
     */
    public List<Signature> signaturesList = null;
    /**
     * These are static so the static SaveFileAsync task and openContractScreenWithPdf can reach them;
     * each new instance of the screen overwrites them.
     */
    static ChargesSummaryPresenter presenter;
    static ProgressDialog progressDialog;
    static LoginPreferenceUtil loginPreferenceUtil;
    /**
     * Base64 PNG of the last signature taken in onClick; the SMS confirm, skip and TAMM-fail
     * buttons reuse it after the pad has already been cleared.
     */
    String signatureImage;
    /**
     * Set by showSMSCodeDialog and sent along with the typed SMS code to drivingAuthorization.
     */
    String correlationId;

    /**
     * Stops showActivationDialog from stacking dialogs; nothing in this class sets it back to
     * false.
     */
    boolean isActivationDialogVisible = false;
    /**
     * Read from the intent in onCreate; it changes the next label and makes startOrEndRental
     * generate a contract instead of ending the rental.
     */
    Boolean isModifyRental=false;
    /**
     * Static so openContractScreenWithPdf can add the PDF extras after the background save; it must be
     * built in goToContractScreen before SaveFileAsync runs.
     */
    static Intent contractIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charges_summary);
        initUi();
        presenter = new ChargesSummaryPresenter(this, this);
        loginPreferenceUtil = new LoginPreferenceUtil(this);
        isModifyRental = getIntent().getBooleanExtra("isModifyRental",false);

        // A reservation extra takes precedence over a rental extra; the summary arrives later
        // through showChargesSummary.
        if (getIntent().getParcelableExtra("reservation") != null) {
            reservation = getIntent().getParcelableExtra("reservation");
            presenter.getReservationChargesSummary(reservation.getReservationId());
            next.setText(getString(R.string.start_rental_3_3));

        } else if (getIntent().getParcelableExtra("rental") != null) {
            rental = getIntent().getParcelableExtra("rental");
            presenter.getRentalChargesSummary(rental.getRentalID());
            // Order matters here: the additional-driver check and then the modify check overwrite
            // this label, so when both flags are set the modify label is shown.
            if(getIntent().getBooleanExtra("isEndRental",false))
                next.setText("End Rental (4/4)");
            else  next.setText(getString(R.string.end_rental_3_3));

            if(getIntent().getBooleanExtra("isAdditionalDriver",false)) {
                next.setText("Next");
            }
            if(isModifyRental){
                next.setText("Update Rental");
            }
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle after super means no saved state, view state included, is restored
        // on recreation; onCreate rebuilds everything from the intent extras and reloads the
        // summary.
        outState.clear();
    }

    /**
     * loads the data into the web view
     *
     * @param chargesSummary comes the data
     */
    void loadWebPage(String chargesSummary) {
        // Every empty style attribute receives the fixed layout css, and every "href" text is
        // removed, so <a href="x"> becomes <a ="x"> and the anchor no longer has a link attribute.
        String css = "width: 90%; margin-left: 20px; margin-right: 20px; margin-top:20px;";
        chargesSummary = chargesSummary.replace("style=\"\"", "style=\"" + css + "\"");
        chargesSummary = chargesSummary.replace("href", "");
        webView.loadDataWithBaseURL("", chargesSummary, "text/html", "UTF-8", "");
    }

    /**
     * initialized the ui elements
     */
    void initUi() {
        back = (ImageView) findViewById(R.id.ChargesSummaryBack);
        back.setOnClickListener(this);


        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        next = (TextView) findViewById(R.id.ChargesSummaryNext);
        next.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.ChargesSummaryWebView);

        signaturePad = (SignaturePad) findViewById(R.id.DialogSignaturePad);
        clearSignatureBtn = (Button) findViewById(R.id.btn_clear);
        clearSignatureBtn.setOnClickListener(this);

        // The progress dialog is static, so it replaces the one held by any earlier instance; the
        // user cannot dismiss it, only hideLoadingDialog or SaveFileAsync can.
        progressDialog = new ProgressDialog(ChargesSummaryActivity.this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.loading_txt));
        progressDialog.setCancelable(false);

        // The SMS dialog is inflated once here and reused; its buttons route into this activity's
        // onClick through their view ids.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View sendSMSView = getLayoutInflater().inflate(R.layout.otp_sms_dialog_layout, null);
        smsEditText = sendSMSView.findViewById(R.id.et_sms_code);
        smsConfirmBtn = sendSMSView.findViewById(R.id.confirm_btn);
        smsConfirmBtn.setOnClickListener(this);
        smsSkipBtn = sendSMSView.findViewById(R.id.skip_btn);
        smsSkipBtn.setOnClickListener(this);
        builder.setView(sendSMSView);
        sendSMSDialog = builder.create();
        // Not cancelable, so the user has to confirm a code or skip.
        sendSMSDialog.setCancelable(false);
    }

    /**
     * Offers to skip the TAMM step and save the signature without it, or to cancel and stay on the
     * screen; signatureImage and signaturesList are read only when the button is tapped.
     */
    void showTAMMFailDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(R.string.skip_tamm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (reservation != null) {
                    presenter.saveCustomerValidationImage(signatureImage, reservation, null, signaturesList);
                } else if (rental != null) {
                    presenter.saveCustomerValidationImage(signatureImage, null, rental, signaturesList);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                failedDialog.dismiss();
            }
        });
        builder.setTitle(R.string.tamm_authentication);
        builder.setMessage(message);
        failedDialog = builder.create();
        failedDialog.setCancelable(false);
        failedDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ChargesSummaryBack:
                onBackPressed();
                break;

            case R.id.ChargesSummaryNext:
                // reservations and rentals are signed differently
                if (!signaturePad.isEmpty()) {
                    // The bitmap is compressed as PNG, where the quality value of 100 has no
                    // effect because PNG is lossless, and then Base64 encoded with DEFAULT flags,
                    // which insert line breaks.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    Bitmap bitmap = signaturePad.getTransparentSignatureBitmap(true);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    signatureImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

                    // With TAMM on, a reservation first asks for an SMS code and the flow resumes
                    // in showSMSCodeDialog or showTAMMFailMessage; with TAMM off the image is
                    // saved straight away.
                    if (reservation != null) {
                        if(loginPreferenceUtil.isTAMMEnabled()){
                        presenter.sendOTPSMS(reservation.getSsn(), reservation.getCustomerMobileNumber(), signatureImage, reservation, signaturesList,
                                reservation.getAuthorizedIdVersion());}
                        else  presenter.saveCustomerValidationImage(signatureImage, reservation, null, signaturesList);

                    } else if (rental != null) {
                        if(loginPreferenceUtil.isTAMMEnabled()){
                        // For a rental with TAMM on, an existing authorization (id version and
                        // authorization number both non-empty) is cancelled first; otherwise the
                        // image is saved with a null signatures list, so no signature setups
                        // follow.
                        if(rental.getAuthorizedIdVersion()!=null && !rental.getAuthorizedIdVersion().isEmpty() &&rental.getTAMMAuthorizationNumber()!=null && !rental.getTAMMAuthorizationNumber().isEmpty())
                           presenter.cancelDrivingAuthorization(rental, rental.getSsn(), rental.getCustomerMobileNumber(), signatureImage, signaturesList,
                                rental.getAuthorizedIdVersion());
                        else presenter.saveCustomerValidationImage(signatureImage, null, rental, null);}
                       else {
                            // Without TAMM, only an additional-driver rental passes the signatures
                            // list along.
                            if (getIntent().getBooleanExtra("isAdditionalDriver", false)) {
                                if (signaturesList != null) {
                                    presenter.saveCustomerValidationImage(signatureImage, null, rental, signaturesList);
                                } else {
                                    presenter.saveCustomerValidationImage(signatureImage, null, rental, null);
                                }

                            } else {
                                presenter.saveCustomerValidationImage(signatureImage, null, rental, null);
                            }
                        }
                    }

                } else {
                    Toast.makeText(ChargesSummaryActivity.this, R.string.signature_is_required, Toast.LENGTH_SHORT).show();
                }
                // Runs on both paths, so the pad is empty after every tap of next; the signature
                // survives only in signatureImage.
                signaturePad.clear();


                break;

            case R.id.btn_clear:
                signaturePad.clear();
                break;

            case R.id.confirm_btn:
                // An empty code only sets an error on the field and leaves the dialog open.
                if (smsEditText.getText().toString().isEmpty()) {
                    smsEditText.setError(getString(R.string.enter_sms_code));
                } else {
                    smsEditText.setError(null);
                    sendSMSDialog.dismiss();
                    // In this class sendOTPSMS is requested only on the reservation path, so this
                    // reads the reservation's SSN, mobile number and id version.
                    presenter.drivingAuthorization(reservation, reservation.getSsn(), reservation.getCustomerMobileNumber(),
                            smsEditText.getText().toString(), correlationId, signatureImage, signaturesList,
                            reservation.getAuthorizedIdVersion());
                }
                break;

            case R.id.skip_btn:
                sendSMSDialog.dismiss();
                // Skipping the code saves the signature for the reservation without a TAMM
                // authorization.
                presenter.saveCustomerValidationImage(signatureImage, reservation, null, signaturesList);
                break;
        }
    }

    @Override
    public void showDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(getResources().getString(R.string.ok), null);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void showLoadingDialog() {
        // The isShowing checks make repeated show and hide calls from chained presenter steps
        // harmless.
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void goToSignatures(ArrayList<SignatureSetup> signatures) {
        // The reservation id comes from the reservation, or else from the rental when it carries
        // one; if neither has one, no id extra is added.
        Intent intent = new Intent(this, SignaturesActivity.class);
        intent.putExtra("signatures", signatures);
        if (reservation != null)
            intent.putExtra("reservation_id", reservation.getReservationId());
        else if (rental != null && rental.getReservationId() != null)
            intent.putExtra("reservation_id", rental.getReservationId());
        startActivityForResult(intent, SIGNATURES_REQUEST_CODE);
    }

    @Override
    public void goToContractScreen(byte[] contractBytes, String contractType, String contractUrl, int rentalId, String contractSignedId, String rentalNumber) {

        // Kept in the static field because a PDF contract is opened later from SaveFileAsync,
        // which adds the file extras.
        contractIntent = new Intent(this, ContractActivity.class);
        contractIntent.putExtra("contract_url",contractUrl);
        contractIntent.putExtra("rental_id", rentalId);
        contractIntent.putExtra("contract_signed_id", contractSignedId);
        contractIntent.putExtra("rental_number",rentalNumber);
        contractIntent.putExtra("reservation",reservation);
        contractIntent.putExtra("rental",rental);
        // Only a type that reads pdf after trimming, in any case, with bytes present takes the
        // file path; for example " PDF " matches. onRentalEnded always passes null bytes, so it
        // always opens with isPDF false.
        if (contractType.trim().equalsIgnoreCase("pdf") && contractBytes != null) {
            new SaveFileAsync(rentalId, contractBytes, this).execute();
        }
        else {
            contractIntent.putExtra("isPDF",false);
            startActivity(contractIntent);
        }


    }

    private static String writeBytesAsPdf(byte[] bytes, Context context) {
       String pdfFilePath="";
        try {
            File pdfFile = File.createTempFile(String.valueOf(System.currentTimeMillis()) + "_contract", ".pdf", context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS));
            FileOutputStream fileOutputStream = new FileOutputStream(pdfFile);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(bytes);

            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            pdfFilePath=pdfFile.getPath();
            return pdfFilePath;

        } catch (Exception e) {
            e.printStackTrace();
            return  pdfFilePath;

        }

    }


    @Override
    public void showChargesSummary(String chargesSummary) {
        // Signature setups are requested only after a non-empty summary, for a reservation or for
        // an additional-driver rental with a reservation id; parseInt throws NumberFormatException
        // if the stored location id is not an integer.
        if (chargesSummary != null && !chargesSummary.equals("")) {
            loadWebPage(chargesSummary);
            if(reservation!=null)
            presenter.getSignatureSetup(reservation.getReservationId(), Integer.parseInt(loginPreferenceUtil.getLocationId()));
            if (rental != null && rental.getReservationId() != null && getIntent().getBooleanExtra("isAdditionalDriver", false))
                presenter.getSignatureSetup(rental.getReservationId(), Integer.parseInt(loginPreferenceUtil.getLocationId()));
        } else {
            Toast.makeText(this, getString(R.string.charges_summary_not_found_get_reservations_api), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showActivationDialog() {
        if (isActivationDialogVisible == false) {
            ActivationDialog activationDialog = new ActivationDialog();
            activationDialog.setActivationSuccessListener(this);
            activationDialog.setCancelable(false);
            activationDialog.show(getSupportFragmentManager(), "activationDialogFragment");
            isActivationDialogVisible = true;
        }
    }

    @Override
    public void startOrEndRental() {
        // Called by the presenter once the signature and any signature setups are saved: a
        // reservation starts a rental, and a rental either gets a new contract or is ended.
        if (reservation != null) {
            // Missing extras fall back to 0 for odometer and fuel and to -1 for the agreement form
            // id.
            presenter.startRental(reservation, getIntent().getIntExtra("odometer_out", 0), getIntent().getIntExtra("fuel_out", 0),
                    getIntent().getStringExtra("po_number"), getIntent().getStringExtra("ro_number"),
                    getIntent().getIntExtra("selected_agreement_form_id", -1 ));

            //App Center
            Utils.addAppCenterEvent("Checkout_3_3_StartRental_Click", loginPreferenceUtil.getClientID());

        } else if (rental != null) {
            if(getIntent().getBooleanExtra("isAdditionalDriver",false)){
                // The additional-driver case wins over modify; the last argument is 2 here and 4
                // for a modified rental, and the result comes back through onContractGenerated.
                presenter.generateContract(rental.getRentalID(),getIntent().getIntExtra("selected_agreement_form_id", -1 ),
                        rental.getRANumber(),2);
            }else if (isModifyRental){
                presenter.generateContract(rental.getRentalID(),getIntent().getIntExtra("selected_agreement_form_id", -1 ),
                        rental.getRANumber(),4);
            }else {
                presenter.endRental(rental, getIntent().getIntExtra("odometer_in", 0), getIntent().getIntExtra("fuel_in", 0),
                    getIntent().getIntExtra("selected_agreement_form_id", -1));
            }
        }
        Utils.addAppCenterEvent("CheckIn_3_3_EndRental_Click", loginPreferenceUtil.getClientID());

    }

    @Override
    public void showSMSCodeDialog(String correlationId) {
        sendSMSDialog.show();
        this.correlationId = correlationId;
    }

    @Override
    public void showTAMMFailMessage(String message) {
        showTAMMFailDialog(message);
    }

    @Override
    public void onActivationSuccess() {
        // Repeats onCreate's loading after activation, but a rental always gets the plain
        // end-rental label, not the end, additional-driver or modify variants.
        if (getIntent().getParcelableExtra("reservation") != null) {
            reservation = getIntent().getParcelableExtra("reservation");
            presenter.getReservationChargesSummary(reservation.getReservationId());
            next.setText(getString(R.string.start_rental_3_3));
        } else if (getIntent().getParcelableExtra("rental") != null) {
            rental = getIntent().getParcelableExtra("rental");
            presenter.getRentalChargesSummary(rental.getRentalID());
            next.setText(getString(R.string.end_rental_3_3));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without the extra keeps the previous list, which may still be
        // null.
        if (requestCode == SIGNATURES_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The list is only replaced when that extra is present.
                if (data != null && data.hasExtra(INTENT_SIGNATURES_MAP)) {
                    signaturesList = data.getParcelableArrayListExtra(INTENT_SIGNATURES_MAP);
                }
            }
        }
    }

    /**
     * Writes the PDF contract bytes to a temp file off the main thread, then opens
     * ContractActivity through the static contractIntent; it holds the given Context until it
     * finishes.
     */
    public static class SaveFileAsync extends AsyncTask<Void, Void, String> {
        int rentalId;
        Context context;
        byte[] contractBytes;

        SaveFileAsync(int rentalId, byte[] contractBytes, Context context) {
            this.rentalId = rentalId;
            this.contractBytes = contractBytes;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // Uses the static progress dialog of the most recently created instance.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Stores the bytes as Arrays.toString text, for example "[1, 2]" for two bytes, not as
            // raw bytes.
            loginPreferenceUtil.setPdfContractBytes(Arrays.toString(contractBytes));
            String pdfFilePath="";
            try {
                // The name starts with the current time in milliseconds and createTempFile adds a
                // unique middle part, so repeated saves do not overwrite each other; if
                // getExternalFilesDir returns null, createTempFile falls back to the default temp
                // directory.
                File pdfFile = File.createTempFile(String.valueOf(System.currentTimeMillis()) + "_contract", ".pdf", context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS));
                pdfFilePath=pdfFile.getPath();
                FileOutputStream fileOutputStream = new FileOutputStream(pdfFile);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                bufferedOutputStream.write(contractBytes);

                bufferedOutputStream.flush();
                bufferedOutputStream.close();

            } catch (Exception e) {
                // Errors are only printed, and the path, which stays empty if the file could not
                // be created, is still returned.
                e.printStackTrace();
            }

            return pdfFilePath;
        }

        @Override
        protected void onPostExecute(String pdfPath) {
            // onPostExecute runs on the main thread, so the contract screen is started from there.
            progressDialog.hide();
            openContractScreenWithPdf(pdfPath, rentalId, context);
        }
    }

    private static void openContractScreenWithPdf( String pdfPath, int rentalId, Context context) {


        // Needs contractIntent to have been built by goToContractScreen; these extras tell
        // ContractActivity to open the local file.
        contractIntent.putExtra("isPDF",true);
        contractIntent.putExtra("pdfPath",pdfPath);
        context.startActivity(contractIntent);
    Log.v("","");



    }

}
