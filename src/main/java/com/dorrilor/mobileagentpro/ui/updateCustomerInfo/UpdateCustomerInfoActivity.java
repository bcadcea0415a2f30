/*
 * Hosts the screen that edits an existing customer or adds a new one. It swaps one container
 * between a data fragment and a barcode scan fragment, and `currentFragmentNumber` records which
 * one is shown: 0 for none, 1 for data, 2 for scan. The camera permission must be granted before
 * the data fragment is first added. A detected barcode's raw text goes to the data fragment in its
 * arguments. Photos are taken with the system camera into a file and then uploaded through the
 * presenter. As the presenter's View, this class implements only the dialogs, the toast, the
 * loading spinner and the deferred image upload.
 */
package com.dorrilor.mobileagentpro.ui.updateCustomerInfo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.vision.barcode.Barcode;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Country;
import com.dorrilor.mobileagentpro.models.response.CustomerInfo;
import com.dorrilor.mobileagentpro.models.response.GetPayMethodsResponse;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.models.response.SaveUnparsedBarcodeResult;
import com.dorrilor.mobileagentpro.models.response.State;
import com.dorrilor.mobileagentpro.models.response.TextFromYotiREsponse;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateCustomerInfoActivity extends AppCompatActivity implements View.OnClickListener, UpdateCustomerInfoPresenter.View {

    ImageView back;
    TextView toolbarTitleTextView;
    ProgressDialog progressDialog;
    Bundle bundle;
    UpdateCustomerInfoPresenter presenter;
    UpdateCustomerInfoDataFragment updateCustomerInfoDataFragment;
    /**
     * `customerId` stays -1 when no extra named an existing customer, which is the add-new case.
     * `currentFragmentNumber` is read by both back paths and by the permission callbacks to decide
     * whether a fragment still has to be added.
     */
    int customerId = -1, currentFragmentNumber;
    public boolean isActivationDialogVisible = false;
    Reservation reservation;
    Rental rental;
    boolean loadDataFromBarcode = false;
    boolean addNewCustomer = false;
    /**
     * `dlImage` holds the absolute path of the last photo file; onActivityResult ignores request
     * code 10 while it is null. `sessionId` and `sessionToken` start as null.
     */
    String dlImage, sessionId = null, sessionToken = null;
    /**
     * `imageFile` is shared by showCamera, onActivityResult and uploadOldImage, so a photo taken
     * before a customer exists can be uploaded later.
     */
    File imageFile = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_customer_info);
        presenter = new UpdateCustomerInfoPresenter(this, this);
        toolbarTitleTextView = findViewById(R.id.toolbar_title);
        back = findViewById(R.id.updateCustomerBack);
        back.setOnClickListener(this);
        // These are the data fragment's default arguments; both back paths reuse them when leaving
        // the scan fragment.
        bundle = new Bundle();
        updateCustomerInfoDataFragment = new UpdateCustomerInfoDataFragment();
        // Extras are checked in a fixed order (reservation, rental, plain `customerId`, then the
        // add-new flag), and the first one present wins. In the add-new branch no `customerId` key
        // is written, so the fragment sees only the flag.
        if (getIntent().getParcelableExtra("reservation") != null) {
            reservation = getIntent().getParcelableExtra("reservation");
            customerId = reservation.getCustomerId();
            bundle.putInt("customerId", customerId);
        } else if (getIntent().getParcelableExtra("rental") != null) {
            rental = getIntent().getParcelableExtra("rental");
            customerId = rental.getCustomerId();
            bundle.putInt("customerId", customerId);
        } else if (getIntent().getIntExtra("customerId", -1) != -1) {
            customerId = getIntent().getIntExtra("customerId", - 1);
            bundle.putInt("customerId", customerId);
        } else if (getIntent().getBooleanExtra("addNewCustomer", false)) {
            addNewCustomer = true;
            toolbarTitleTextView.setText(R.string.add_new_customer);
        }
        // This key is always written; it is false unless the add-new branch ran.
        bundle.putBoolean("addNewCustomer", addNewCustomer);
        // The spinner cannot be cancelled by touch or by the back key, so it goes away only
        // through hideLoadingDialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.loading_txt));
        progressDialog.setCancelable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Re-bind restored fragments; currentFragmentNumber stays 0 only when nothing was restored.
            if (savedInstanceState != null && getFragmentManager().findFragmentById(R.id.fragmentContainer) != null) {
                Fragment restoredDataFragment = getFragmentManager().findFragmentByTag("updateCustomerDataFragment");
                if (restoredDataFragment != null) {
                    updateCustomerInfoDataFragment = (UpdateCustomerInfoDataFragment) restoredDataFragment;
                }
                // Whether the scan fragment's tag is present decides between 2 and 1, so back
                // navigation resumes correctly after recreation.
                currentFragmentNumber = getFragmentManager().findFragmentByTag("updateCustomerScanFragment") != null ? 2 : 1;
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 must match the check in onRequestPermissionsResult, which adds
                // the data fragment once permission is granted if none was restored.
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, 1);
            } else if (currentFragmentNumber == 0) {
                // Arguments must be set before the fragment is committed so that it sees
                // `customerId` and the add-new flag when it is created.
                updateCustomerInfoDataFragment.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fragmentContainer, updateCustomerInfoDataFragment, "updateCustomerDataFragment").commit();
                currentFragmentNumber = 1;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.updateCustomerBack:
                // While scanning, the toolbar back button returns to the data fragment with the
                // activity's default bundle instead of leaving the screen.
                if (currentFragmentNumber == 2) {
                    showDataFragment(bundle);
                } else {
                    onBackPressed();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the toolbar button, so both exit the scan
        // fragment the same way.
        if (currentFragmentNumber == 2) {
            showDataFragment(bundle);
        } else {
            super.onBackPressed();
        }
    }

    public void showCameraFragment() {
        // A fresh scan fragment is built on each call, so its one-shot detection guard starts
        // cleared every time.
        Fragment cameraFragment = new UpdateCustomerInfoScanFragment();
        getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, cameraFragment, "updateCustomerScanFragment").commit();
        currentFragmentNumber = 2;
    }

    /**
     * The same data fragment instance is reused, so its presenter stays reachable from
     * onActivityResult; its arguments are replaced with whatever bundle the caller passes.
     */
    public void showDataFragment(Bundle bundle) {
        updateCustomerInfoDataFragment.setArguments(bundle);
        getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, updateCustomerInfoDataFragment, "updateCustomerDataFragment").commit();
        currentFragmentNumber = 1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // An empty result array means the request was interrupted, and it is handled like a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Same first-time add as in onCreate, deferred until the camera permission is
                // granted, and skipped when a fragment is already shown or was restored.
                if (currentFragmentNumber == 0) {
                    updateCustomerInfoDataFragment.setArguments(bundle);
                    getFragmentManager().beginTransaction().add(R.id.fragmentContainer, updateCustomerInfoDataFragment, "updateCustomerDataFragment").commit();
                    currentFragmentNumber = 1;
                }
            } else {
                // If the system still allows a rationale, the user gets an explanation and can
                // retry; otherwise, as after "don't ask again", the screen closes.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    showPermissionRequiredAlert();
                } else {
                    Toast.makeText(this, "Permission denied.", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    }
    /**
     * OK re-requests with the same code 1, so the answer returns to onRequestPermissionsResult.
     * "No thanks" calls onBackPressed, which leaves the activity unless the scan fragment is
     * showing.
     */
    void showPermissionRequiredAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ActivityCompat.requestPermissions(UpdateCustomerInfoActivity.this, new String[] {Manifest.permission.CAMERA}, 1);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no_thanks), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onBackPressed();
            }
        });
        builder.setMessage(getString(R.string.camera_permission_required));
        builder.setCancelable(false);
        builder.show();
    }

    public void onBarcodeDetected(Barcode barcode) {
        // A new local bundle is used here, so the data fragment receives only the barcode string
        // and no `customerId` or add-new flag.
        Bundle bundle = new Bundle();
        bundle.putString("barcodeDataStringTag", barcode.rawValue);
        showDataFragment(bundle);
        loadDataFromBarcode = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 matches showCamera's launch. For an existing customer the photo is uploaded at
        // once. With `customerId` -1 the file is kept, and uploadOldImage sends it after the new
        // customer is created.
        if (requestCode == 10 && dlImage != null && resultCode == Activity.RESULT_OK) {
            MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file",imageFile.getName() ,RequestBody.create(MediaType.parse("image/*"), imageFile));
            if (customerId != -1) {
                presenter.uploadCustomerScannedFile(fileBody, customerId);
            }
        } else if (requestCode == 10 && dlImage != null && resultCode == Activity.RESULT_CANCELED) {
            // Clearing the file on cancel makes uploadOldImage skip the upload.
            imageFile = null;
        } else if (9001 == requestCode) {
            // Request code 9001 hands `sessionId` to the data fragment's own presenter, which
            // fetches the text.
            updateCustomerInfoDataFragment.presenter.getTextFromYoti(sessionId);
        }
    }

    /**
     * In this class the presenter is used only for file uploads, so the view callbacks with empty
     * bodies are never needed here.
     */
    @Override
    public void showCustomerDetails() {

    }

    @Override
    public void hideCustomerDetails() {

    }

    @Override
    public void bindCustomerInfo(CustomerInfo customerInfo) {

    }

    @Override
    public void bindMinimumAge(int minimumAge) {

    }

    @Override
    public void bindCountries(List<Country> countries, String defaultCountry) {

    }

    @Override
    public void bindStates(List<State> states, String defaultState) {

    }

    @Override
    public void bindBarcodeResultValues(SaveUnparsedBarcodeResult saveUnparsedBarcodeResult) {

    }

    @Override
    public void bindPayMethods(GetPayMethodsResponse getPayMethodsResponse) {

    }

    @Override
    public void bindYotiData(TextFromYotiREsponse textFromYotiREsponse) {

    }

    @Override
    public void showDialog(String message) {
        // Dismissing this dialog finishes the activity. The presenter shows it after a successful
        // add or update, so the screen closes once the user confirms.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(getResources().getString(R.string.ok), null);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.show();
    }
    @Override
    public void setYotiCustomerId(int customerId) {

    }

    @Override
    public void showErrorDialog(String message) {
        // Unlike showDialog, an error leaves the activity open so the user can correct and retry.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(getResources().getString(R.string.ok), null);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void showActivationDialog() {

    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishView() {

    }

    @Override
    public void showLoadingDialog() {
        progressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        // The spinner is left alone once the activity is finishing, so the dialog's window is not
        // touched during teardown.
        if (!isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public static File CreateImageFile(Context context) {
        File imgFile = null;
        // The pattern gives month, day, year, 12-hour time and an AM/PM marker in US format.
        // createTempFile adds a generated part between this prefix and ".jpg", so two shots in the
        // same second still get distinct files.
        String timeStamp = new SimpleDateFormat("MMddyyyy_hhmmssa", Locale.US).format(new Date());
        String imageFileName = timeStamp;
        try {
            // The file goes in the app's external Pictures directory. On an IOException the error
            // is toasted and null is returned, so callers must check for null.
            imgFile = File.createTempFile(imageFileName,".jpg",context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return imgFile;
    }

    void showCamera() {
        // Without the camera permission this method silently does nothing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageFile = CreateImageFile(this);
            if (imageFile == null) {
                return;
            }
            // The authority string must match the FileProvider authority declared in the app
            // manifest, or getUriForFile throws.
            Uri photoUri = FileProvider.getUriForFile(this, "com.dorrilor.mobileagentpro.fileprovider",imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // `dlImage` is set just before launching, which is what lets onActivityResult accept
            // the code 10 result.
            dlImage = imageFile.getAbsolutePath();
            startActivityForResult(intent, 10);
        }
    }

    @Override
    public void uploadOldImage(int cutomerId) {
        // `imageFile` is null when no photo was taken or the capture was cancelled; then nothing
        // is uploaded.
        if (imageFile != null) {
            MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file",imageFile.getName() ,RequestBody.create(MediaType.parse("image/*"), imageFile));
            presenter.uploadCustomerScannedFile(fileBody, cutomerId);
        }
    }

    @Override
    public void startYotiSDK(String sessionId, String sessionToken) {}

}
