/*
 * Runs the damage-report step of a reservation checkout or a rental return. On creation it adds
 * ReportDamagesFragment and asks for camera, storage and location permissions one group at a time.
 * On Next it rebuilds static lists of the photo slots saved in the "ReportDamages" preferences
 * file. With at least one photo it asks for a signature, posts it, and starts the upload services.
 * Without photos it starts a video upload, goes back to the main screen, or, for a rental return,
 * updates the rental with the summed damage cost before opening payment. The static arrays hold
 * one entry per slot, indexed 0 to 7.
 */
package com.dorrilor.mobileagentpro.ui.reportDamage;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.SaveDamageSignatureRequest;
import com.dorrilor.mobileagentpro.models.request.UpdateRentalRequest;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.models.response.SaveDamageSignatureResponse;
import com.dorrilor.mobileagentpro.models.response.UpdateRentalResponse;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.main.MainActivity;
import com.dorrilor.mobileagentpro.ui.payment.PaymentActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the back button, the Next button and the Save button of the
 * signature dialog, so onClick dispatches on the view id.
 */
public class ReportDamagesActivity extends AppCompatActivity implements View.OnClickListener {

    public static ArrayList<String> images = new ArrayList<String>();
    /**
     * ReportDamagesHaveImages is set to true in onResume whenever the preferences file exists;
     * nothing in this class sets either flag back to false.
     */
    public static boolean ReportDamagesWizardVisible = false, ReportDamagesHaveImages = false;
    /**
     * Parallel to ReportDamagesImagePathIndices: position i holds the file and position i of the
     * other list holds its slot index. For example, if only DriverRear and Odometer are filled,
     * the paths are [DriverRearPath, OdometerPath] and the indices are [2, 6].
     */
    public static ArrayList<File> ReportDamagesImagePath = new ArrayList<>();
    public static ArrayList<Integer> ReportDamagesImagePathIndices = new ArrayList<>();
    /**
     * One entry per slot, in the order Front, DriverFront, DriverRear, Rear, PassRear, PassFront,
     * Odometer, Dashboard, which matches the indices used in onClick.
     */
    public static String ReportDamagesImageDescription[] = {"", "", "", "", "", "", "", ""};
    /**
     * getTotalDamageValue reads exactly eight entries from this array, so it must keep at least
     * eight elements.
     */
    public static Double ReportDamagesImageCost[] = {
            0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0
    };
    public static Boolean DamageList[] = {
            false, false, false, false, false, false, false, false
    };
    /**
     * A null value means no video was recorded. That decides whether the video upload service is
     * started and which branch the no-photo path takes on Next.
     */
    public static File VideoPath;
    public Context mContext;
    public static boolean isDirectInspectionCheckout = false;
    public static boolean isDirectInspectionCheckIn = false;
    /**
     * Set to true in onCreate when a reservation extra arrives. Because the field is static, the
     * value outlives this activity instance.
     */
    public static boolean isCheckOut = false;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;



    Reservation reservation = null;
    Rental rental = null;

    ImageView back;
    Button next;

    LoginPreferenceUtil loginPreferenceUtil = null;
    /**
     * Filled by getLocation from the last known network location. Both stay null if no fix exists
     * and are passed to the upload services unchanged.
     */
    String latitude, longitude;
    /**
     * Computed from the Wi-Fi connection each time Next is pressed and then forwarded to the
     * upload services.
     */
    String IPv4;
    /**
     * Assigned only when the matching extra is not -1; otherwise each keeps the int default of 0.
     */
    int reservationId, vehicleId;
    /**
     * Set when the user taps "Not now" on the location-settings prompt. It stops onResume from
     * calling getLocation again for this instance.
     */
    boolean locationDenied;
    SignaturePad signaturePad;

    LocationManager locationManager;
    ProgressDialog progressDialog;
    /**
     * Ensures PaymentActivity is started at most once while this screen is in front. It is cleared
     * again in onResume.
     */
    private boolean paymentIntentFired = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_damage);

        // Keeps the application context rather than the activity, so the reference is not tied to
        // this activity's lifecycle.
        mContext = getApplicationContext();

        back = findViewById(R.id.ReportDamagesBack);
        back.setOnClickListener(this);

        next = findViewById(R.id.ReportDamagesNext);
        next.setOnClickListener(this);

        // This is the same file that preferenceFileExist checks and that onClick reads the slot
        // keys and their "...Path" keys from.
        sharedPreferences = getSharedPreferences("ReportDamages", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        loginPreferenceUtil = new LoginPreferenceUtil(this);


        // A reservation extra marks the checkout flow. In that case the signature request is built
        // from reservation fields.
        if (getIntent().getParcelableExtra("reservation") != null) {
            reservation = getIntent().getParcelableExtra("reservation");
            isCheckOut = true;
        }
        if (getIntent().getParcelableExtra("rental") != null) {
            rental = getIntent().getParcelableExtra("rental");
        }
        // -1 is the "absent" marker, so a real id of -1 would be ignored.
        if (getIntent().getIntExtra("reservation_id", -1) != -1) {
            reservationId = getIntent().getIntExtra("reservation_id", -1);
        }
        if (getIntent().getIntExtra("vehicle_id", -1) != -1) {
            vehicleId = getIntent().getIntExtra("vehicle_id", -1);
        }
        // For a rental return, this screen is shown as step 2 of 4 in the button label.
        if (getIntent().getBooleanExtra("isEndRental", false)) {
            next.setText("Next (2/4)");
        }

        // On recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            Fragment fragment = new ReportDamagesFragment();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.add(R.id.ReportDamagesContainer, fragment).commit();
        }

        // Only the first missing permission group is requested here: camera (code 1), then storage
        // (code 2), then location (code 3). onRequestPermissionsResult continues the chain.
        // Storage and location are requested only when both permissions of their pair are missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 3);
            }
        }

        // The dialog cannot be dismissed by the user. It is shown by updateRental and dismissed in
        // both of its callbacks.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.loading_txt));
        progressDialog.setCancelable(false);
        // Both static flags are overwritten from the extras on every creation, with false as the
        // default.
        isDirectInspectionCheckout = getIntent().getBooleanExtra("isDirectInspectionCheckOut", false);
        isDirectInspectionCheckIn = getIntent().getBooleanExtra("isDirectInspectionCheckIn", false);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The location is read only when camera, both location permissions and read storage are
        // granted, and the user has not declined enabling location. Returning from the location
        // settings screen therefore retries the fix.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) &&
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                !locationDenied) {
            getLocation();
        }

        // The file's presence alone sets the flag, even if every slot value in it is empty.
        if (preferenceFileExist("ReportDamages")) {
            ReportDamagesActivity.ReportDamagesHaveImages = true;
        }
        paymentIntentFired = false;  // Reset flag for next use
    }

    public boolean preferenceFileExist(String file) {
        // Builds the path dataDir/shared_prefs/<name>.xml, where the preferences framework stores
        // a named file. The result only tells whether the file exists, not whether it holds any
        // keys.
        File f = new File(getApplicationContext().getApplicationInfo().dataDir + "/shared_prefs/" + file + ".xml");
        return f.exists();
    }

    @Override
    public void onClick(View v) {
        // Two separate switches run in sequence. The first handles back and Next; the second
        // handles the dialog's Save button. Any given view id matches at most one of them.
        switch (v.getId()) {
            case R.id.ReportDamagesBack:
                onBackPressed();
                break;
            case R.id.ReportDamagesNext:

                // The lists are rebuilt on every Next. A slot counts only when its preference key
                // holds a non-empty value, and the file path is read from the matching "...Path"
                // key.
                ReportDamagesImagePath = new ArrayList<>();
                ReportDamagesImagePathIndices = new ArrayList<>();

                WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                // Reads the Wi-Fi interface address as an int and formats it as a dotted IPv4
                // string. The value reflects only the Wi-Fi connection.
                IPv4 = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

                // Slot 0. Each block below follows the same pattern with the next index, so the
                // list order always follows the slot order, whatever order the photos were taken
                // in.
                if (sharedPreferences.contains("Front") && !sharedPreferences.getString("Front", "").equals("")) {
                    ReportDamagesImagePath.add(new File(sharedPreferences.getString("FrontPath", "")));
                    ReportDamagesImagePathIndices.add(0);
                }

                if (sharedPreferences.contains("DriverFront") && !sharedPreferences.getString("DriverFront", "").equals("")) {
                    ReportDamagesImagePath.add(new File(sharedPreferences.getString("DriverFrontPath", "")));
                    ReportDamagesImagePathIndices.add(1);
                }

                if (sharedPreferences.contains("DriverRear") && !sharedPreferences.getString("DriverRear", "").equals("")) {
                    ReportDamagesImagePath.add(new File(sharedPreferences.getString("DriverRearPath", "")));
                    ReportDamagesImagePathIndices.add(2);
                }

                if (sharedPreferences.contains("Rear") && !sharedPreferences.getString("Rear", "").equals("")) {
                    ReportDamagesImagePath.add(new File(sharedPreferences.getString("RearPath", "")));
                    ReportDamagesImagePathIndices.add(3);
                }

                if (sharedPreferences.contains("PassRear") && !sharedPreferences.getString("PassRear", "").equals("")) {
                    ReportDamagesImagePath.add(new File(sharedPreferences.getString("PassRearPath", "")));
                    ReportDamagesImagePathIndices.add(4);
                }

                if (sharedPreferences.contains("PassFront") && !sharedPreferences.getString("PassFront", "").equals("")) {
                    ReportDamagesImagePath.add(new File(sharedPreferences.getString("PassFrontPath", "")));
                    ReportDamagesImagePathIndices.add(5);

                }

                if (sharedPreferences.contains("Odometer") && !sharedPreferences.getString("Odometer", "").equals("")) {
                    ReportDamagesImagePath.add(new File(sharedPreferences.getString("OdometerPath", "")));
                    ReportDamagesImagePathIndices.add(6);
                }

                if (sharedPreferences.contains("Dashboard") && !sharedPreferences.getString("Dashboard", "").equals("")) {
                    ReportDamagesImagePath.add(new File(sharedPreferences.getString("DashboardPath", "")));
                    ReportDamagesImagePathIndices.add(7);
                }

                // At least one photo means a signature is required before uploading. The actual
                // upload starts from the Save branch further down.
                if (ReportDamagesImagePath.size() > 0) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(ReportDamagesActivity.this);
                    LayoutInflater inflater = getLayoutInflater();

                    View view = inflater.inflate(R.layout.dialog_report_damages_signature, null);

                    TextView text = view.findViewById(R.id.report_damage_dialog_message);

                    // Stored in a field because the Save click is handled later in the second
                    // switch, which reads this pad.
                    signaturePad = (SignaturePad) view.findViewById(R.id.DialogReportDamagesSignature_SP);

                    Button mButtonSave = view.findViewById(R.id.DialogReportDamagesSignature_BTN_Save);
                    Button mClearButton = view.findViewById(R.id.btn_clear);

                    mClearButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            signaturePad.clear();
                        }
                    });

                    // The message is formatted with the vehicle id and the current time. When
                    // neither a reservation nor a rental was passed, the text keeps its layout
                    // default.
                    if (reservation != null) {
                        text.setText(getString(R.string.report_damage_dialog_message, String.valueOf(reservation.getVehicle().getVehicleId()), Calendar.getInstance().getTime()));
                    } else if (rental != null) {
                        text.setText(getString(R.string.report_damage_dialog_message, String.valueOf(rental.getVehicle().getVehicleId()), Calendar.getInstance().getTime()));
                    }

                    // Routes Save back into this onClick, where the second switch handles it by
                    // id.
                    mButtonSave.setOnClickListener(ReportDamagesActivity.this);
                    builder.setView(view);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    // With no photos and no video, a return with any damage cost first updates the
                    // rental so the charges include the damage. Otherwise it goes straight to payment.
                    if (getIntent().getBooleanExtra("isEndRental", false) && VideoPath == null) {
                        if (getTotalDamageValue() > 0) {
                            updateRental(rental.getRentalID(), true, getTotalDamageValue());
                        } else {
                            goToPaymentScreen();
                        }
                    } else {
                        // With no photos, startUploadService either starts only the video upload
                        // or, if there is no video either, returns to MainActivity.
                        startUploadService();
                    }
                }
                break;
        }
        switch (v.getId()) {
            case R.id.DialogReportDamagesSignature_BTN_Save:
                // An empty pad only shows a toast, so the user must sign before the upload starts.
                if (!signaturePad.isEmpty()) {

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The transparent signature bitmap is encoded as PNG; the quality value of 100
                    // has no effect for this lossless format. The bytes are then Base64-encoded
                    // into the request.
                    signaturePad.getTransparentSignatureBitmap(true).compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();

                    // The reservation form sends no rental id, false for the boolean and the
                    // reservation id. The rental form runs second, so it replaces the first when
                    // both objects are present. It sends true unless the screen was opened as a
                    // direct checkout inspection.
                    SaveDamageSignatureRequest request = null;
                    if (reservation != null) {
                        request = new SaveDamageSignatureRequest(
                                null,
                                Base64.encodeToString(byteArray, Base64.DEFAULT),
                                false,
                                reservation.getReservationId(),
                                reservation.getCustomerId()
                        );
                    }

                    if (rental != null) {
                        request = new SaveDamageSignatureRequest(
                                rental.getRentalID(),
                                Base64.encodeToString(byteArray, Base64.DEFAULT),
                                !getIntent().getBooleanExtra("isDirectInspectionCheckOut", false),
                                null,
                                rental.getCustomerId()
                        );
                    }

                    // The client is built from the server name, client id and activation token
                    // stored by LoginPreferenceUtil. updateRental builds its client the same way.
                    RestfulAPIs apIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
                    apIs.SaveDamageSignature(request).enqueue(new Callback<SaveDamageSignatureResponse>() {
                        @Override
                        public void onResponse(Call<SaveDamageSignatureResponse> call, Response<SaveDamageSignatureResponse> response) {
                            if (response.isSuccessful()) {
                                // Success requires a body whose state is true. Otherwise the
                                // server's description is shown, with a fixed message when the
                                // body is null.
                                if (response.body() != null && response.body().getState().equals(true)) {
                                    Toast.makeText(ReportDamagesActivity.this, "Signature Uploaded Successfully", Toast.LENGTH_LONG).show();
                                } else {
                                    Dialog(response.body() != null ? response.body().getDescription() : "Invalid Response Received (SaveDamageSignature API)");
                                }
                            } else {
                                Dialog("Invalid Response Received (SaveDamageSignature API)");
                            }
                        }

                        @Override
                        public void onFailure(Call<SaveDamageSignatureResponse> call, Throwable t) {
                            Toast.makeText(ReportDamagesActivity.this, "The connection to the server timed out", Toast.LENGTH_LONG).show();
                        }
                    });
                    // The upload and navigation start right after the request is queued, without
                    // waiting for the signature response. The callback's toast or dialog may
                    // therefore arrive after this screen is left, which Dialog guards against with
                    // isFinishing.
                    startUploadService();

                } else {
                    Toast.makeText(ReportDamagesActivity.this, "Please do your signature here", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The chain is checked with checkSelfPermission rather than grantResults. A denied camera
        // or storage request is asked again immediately, while a denied location request only
        // shows a toast.
        if (requestCode == 1) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else if (requestCode == 2) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 3);
            }
        } else if (requestCode == 3) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Location Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uses only the network provider's last known location, so no new fix is requested. If that is
     * null, latitude and longitude keep their earlier values.
     */
    private void getLocation() {
        Location location = null;


        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    latitude = Double.toString(location.getLatitude());
                    longitude = Double.toString(location.getLongitude());
                }
            }
        } else {
            // With the network provider off, the user can open the location settings or decline.
            // Declining sets locationDenied, which stops later prompts from onResume.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Location services is not active");
            builder.setMessage("Please enable location services");
            builder.setPositiveButton("Enable it", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton("Not now", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    locationDenied = true;
                }
            });
            Dialog dialog = builder.create();
            // Touching outside the dialog does not dismiss it, so the user must choose one of the
            // two buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * The image and video blocks are independent. When both are present, both services start and
     * both navigation branches run. paymentIntentFired then keeps goToPaymentScreen from opening
     * payment twice.
     */
    private void startUploadService() {

        if (ReportDamagesImagePath.size() > 0) {

            Intent intent = new Intent(ReportDamagesActivity.this, ReportDamagesUploadImagesToAmazonS3Service.class);
            intent.putExtra("reservation", reservation);
            intent.putExtra("rental", rental);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            intent.putExtra("IP", IPv4);
            intent.putExtra("isDirectInspectionCheckOut", getIntent().getBooleanExtra("isDirectInspectionCheckOut", false));
            // Android O and later restrict starting background services, so the foreground variant
            // is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
            // A rental return with any damage cost first updates the rental charges; otherwise
            // payment opens directly. Checkouts and other flows go back to MainActivity.
            if (getIntent().getBooleanExtra("isEndRental", false)) {
                if (getTotalDamageValue() > 0) {
                    updateRental(rental.getRentalID(), true, getTotalDamageValue());
                } else {
                    goToPaymentScreen();
                }
            } else {
                Intent mainIntent = new Intent(this, MainActivity.class);
                // CLEAR_TOP closes any activities above an existing MainActivity in the task, so
                // the damage-report screens are not left on the back stack.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
            }
        }

        if (VideoPath != null) {
            Intent intent = new Intent(ReportDamagesActivity.this, ReportDamagesUploadVideoToAmazonS3Service.class);
            intent.putExtra("reservation", reservation);
            intent.putExtra("rental", rental);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            intent.putExtra("IP", IPv4);
            intent.putExtra("isDirectInspectionCheckOut", getIntent().getBooleanExtra("isDirectInspectionCheckOut", false));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
            if (getIntent().getBooleanExtra("isEndRental", false)) {
                if (getTotalDamageValue() > 0) {
                    updateRental(rental.getRentalID(), true, getTotalDamageValue());
                } else {
                    goToPaymentScreen();
                }
            } else {
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
            }
        }

        // With neither photos nor video there is nothing to upload, so only the return to
        // MainActivity happens.
        if (ReportDamagesImagePath.size() == 0 && VideoPath == null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    private void Dialog(String msg) {
        // Callbacks can arrive after this activity has navigated away. Showing a dialog on a
        // finishing activity is skipped.
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton(getString(R.string.ok), null);
            builder.setMessage(msg);
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Forwards the return details received by this screen: odometer and fuel default to -1, and
     * the PO and RO numbers may be null. The rental may carry charges updated by updateRental.
     */
    private void goToPaymentScreen() {
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("rental", rental);
        intent.putExtra("odometer_in", getIntent().getIntExtra("odometer_in", -1));
        intent.putExtra("fuel_in", getIntent().getIntExtra("fuel_in", -1));
        intent.putExtra("po_number", getIntent().getStringExtra("po_number"));
        intent.putExtra("ro_number", getIntent().getStringExtra("ro_number"));
        intent.putExtra("isEndRental", true);

        // The agreement form id is passed on only when contract types are enabled for check-in.
        if (loginPreferenceUtil.showContractTypesCheckIn()) {
            intent.putExtra("selected_agreement_form_id", getIntent().getIntExtra("selected_agreement_form_id", -1));
        }
        if (!paymentIntentFired) {
            paymentIntentFired = true;
            startActivity(intent);
        }
    }

    /**
     * Sums all eight slot costs. For example, 150.0 in slot 0 and 75.5 in slot 3 give 225.5, and
     * any total above 0 sends a return through updateRental.
     */
    private double getTotalDamageValue() {
        double totalDamageValue = 0d;
        for (int i = 0; i < 8; i++) {
            totalDamageValue += ReportDamagesImageCost[i];
        }
        return totalDamageValue;
    }

    /**
     * Sends the rental id, false, the rental's current drop-off time, the drop-off-limit flag and
     * the damage total. The progress dialog blocks input until the callback dismisses it.
     */
    void updateRental(Integer rentalId, Boolean isCheckDropOffLimit, Double damageValue) {
        progressDialog.show();
        RestfulAPIs restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        UpdateRentalRequest updateRentalRequest = new UpdateRentalRequest(rentalId, false, rental.getDropOffDateTime(), isCheckDropOffLimit, damageValue);
        Call<UpdateRentalResponse> call = restfulAPIs.updateRental(updateRentalRequest);
        call.enqueue(new Callback<UpdateRentalResponse>() {
            @Override
            public void onResponse(Call<UpdateRentalResponse> call, Response<UpdateRentalResponse> response) {
                if (response.isSuccessful()) {
                    // Success needs a true state and a description of exactly "Succeeded". Only
                    // then are the new charge summary, total and quote copied into the rental
                    // before it is handed to PaymentActivity.
                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {
                        rental.setChargesSummary(response.body().getUpdateRentalResult().getQuoteCalculateDTO().getChargeSummary());
                        rental.setTotalAmount(response.body().getUpdateRentalResult().getTotalAmount());
                        rental.setQuoteCalculateDTO(response.body().getUpdateRentalResult().getQuoteCalculateDTO());
                        goToPaymentScreen();
                    } else {
                        Dialog(response.body() != null ? response.body().getDescription() : getString(R.string.invalid_response_update_rental));
                    }
                } else {
                    Dialog(getString(R.string.invalid_response_update_rental));
                }
                // Dismissed after either outcome of a completed response, so a failed update
                // leaves the user on this screen with an error dialog.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<UpdateRentalResponse> call, Throwable t) {
                progressDialog.dismiss();
                // On a network failure payment is not opened; the user stays here and can press
                // Next again to retry.
                Dialog(getString(R.string.server_connection_error));
            }
        });
    }
}
