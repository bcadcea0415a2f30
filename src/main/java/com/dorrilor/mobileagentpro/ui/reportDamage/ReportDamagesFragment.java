/*
 * Drives the photo and video screen of a damage report, with eight vehicle views (front, driver
 * front, driver rear, rear, passenger rear, passenger front, odometer, dashboard) plus one video.
 * Tapping an empty slot starts the camera with request code 1–8, writing into a temp file whose
 * path is kept in currentPhotoPath. onActivityResult then stamps the date on the photo,
 * Base64-encodes it and a 40x40 thumbnail, saves a compressed copy to disk, and writes all three
 * into the "ReportDamages" preferences. onResume rebuilds the slots from those preferences, X
 * buttons clear them along with per-slot arrays in ReportDamagesActivity, and info icons fetch
 * earlier damage photos from the server.
 */
package com.dorrilor.mobileagentpro.ui.reportDamage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.GetVehicleDamageRequest;
import com.dorrilor.mobileagentpro.models.response.GetVehicleDamageResponse;
import com.dorrilor.mobileagentpro.models.response.VehicleDamage;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.previousDamage.PreviousDamageActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Every clickable view in the layout is routed to the single onClick below, which switches on view
 * id. Slot state lives in two places that must change together: the SharedPreferences keys (slot
 * name, slot name + "Thumb", slot name + "Path") and the static arrays and flags on
 * ReportDamagesActivity.
 */
public class ReportDamagesFragment extends Fragment implements View.OnClickListener {

    /**
     * Handle on the "ReportDamages" preferences file. A slot counts as filled when its base key
     * holds a non-empty string, and clearing writes an empty string rather than removing the key.
     */
    SharedPreferences sharedPreferences;
    /**
     * One editor is created in onCreateView and reused for every write. Each write path ends with
     * apply(), which saves asynchronously.
     */
    SharedPreferences.Editor editor;
    TextView startWizard;
    /**
     * OD is the combined odometer/dashboard placeholder shown before either photo exists.
     * videoImageView and videoThumImageView swap visibility depending on whether
     * ReportDamagesActivity.VideoPath is set.
     */
    ImageView front, driverFront, driverRear, rear, passRear, passFront, OD, odometer, dashboard, videoImageView, videoThumImageView;
    /**
     * Clear buttons, one per slot. Each is made visible only once its slot holds a photo or video.
     */
    ImageView xFront, xDriverFront, xDriverRear, xRear, xPassRear, xPassFront, xOdometer, xDashboard, xVideo;
    /**
     * Info icons that trigger a server lookup of earlier damage photos. The odometer icon also
     * covers dashboard photos.
     */
    ImageView frontInfoImageView, driverFrontInfoImageView, driverRearInfoImageView, rearInfoImageView,
            passFrontInfoImageView, passRearInfoImageView, odometerInfoImageView;
    /**
     * Containers for the separate odometer and dashboard slots. They are revealed together when
     * either photo exists.
     */
    RelativeLayout OdometerLayout, DashboardLayout;

    /**
     * Absolute path of the temp file the camera writes into. createImageFile sets it just before
     * the camera starts, and onActivityResult reads it. It is also saved in the instance state, so
     * it outlives a recreation of the fragment while the camera app is in front.
     */
    String currentPhotoPath = null;
    LoginPreferenceUtil loginPreferenceUtil;
    /**
     * Modal spinner shown during the vehicle damage request. It can't be dismissed by touch or
     * back, so every callback path of getVehicleDamages has to dismiss it.
     */
    ProgressDialog progressDialog;

    /**
     * Binds every view, registers this fragment as their click listener, builds the progress
     * dialog and opens the preferences. Slot contents are not drawn here but in onResume, which
     * the lifecycle runs after this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_report_damages, container, false);

        loginPreferenceUtil = new LoginPreferenceUtil(getActivity());
        // Restores only when the field is still null, so a path already set on this same instance
        // is not overwritten by the saved copy.
        if (savedInstanceState != null && currentPhotoPath == null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
        }
        startWizard = v.findViewById(R.id.ReportDamagesStartWizard);
        startWizard.setOnClickListener(this);

        // Image Frame
        front = v.findViewById(R.id.Front);
        front.setOnClickListener(this);
        xFront = v.findViewById(R.id.Xfront);
        xFront.setOnClickListener(this);
        driverFront = v.findViewById(R.id.DriverFront);
        driverFront.setOnClickListener(this);
        xDriverFront = v.findViewById(R.id.XdriverFront);
        xDriverFront.setOnClickListener(this);
        driverRear = v.findViewById(R.id.DriverRear);
        driverRear.setOnClickListener(this);
        xDriverRear = v.findViewById(R.id.XdriverRear);
        xDriverRear.setOnClickListener(this);
        rear = v.findViewById(R.id.Rear);
        rear.setOnClickListener(this);
        xRear = v.findViewById(R.id.Xrear);
        xRear.setOnClickListener(this);
        passRear = v.findViewById(R.id.PassRear);
        passRear.setOnClickListener(this);
        xPassRear = v.findViewById(R.id.XpassRear);
        xPassRear.setOnClickListener(this);
        passFront = v.findViewById(R.id.PassFront);
        passFront.setOnClickListener(this);
        xPassFront = v.findViewById(R.id.XpassFront);
        xPassFront.setOnClickListener(this);

        // Odometer and Dashboard frame
        OD = v.findViewById(R.id.OD);
        OD.setOnClickListener(this);
        odometer = v.findViewById(R.id.Odometer);
        odometer.setOnClickListener(this);
        xOdometer = v.findViewById(R.id.Xodometer);
        xOdometer.setOnClickListener(this);
        OdometerLayout = v.findViewById(R.id.OdometerLayout);
        dashboard = v.findViewById(R.id.Dashboard);
        dashboard.setOnClickListener(this);
        xDashboard = v.findViewById(R.id.Xdashboard);
        xDashboard.setOnClickListener(this);
        DashboardLayout = v.findViewById(R.id.DashboardLayout);

        // Video Frame
        videoImageView = v.findViewById(R.id.Video);
        videoImageView.setOnClickListener(this);
        xVideo = v.findViewById(R.id.Xvideo);
        xVideo.setOnClickListener(this);
        videoThumImageView = v.findViewById(R.id.VideoThum);
        videoThumImageView.setOnClickListener(this);

        frontInfoImageView = v.findViewById(R.id.frontInfo_iv);
        driverFrontInfoImageView = v.findViewById(R.id.driverFrontInfo_iv);
        driverRearInfoImageView = v.findViewById(R.id.driverRearInfo_iv);
        rearInfoImageView = v.findViewById(R.id.rearInfo_iv);
        passFrontInfoImageView = v.findViewById(R.id.passFrontInfo_iv);
        passRearInfoImageView = v.findViewById(R.id.passRearInfo_iv);
        odometerInfoImageView = v.findViewById(R.id.odometerInfo_iv);

        frontInfoImageView.setOnClickListener(this);
        driverFrontInfoImageView.setOnClickListener(this);
        driverRearInfoImageView.setOnClickListener(this);
        rearInfoImageView.setOnClickListener(this);
        passFrontInfoImageView.setOnClickListener(this);
        passRearInfoImageView.setOnClickListener(this);
        odometerInfoImageView.setOnClickListener(this);

        // Built once per view creation and reused for each damage lookup.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.loading_txt));
        progressDialog.setCancelable(false);

        // This is the same file that onActivityResult writes and onResume reads. Its keys per slot
        // are, for example, Front, FrontThumb and FrontPath.
        sharedPreferences = getActivity().getSharedPreferences("ReportDamages", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Resets the host activity's static wizard flag each time this view is created. The
        // start-wizard click in onClick replaces this fragment with ReportDamagesWizardFragment.
        ReportDamagesActivity.ReportDamagesWizardVisible = false;

        return v;
    }

    /**
     * Persists currentPhotoPath under the same key that onCreateView reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    /**
     * Redraws filled slots from preferences each time the fragment resumes. This also covers
     * returning from the camera, the image viewer or the video player.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Preferences are read only once the activity's static flag says an image result arrived,
        // which onActivityResult sets. Until then, values already in the file are ignored and the
        // placeholders stay.
        if (ReportDamagesActivity.ReportDamagesHaveImages) {
            // The slot is judged by the full-image key but drawn from the Thumb key. The thumb
            // string is Base64-decoded twice, once for the bytes and once for their length. A
            // 40x40 JPEG stored by onActivityResult decodes back to a 40x40 bitmap.
            if (sharedPreferences.contains("Front") && !sharedPreferences.getString("Front", "").equals("")) {
                front.setImageBitmap(BitmapFactory.decodeByteArray(Base64.decode(sharedPreferences.getString("FrontThumb", ""), Base64.DEFAULT), 0, Base64.decode(sharedPreferences.getString("FrontThumb", ""), Base64.DEFAULT).length));
                xFront.setVisibility(View.VISIBLE);
            }
            if (sharedPreferences.contains("DriverFront") && !sharedPreferences.getString("DriverFront", "").equals("")) {
                driverFront.setImageBitmap(BitmapFactory.decodeByteArray(Base64.decode(sharedPreferences.getString("DriverFrontThumb", ""), Base64.DEFAULT), 0, Base64.decode(sharedPreferences.getString("DriverFrontThumb", ""), Base64.DEFAULT).length));
                xDriverFront.setVisibility(View.VISIBLE);
            }
            if (sharedPreferences.contains("DriverRear") && !sharedPreferences.getString("DriverRear", "").equals("")) {
                driverRear.setImageBitmap(BitmapFactory.decodeByteArray(Base64.decode(sharedPreferences.getString("DriverRearThumb", ""), Base64.DEFAULT), 0, Base64.decode(sharedPreferences.getString("DriverRearThumb", ""), Base64.DEFAULT).length));
                xDriverRear.setVisibility(View.VISIBLE);
            }
            if (sharedPreferences.contains("Rear") && !sharedPreferences.getString("Rear", "").equals("")) {
                rear.setImageBitmap(BitmapFactory.decodeByteArray(Base64.decode(sharedPreferences.getString("RearThumb", ""), Base64.DEFAULT), 0, Base64.decode(sharedPreferences.getString("RearThumb", ""), Base64.DEFAULT).length));
                xRear.setVisibility(View.VISIBLE);
            }
            if (sharedPreferences.contains("PassRear") && !sharedPreferences.getString("PassRear", "").equals("")) {
                passRear.setImageBitmap(BitmapFactory.decodeByteArray(Base64.decode(sharedPreferences.getString("PassRearThumb", ""), Base64.DEFAULT), 0, Base64.decode(sharedPreferences.getString("PassRearThumb", ""), Base64.DEFAULT).length));
                xPassRear.setVisibility(View.VISIBLE);
            }
            if (sharedPreferences.contains("PassFront") && !sharedPreferences.getString("PassFront", "").equals("")) {
                passFront.setImageBitmap(BitmapFactory.decodeByteArray(Base64.decode(sharedPreferences.getString("PassFrontThumb", ""), Base64.DEFAULT), 0, Base64.decode(sharedPreferences.getString("PassFrontThumb", ""), Base64.DEFAULT).length));
                xPassFront.setVisibility(View.VISIBLE);
            }
            // Either the odometer or the dashboard being filled hides the combined OD placeholder
            // and reveals both individual layouts, so the other one can still be tapped to
            // capture.
            if (sharedPreferences.contains("Odometer") && !sharedPreferences.getString("Odometer", "").equals("")) {
                OD.setVisibility(View.INVISIBLE);
                OdometerLayout.setVisibility(View.VISIBLE);
                DashboardLayout.setVisibility(View.VISIBLE);
                odometer.setImageBitmap(BitmapFactory.decodeByteArray(Base64.decode(sharedPreferences.getString("OdometerThumb", ""), Base64.DEFAULT), 0, Base64.decode(sharedPreferences.getString("OdometerThumb", ""), Base64.DEFAULT).length));
                xOdometer.setVisibility(View.VISIBLE);
            }
            if (sharedPreferences.contains("Dashboard") && !sharedPreferences.getString("Dashboard", "").equals("")) {
                OD.setVisibility(View.INVISIBLE);
                OdometerLayout.setVisibility(View.VISIBLE);
                DashboardLayout.setVisibility(View.VISIBLE);
                dashboard.setImageBitmap(BitmapFactory.decodeByteArray(Base64.decode(sharedPreferences.getString("DashboardThumb", ""), Base64.DEFAULT), 0, Base64.decode(sharedPreferences.getString("DashboardThumb", ""), Base64.DEFAULT).length));
                xDashboard.setVisibility(View.VISIBLE);
            }
        }
        // The video slot depends only on the static VideoPath, not on preferences, so it is
        // checked even when the image flag is false.
        if (ReportDamagesActivity.VideoPath != null) {
            videoImageView.setVisibility(View.INVISIBLE);
            videoThumImageView.setVisibility(View.VISIBLE);
            xVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Image slots follow one pattern. An empty slot (key missing or empty string) starts the
     * camera with the slot's request code, and a filled slot opens ReportDamagesImageViewActivity
     * with a readable header. Request codes are 1 front, 2 driver front, 3 driver rear, 4 rear, 5
     * passenger rear, 6 passenger front, 7 odometer, 8 dashboard and 9 video.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ReportDamagesStartWizard:
                // Replaces this fragment in the container with the wizard. The transaction is not
                // added to the back stack.
                getFragmentManager().beginTransaction().replace(R.id.ReportDamagesContainer, new ReportDamagesWizardFragment()).commit();
                break;
            case R.id.Front:
                if (!sharedPreferences.contains("Front") || sharedPreferences.getString("Front", "").equals("")) {
                    dispatchTakePictureIntent(1);
                } else {
                    Intent intent = new Intent(getActivity(), ReportDamagesImageViewActivity.class);
                    intent.putExtra("Header", "Front");
                    startActivity(intent);
                }
                break;
            case R.id.DriverFront:
                if (!sharedPreferences.contains("DriverFront") || sharedPreferences.getString("DriverFront", "").equals("")) {
                    dispatchTakePictureIntent(2);
                } else {
                    Intent intent = new Intent(getActivity(), ReportDamagesImageViewActivity.class);
                    // The header is the spaced label "Driver Front", not the preference key
                    // "DriverFront".
                    intent.putExtra("Header", "Driver Front");
                    startActivity(intent);
                }
                break;
            case R.id.DriverRear:
                if (!sharedPreferences.contains("DriverRear") || sharedPreferences.getString("DriverRear", "").equals("")) {
                    dispatchTakePictureIntent(3);
                } else {
                    Intent intent = new Intent(getActivity(), ReportDamagesImageViewActivity.class);
                    intent.putExtra("Header", "Driver Rear");
                    startActivity(intent);
                }
                break;
            case R.id.Rear:
                if (!sharedPreferences.contains("Rear") || sharedPreferences.getString("Rear", "").equals("")) {
                    dispatchTakePictureIntent(4);
                } else {
                    Intent intent = new Intent(getActivity(), ReportDamagesImageViewActivity.class);
                    intent.putExtra("Header", "Rear");
                    startActivity(intent);
                }
                break;
            case R.id.PassRear:
                if (!sharedPreferences.contains("PassRear") || sharedPreferences.getString("PassRear", "").equals("")) {
                    dispatchTakePictureIntent(5);
                } else {
                    Intent intent = new Intent(getActivity(), ReportDamagesImageViewActivity.class);
                    intent.putExtra("Header", "Pass Rear");
                    startActivity(intent);
                }
                break;
            case R.id.PassFront:
                if (!sharedPreferences.contains("PassFront") || sharedPreferences.getString("PassFront", "").equals("")) {
                    dispatchTakePictureIntent(6);
                } else {
                    Intent intent = new Intent(getActivity(), ReportDamagesImageViewActivity.class);
                    intent.putExtra("Header", "Pass Front");
                    startActivity(intent);
                }
                break;
            // The combined placeholder asks which of the two photos to take. List index 0 maps to
            // request 7 (odometer) and 1 to request 8 (dashboard); dismissing the dialog starts
            // nothing.
            case R.id.OD:
                final CharSequence[] options = {"Odometer", "Dashboard"};
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Report Damages");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            dispatchTakePictureIntent(7);
                        } else if (which == 1) {
                            dispatchTakePictureIntent(8);
                        }
                    }
                });
                builder.show();
                break;
            case R.id.Odometer:
                if (!sharedPreferences.contains("Odometer") || sharedPreferences.getString("Odometer", "").equals("")) {
                    dispatchTakePictureIntent(7);
                } else {
                    Intent intent = new Intent(getActivity(), ReportDamagesImageViewActivity.class);
                    intent.putExtra("Header", "Odometer");
                    startActivity(intent);
                }
                break;
            case R.id.Dashboard:
                if (!sharedPreferences.contains("Dashboard") || sharedPreferences.getString("Dashboard", "").equals("")) {
                    dispatchTakePictureIntent(8);
                } else {
                    Intent intent = new Intent(getActivity(), ReportDamagesImageViewActivity.class);
                    intent.putExtra("Header", "Dashboard");
                    startActivity(intent);
                }
                break;
            case R.id.Video:
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // Video capture gets no EXTRA_OUTPUT file. The result's data Uri is resolved to a
                // path in onActivityResult under request code 9.
                startActivityForResult(intent, 9);
                break;
            case R.id.VideoThum:
                // This class makes the thumbnail visible only after setting or finding a non-null
                // VideoPath. setDataAndType sets the same Uri again, this time with an explicit
                // video/mp4 type.
                Intent vintent = new Intent(Intent.ACTION_VIEW, Uri.parse(ReportDamagesActivity.VideoPath.toString()));
                vintent.setDataAndType(Uri.parse(ReportDamagesActivity.VideoPath.toString()), "video/mp4");
                startActivity(vintent);
                break;
            case R.id.Xfront:
                // Clearing a slot writes empty strings to its three keys and restores the
                // placeholder icon. It then calls resetImageData with the request code minus one
                // (front 1 → 0), which also resets the activity's description, cost and damage
                // flag for that slot.
                editor.putString("Front", ""); // Storing string
                editor.putString("FrontThumb", ""); // Storing string
                editor.putString("FrontPath", ""); // Storing string
                editor.apply(); // commit changes
                xFront.setVisibility(View.INVISIBLE);
                front.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_circle_outline_black_24dp));
                resetImageData(0);
                break;
            case R.id.XdriverFront:
                editor.putString("DriverFront", ""); // Storing string
                editor.putString("DriverFrontThumb", ""); // Storing string
                editor.putString("DriverFrontPath", ""); // Storing string
                editor.apply(); // commit changes
                xDriverFront.setVisibility(View.INVISIBLE);
                driverFront.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_circle_outline_black_24dp));
                resetImageData(1);
                break;
            case R.id.XdriverRear:
                editor.putString("DriverRear", ""); // Storing string
                editor.putString("DriverRearThumb", ""); // Storing string
                editor.putString("DriverRearPath", ""); // Storing string
                editor.apply(); // commit changes
                xDriverRear.setVisibility(View.INVISIBLE);
                driverRear.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_circle_outline_black_24dp));
                resetImageData(2);
                break;
            case R.id.Xrear:
                editor.putString("Rear", ""); // Storing string
                editor.putString("RearThumb", ""); // Storing string
                editor.putString("RearPath", ""); // Storing string
                editor.apply(); // commit changes
                xRear.setVisibility(View.INVISIBLE);
                rear.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_circle_outline_black_24dp));
                resetImageData(3);
                break;
            case R.id.XpassRear:
                editor.putString("PassRear", ""); // Storing string
                editor.putString("PassRearThumb", ""); // Storing string
                editor.putString("PassRearPath", ""); // Storing string
                editor.apply(); // commit changes
                xPassRear.setVisibility(View.INVISIBLE);
                passRear.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_circle_outline_black_24dp));
                resetImageData(4);
                break;
            case R.id.XpassFront:
                editor.putString("PassFront", ""); // Storing string
                editor.putString("PassFrontThumb", ""); // Storing string
                editor.putString("PassFrontPath", ""); // Storing string
                editor.apply(); // commit changes
                xPassFront.setVisibility(View.INVISIBLE);
                passFront.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_circle_outline_black_24dp));
                resetImageData(5);
                break;
            case R.id.Xodometer:
                editor.putString("Odometer", ""); // Storing string
                editor.putString("OdometerThumb", ""); // Storing string
                editor.putString("OdometerPath", ""); // Storing string
                editor.apply(); // commit changes
                xOdometer.setVisibility(View.INVISIBLE);
                odometer.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_circle_outline_black_24dp));
                resetImageData(6);
                break;
            case R.id.Xdashboard:
                editor.putString("Dashboard", ""); // Storing string
                editor.putString("DashboardThumb", ""); // Storing string
                editor.putString("DashboardPath", ""); // Storing string
                editor.apply(); // commit changes
                xDashboard.setVisibility(View.INVISIBLE);
                dashboard.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_circle_outline_black_24dp));
                resetImageData(7);
                break;
            case R.id.Xvideo:
                // Clearing the video only nulls the static path and swaps the views back; no file
                // is deleted here.
                ReportDamagesActivity.VideoPath = null;
                videoImageView.setVisibility(View.VISIBLE);
                videoThumImageView.setVisibility(View.INVISIBLE);
                xVideo.setVisibility(View.INVISIBLE);
                break;

            // Info icons pass a damage position that is compared against each server record's
            // image number. The positions are 0 front, 1 driver front, 2 driver rear, 3 rear, 4
            // passenger rear, 5 passenger front and 6 odometer plus dashboard, each one lower than
            // the capture request code.
            case R.id.frontInfo_iv:
                getVehicleDamages(0);
                break;
            case R.id.driverFrontInfo_iv:
                getVehicleDamages(1);
                break;
            case R.id.driverRearInfo_iv:
                getVehicleDamages(2);
                break;
            case R.id.rearInfo_iv:
                getVehicleDamages(3);
                break;
            case R.id.passRearInfo_iv:
                getVehicleDamages(4);
                break;
            case R.id.passFrontInfo_iv:
                getVehicleDamages(5);
                break;
            case R.id.odometerInfo_iv:
                getVehicleDamages(6);
                break;
        }
    }

    /**
     * Fetches all damage records for the vehicle of the current rental, or else of the
     * reservation, then hands them to filterVehicleDamages for the tapped position. The progress
     * dialog is shown first and dismissed on every response and failure path.
     */
    void getVehicleDamages(int damagePosition) {
        progressDialog.show();

        // Stays -1 when the host activity has neither a rental nor a reservation; the request is
        // still sent with that id.
        int vehicleId = -1;

        // getActivity() is cast to ReportDamagesActivity, so this fragment must be hosted by that
        // activity. The rental takes precedence when both a rental and a reservation exist.
        if (((ReportDamagesActivity) getActivity()).rental != null) {
            vehicleId = ((ReportDamagesActivity) getActivity()).rental.getVehicle().getVehicleId().intValue();

        } else if (((ReportDamagesActivity) getActivity()).reservation != null) {
            vehicleId = ((ReportDamagesActivity) getActivity()).reservation.getVehicle().getVehicleId().intValue();
        }

        // A client is built per request from the stored server name, client id and activation
        // token.
        Retrofit retrofit = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken());
        RestfulAPIs restfulAPIs = retrofit.create(RestfulAPIs.class);

        // The request carries only the vehicle id. Records for all positions come back and are
        // filtered on the device.
        final Call<GetVehicleDamageResponse> call = restfulAPIs.getVehicleDamage(new GetVehicleDamageRequest(vehicleId));
        // On Android, Retrofit's enqueue runs the call in the background and delivers the callback
        // on the main thread, so the dialog and toasts can be touched directly.
        call.enqueue(new Callback<GetVehicleDamageResponse>() {
            @Override
            public void onResponse(Call<GetVehicleDamageResponse> call, Response<GetVehicleDamageResponse> response) {
                if (response.isSuccessful()) {
                    // Success requires an HTTP success status, a body, a true state and the exact
                    // description "Succeeded". Any other body shows the server's own description
                    // as the toast.
                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {
                        filterVehicleDamages(response.body().getResult(), damagePosition);
                    } else {
                        showToast(response.body() != null ? response.body().getDescription() : getString(R.string.invalid_response_GetVehicleDamage));
                    }
                } else {
                    // Non-success HTTP status; the body is not inspected.
                    showToast(getString(R.string.invalid_response_GetVehicleDamage));
                }
                // Dismissed after either the toast or the start of the next screen, on both
                // success and error bodies.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<GetVehicleDamageResponse> call, Throwable t) {
                // Network or conversion failure; the dialog is dismissed before the toast.
                progressDialog.dismiss();
                showToast(getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * function used to filter the vehicle's images based on damage position(image number)
     *
     * @param damages        array of vehicles images.
     * @param damagePosition vehicle's image position
     */
    private void filterVehicleDamages(List<VehicleDamage> damages, int damagePosition) {

        // Builds a new list and leaves the server list untouched. For example, records with image
        // numbers [0, 6, 3, 7] give two items for position 6 (the 6 and the 7) and one item for
        // position 3.
        ArrayList<VehicleDamage> filteredList = new ArrayList<>();

        if (damagePosition == 6) {
            for (int i = 0; i < damages.size(); i++) {
                // odometer = 6, dashboard = 7; both are shown together
                if ((damages.get(i).getImageNumber() == 6) || (damages.get(i).getImageNumber() == 7)) {
                    filteredList.add(damages.get(i));
                }
            }

        } else {
            // Other positions match exactly one image number. A position that no record carries
            // yields an empty list.
            for (int i = 0; i < damages.size(); i++) {
                if (damagePosition == damages.get(i).getImageNumber()) {
                    filteredList.add(damages.get(i));
                }
            }
        }

        // An empty match shows a toast instead of opening the next screen.
        if (filteredList.size() == 0) {
            showToast("No Images");
        } else {
            Intent damagesIntent = new Intent(getActivity(), PreviousDamageActivity.class);
            // The list goes as a Parcelable ArrayList, so VehicleDamage must be Parcelable. The
            // position is sent alongside it.
            damagesIntent.putParcelableArrayListExtra("damages_list", filteredList);
            damagesIntent.putExtra("damage_position", damagePosition);
            startActivity(damagesIntent);
        }
    }

    /**
     * Resets one slot by index 0–7 (front, driver front, driver rear, rear, passenger rear,
     * passenger front, odometer, dashboard). At that index the activity's static description
     * becomes empty, the cost 0.0 and the damage flag false. The slot's three preference keys are
     * also set to empty strings. r must be within the length of the activity's arrays.
     */
    private void resetImageData(int r) {
        ReportDamagesActivity.ReportDamagesImageDescription[r] = "";
        ReportDamagesActivity.ReportDamagesImageCost[r] = 0.0;
        ReportDamagesActivity.DamageList[r] = false;
        // Indices outside 0–7 reset only the three arrays; no preference keys change.
        switch (r) {
            case 0:
                editor.putString("Front", ""); // Storing string
                editor.putString("FrontThumb", ""); // Storing string
                editor.putString("FrontPath", ""); // Storing string
                editor.apply(); // commit changes
                break;
            case 1:
                editor.putString("DriverFront", ""); // Storing string
                editor.putString("DriverFrontThumb", ""); // Storing string
                editor.putString("DriverFrontPath", ""); // Storing string
                editor.apply(); // commit changes
                break;
            case 2:
                editor.putString("DriverRear", ""); // Storing string
                editor.putString("DriverRearThumb", ""); // Storing string
                editor.putString("DriverRearPath", ""); // Storing string
                editor.apply(); // commit changes
                break;
            case 3:
                editor.putString("Rear", ""); // Storing string
                editor.putString("RearThumb", ""); // Storing string
                editor.putString("RearPath", ""); // Storing string
                editor.apply(); // commit changes
                break;
            case 4:
                editor.putString("PassRear", ""); // Storing string
                editor.putString("PassRearThumb", ""); // Storing string
                editor.putString("PassRearPath", ""); // Storing string
                editor.apply(); // commit changes
                break;
            case 5:
                editor.putString("PassFront", ""); // Storing string
                editor.putString("PassFrontThumb", ""); // Storing string
                editor.putString("PassFrontPath", ""); // Storing string
                editor.apply(); // commit changes
                break;
            case 6:
                editor.putString("Odometer", ""); // Storing string
                editor.putString("OdometerThumb", ""); // Storing string
                editor.putString("OdometerPath", ""); // Storing string
                editor.apply(); // commit changes
                break;
            case 7:
                editor.putString("Dashboard", ""); // Storing string
                editor.putString("DashboardThumb", ""); // Storing string
                editor.putString("DashboardPath", ""); // Storing string
                editor.apply(); // commit changes
                break;
        }
    }

    /**
     * Handles camera results for request codes 1–8 and the video result for 9. For a photo, a
     * stamped mutable copy is stored as Base64 JPEG under the slot key. An unstamped 40x40
     * thumbnail is shown and stored under slot + "Thumb". A separately stamped copy is saved to
     * disk, and its path goes under slot + "Path".
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set before the result code is checked, so from then on onResume reads the preferences
        // even if this capture was cancelled.
        ReportDamagesActivity.ReportDamagesHaveImages = true;

        // Any other result code, such as a cancelled capture, leaves every slot as it was.
        if (resultCode == Activity.RESULT_OK) {
            Bitmap imageBitmap = null;
            try {
                BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
                // ARGB_8888 uses 4 bytes per pixel. A full-size 4000x3000 photo therefore takes
                // about 48 MB, and each copy below allocates that again.
                bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

                // Decoding returns null if the file is empty or unreadable. The copy calls below
                // then throw, and the catch reports it in a toast.
                imageBitmap = BitmapFactory.decodeFile(currentPhotoPath, bmpFactoryOptions);

                // Each slot branch also requires a non-null currentPhotoPath; without it nothing
                // is stored for that photo.
                if (requestCode == 1 && currentPhotoPath != null) {

                    // The copy is mutable (second argument true), which the Canvas in
                    // timeStampBitmap needs. Drawing on it leaves imageBitmap unstamped for the
                    // copy saved later.
                    Bitmap bitmap = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap = timeStampBitmap(bitmap);
                    // Quality is always 100 for the Base64 string stored in preferences. The
                    // high-res setting only affects the file written by SaveReportDamageImage.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] bitmapByte = byteArrayOutputStream.toByteArray();
                    // Base64.DEFAULT inserts line breaks into the output; onResume decodes with
                    // the same flag.
                    String encodedImage = Base64.encodeToString(bitmapByte, Base64.DEFAULT);

                    ByteArrayOutputStream thumbnailStream = new ByteArrayOutputStream();
                    // The thumbnail is decoded afresh from the file, so it carries no timestamp.
                    // Scaling to 40x40 ignores the aspect ratio, so a 4000x3000 photo is squashed
                    // into a square.
                    Bitmap thumbnail = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(currentPhotoPath, bmpFactoryOptions), 40, 40, false);
                    thumbnail = thumbnail.copy(Bitmap.Config.ARGB_8888, true);
                    // The thumbnail is also stored at quality 100. At 40x40 its Base64 string
                    // stays small, and onResume reads it on every resume.
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, thumbnailStream);
                    byte[] thumbnailByte = thumbnailStream.toByteArray();
                    String thumbnailEncodedImage = Base64.encodeToString(thumbnailByte, Base64.DEFAULT);

                    // Shown at once; onResume later redraws the same image from the FrontThumb
                    // key.
                    front.setImageBitmap(thumbnail);
                    xFront.setVisibility(View.VISIBLE);

                    editor.putString("Front", encodedImage); // Storing string
                    editor.putString("FrontThumb", thumbnailEncodedImage); // Storing string
                    // A fresh copy of the unstamped decode. SaveReportDamageImage stamps it
                    // itself, so the file gets exactly one timestamp.
                    Bitmap newBitmap = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    // SaveReportDamageImage returns null on failure, in which case null is stored
                    // under FrontPath.
                    editor.putString("FrontPath", SaveReportDamageImage(newBitmap)); // Storing string
                    editor.apply(); // commit changes
                } else if (requestCode == 2 && currentPhotoPath != null) {

                    Bitmap bitmap = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap = timeStampBitmap(bitmap);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] bitmapByte = byteArrayOutputStream.toByteArray();
                    String encodedImage = Base64.encodeToString(bitmapByte, Base64.DEFAULT);

                    ByteArrayOutputStream thumbnailStream = new ByteArrayOutputStream();
                    Bitmap thumbnail = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(currentPhotoPath, bmpFactoryOptions), 40, 40, false);
                    thumbnail = thumbnail.copy(Bitmap.Config.ARGB_8888, true);
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, thumbnailStream);
                    byte[] thumbnailByte = thumbnailStream.toByteArray();
                    String thumbnailEncodedImage = Base64.encodeToString(thumbnailByte, Base64.DEFAULT);

                    driverFront.setImageBitmap(thumbnail);
                    xDriverFront.setVisibility(View.VISIBLE);

                    editor.putString("DriverFront", encodedImage); // Storing string
                    editor.putString("DriverFrontThumb", thumbnailEncodedImage); // Storing string

                    Bitmap newBitmap = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    editor.putString("DriverFrontPath", SaveReportDamageImage(newBitmap)); // Storing string
                    editor.apply(); // commit changes
                } else if (requestCode == 3 && currentPhotoPath != null) {

                    Bitmap bitmap = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap = timeStampBitmap(bitmap);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] bitmapByte = byteArrayOutputStream.toByteArray();
                    String encodedImage = Base64.encodeToString(bitmapByte, Base64.DEFAULT);

                    ByteArrayOutputStream thumbnailStream = new ByteArrayOutputStream();
                    Bitmap thumbnail = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(currentPhotoPath, bmpFactoryOptions), 40, 40, false);
                    thumbnail = thumbnail.copy(Bitmap.Config.ARGB_8888, true);
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, thumbnailStream);
                    byte[] thumbnailByte = thumbnailStream.toByteArray();
                    String thumbnailEncodedImage = Base64.encodeToString(thumbnailByte, Base64.DEFAULT);

                    driverRear.setImageBitmap(thumbnail);
                    xDriverRear.setVisibility(View.VISIBLE);

                    editor.putString("DriverRear", encodedImage); // Storing string
                    editor.putString("DriverRearThumb", thumbnailEncodedImage); // Storing string

                    Bitmap newBitmap = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    editor.putString("DriverRearPath", SaveReportDamageImage(newBitmap)); // Storing string
                    editor.apply(); // commit changes
                } else if (requestCode == 4 && currentPhotoPath != null) {

                    Bitmap bitmap = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap = timeStampBitmap(bitmap);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] bitmapByte = byteArrayOutputStream.toByteArray();
                    String encodedImage = Base64.encodeToString(bitmapByte, Base64.DEFAULT);

                    ByteArrayOutputStream thumbnailStream = new ByteArrayOutputStream();
                    Bitmap thumbnail = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(currentPhotoPath, bmpFactoryOptions), 40, 40, false);
                    thumbnail = thumbnail.copy(Bitmap.Config.ARGB_8888, true);
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, thumbnailStream);
                    byte[] thumbnailByte = thumbnailStream.toByteArray();
                    String thumbnailEncodedImage = Base64.encodeToString(thumbnailByte, Base64.DEFAULT);

                    rear.setImageBitmap(thumbnail);
                    xRear.setVisibility(View.VISIBLE);

                    editor.putString("Rear", encodedImage); // Storing string
                    editor.putString("RearThumb", thumbnailEncodedImage); // Storing string
                    Bitmap newBitmap = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    editor.putString("RearPath", SaveReportDamageImage(newBitmap)); // Storing string
                    editor.apply(); // commit changes
                } else if (requestCode == 5 && currentPhotoPath != null) {

                    Bitmap bitmap = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap = timeStampBitmap(bitmap);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] bitmapByte = byteArrayOutputStream.toByteArray();
                    String encodedImage = Base64.encodeToString(bitmapByte, Base64.DEFAULT);

                    ByteArrayOutputStream thumbnailStream = new ByteArrayOutputStream();
                    Bitmap thumbnail = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(currentPhotoPath, bmpFactoryOptions), 40, 40, false);
                    thumbnail = thumbnail.copy(Bitmap.Config.ARGB_8888, true);
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, thumbnailStream);
                    byte[] thumbnailByte = thumbnailStream.toByteArray();
                    String thumbnailEncodedImage = Base64.encodeToString(thumbnailByte, Base64.DEFAULT);

                    passRear.setImageBitmap(thumbnail);
                    xPassRear.setVisibility(View.VISIBLE);

                    editor.putString("PassRear", encodedImage); // Storing string
                    editor.putString("PassRearThumb", thumbnailEncodedImage); // Storing string
                    Bitmap newBitmap = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    editor.putString("PassRearPath", SaveReportDamageImage(newBitmap)); // Storing string
                    editor.apply(); // commit changes
                } else if (requestCode == 6 && currentPhotoPath != null) {

                    Bitmap bitmap = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap = timeStampBitmap(bitmap);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] bitmapByte = byteArrayOutputStream.toByteArray();
                    String encodedImage = Base64.encodeToString(bitmapByte, Base64.DEFAULT);

                    ByteArrayOutputStream thumbnailStream = new ByteArrayOutputStream();
                    Bitmap thumbnail = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(currentPhotoPath, bmpFactoryOptions), 40, 40, false);
                    thumbnail = thumbnail.copy(Bitmap.Config.ARGB_8888, true);
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, thumbnailStream);
                    byte[] thumbnailByte = thumbnailStream.toByteArray();
                    String thumbnailEncodedImage = Base64.encodeToString(thumbnailByte, Base64.DEFAULT);

                    passFront.setImageBitmap(thumbnail);
                    xPassFront.setVisibility(View.VISIBLE);

                    editor.putString("PassFront", encodedImage); // Storing string
                    editor.putString("PassFrontThumb", thumbnailEncodedImage); // Storing string
                    Bitmap newBitmap = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    editor.putString("PassFrontPath", SaveReportDamageImage(newBitmap)); // Storing string
                    editor.apply(); // commit changes
                } else if (requestCode == 7 && currentPhotoPath != null) {

                    // The odometer and dashboard branches first swap the combined OD placeholder
                    // for the two individual layouts. This matches what onResume does when either
                    // key is filled.
                    OD.setVisibility(View.INVISIBLE);
                    OdometerLayout.setVisibility(View.VISIBLE);
                    DashboardLayout.setVisibility(View.VISIBLE);

                    Bitmap bitmap = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap = timeStampBitmap(bitmap);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] bitmapByte = byteArrayOutputStream.toByteArray();
                    String encodedImage = Base64.encodeToString(bitmapByte, Base64.DEFAULT);

                    ByteArrayOutputStream thumbnailStream = new ByteArrayOutputStream();
                    Bitmap thumbnail = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(currentPhotoPath, bmpFactoryOptions), 40, 40, false);
                    thumbnail = thumbnail.copy(Bitmap.Config.ARGB_8888, true);
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, thumbnailStream);
                    byte[] thumbnailByte = thumbnailStream.toByteArray();
                    String thumbnailEncodedImage = Base64.encodeToString(thumbnailByte, Base64.DEFAULT);

                    odometer.setImageBitmap(thumbnail);
                    xOdometer.setVisibility(View.VISIBLE);

                    editor.putString("Odometer", encodedImage); // Storing string
                    editor.putString("OdometerThumb", thumbnailEncodedImage); // Storing string
                    Bitmap newBitmap = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    editor.putString("OdometerPath", SaveReportDamageImage(newBitmap)); // Storing string
                    editor.apply(); // commit changes
                } else if (requestCode == 8 && currentPhotoPath != null) {
                    OD.setVisibility(View.INVISIBLE);
                    OdometerLayout.setVisibility(View.VISIBLE);
                    DashboardLayout.setVisibility(View.VISIBLE);

                    Bitmap bitmap = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap = timeStampBitmap(bitmap);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] bitmapByte = byteArrayOutputStream.toByteArray();
                    String encodedImage = Base64.encodeToString(bitmapByte, Base64.DEFAULT);

                    ByteArrayOutputStream thumbnailStream = new ByteArrayOutputStream();
                    Bitmap thumbnail = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(currentPhotoPath, bmpFactoryOptions), 40, 40, false);
                    thumbnail = thumbnail.copy(Bitmap.Config.ARGB_8888, true);
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, thumbnailStream);
                    byte[] thumbnailByte = thumbnailStream.toByteArray();
                    String thumbnailEncodedImage = Base64.encodeToString(thumbnailByte, Base64.DEFAULT);

                    dashboard.setImageBitmap(thumbnail);
                    xDashboard.setVisibility(View.VISIBLE);

                    editor.putString("Dashboard", encodedImage); // Storing string
                    editor.putString("DashboardThumb", thumbnailEncodedImage); // Storing string
                    Bitmap newBitmap = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    editor.putString("DashboardPath", SaveReportDamageImage(newBitmap)); // Storing string
                    editor.apply(); // commit changes
                } else if (requestCode == 9) {
                    // The video Uri comes from the result Intent. A null Intent or Uri throws here
                    // and ends in the toast below.
                    ReportDamagesActivity.VideoPath = new File(getVideoPathFromURI(data.getData()));
                    videoImageView.setVisibility(View.INVISIBLE);
                    videoThumImageView.setVisibility(View.VISIBLE);
                    xVideo.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in the branches above ends here. The stack trace is logged and the
                // exception text is shown to the user.
                Toast.makeText(getActivity(), "We can't get the picture ( " + e + " )", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Writes a date-stamped JPEG of the given bitmap to a new file in the app's external Pictures
     * directory and returns the file's path. If anything throws, it shows a toast and returns
     * null. Quality is 100 when the high-res inspection preference is on, else 20.
     */
    private String SaveReportDamageImage(Bitmap finalBitmap) {
        String path = null;
        try {
            File newfile;
            FileOutputStream out = null;
            // createTempFile inserts a random part between prefix and suffix, so names stay unique
            // even within one millisecond. The file is created empty before the bitmap is written.
            newfile = File.createTempFile(System.currentTimeMillis() + "_timeStamped", ".jpg", getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES));

            out = new FileOutputStream(newfile);
            // Another mutable copy, so the Canvas can draw without touching the caller's bitmap.
            finalBitmap = finalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // timeStampBitmap returns the stamped bitmap that gets compressed. In this class, this
            // is the only place the high-res setting is read.
            timeStampBitmap(finalBitmap).compress(Bitmap.CompressFormat.JPEG, loginPreferenceUtil.isHighResInspection() ? 100 : 20, out);

            out.flush();
            out.close();
            // String.valueOf on a File gives its path; it is built from getExternalFilesDir, so
            // the path is absolute.
            path = String.valueOf(newfile);
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
        }
        return path;
    }

    /**
     * Creates an empty temp file for the camera to write into and records its absolute path in
     * currentPhotoPath as a side effect. If creation fails, it returns null and leaves
     * currentPhotoPath unchanged. The "_normal" prefix separates these raw camera files from the
     * "_timeStamped" files that SaveReportDamageImage writes to the same directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        File newfile = null;
        try {
            // The app-specific external Pictures directory needs no storage permission and is
            // removed with the app.
            newfile = File.createTempFile(System.currentTimeMillis() + "_normal", ".jpg", getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            currentPhotoPath = newfile.getAbsolutePath();

        } catch (Exception e) {
            Log.v("", "");
        }
        return newfile;
    }

    /**
     * Starts the camera for request code n (1–8) and tells it to write the full-size image to a
     * new file via a content Uri. Nothing happens if no app handles ACTION_IMAGE_CAPTURE or if the
     * file can't be created.
     */
    private void dispatchTakePictureIntent(int n) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                // Error occurred while creating the File
                Log.v("", "");
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // FileProvider wraps the file in a content Uri the camera app can write to. The
                // authority must match a provider declared for this app, otherwise getUriForFile
                // throws.
                Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.dorrilor.mobileagentpro.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // n comes back as requestCode in onActivityResult, where it picks the slot.
                startActivityForResult(takePictureIntent, n);
            }
        }
    }

    /**
     * Retrieve the Concreet Path of the VideoFile
     *
     * @param contentUri : the URI of the Object
     * @return the path of the File
     */
    private String getVideoPathFromURI(Uri contentUri) {
        // With a null cursor, the Uri's own path is returned. Otherwise the DATA column of the
        // first row gives the file path, and the cursor is closed before returning.
        Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
            String path = cursor.getString(index);
            cursor.close();
            return path;
        }
    }

    /**
     * Draws the current time, formatted as month/day/year and 12-hour time with an AM/PM marker,
     * in white 120 px text at the bottom right of the given bitmap, which must be mutable. It
     * returns a new bitmap copied from the stamped one, or the input bitmap itself if anything
     * throws.
     */
    private Bitmap timeStampBitmap(Bitmap finalBitmap) {
        try {
            // Uses the device's default locale and time zone. Because hh is 12-hour, aaa supplies
            // the AM/PM marker.
            String timeStamp = new SimpleDateFormat("MM/dd/yyyy hh:mm aaa").format(Calendar.getInstance().getTime());

            // Canvas requires a mutable bitmap; every caller in this class passes a copy made with
            // the mutable flag set.
            Canvas cs = new Canvas(finalBitmap);
            Paint tPaint = new Paint();
            // The text is 120 px regardless of image size, so the stamp covers a larger share of
            // smaller images.
            tPaint.setTextSize(120);
            tPaint.setColor(Color.WHITE);
            tPaint.setStyle(Paint.Style.FILL);

            // The variable holds the measured text width. The text ends 20 px from the right edge
            // with its baseline 20 px above the bottom: for a 4000x3000 bitmap and a 1000 px wide
            // stamp, it is drawn at x = 4000 - 1000 - 20 = 2980 and y = 3000 - 20 = 2980.
            float height = tPaint.measureText(timeStamp);
            cs.drawText(timeStamp, cs.getWidth() - height - 20f, cs.getHeight() - 20f, tPaint);
            Matrix matrix = new Matrix();
            // A zero rotation leaves the matrix as identity, so createBitmap returns a same-size
            // copy of the stamped bitmap.
            matrix.postRotate(0);
            Bitmap tBitmap = Bitmap.createBitmap(finalBitmap, 0, 0, finalBitmap.getWidth(), finalBitmap.getHeight(), matrix, true);

            return tBitmap;
        } catch (Exception exception) {
            // On failure the input bitmap is returned, possibly already drawn on, and its message
            // is shown in a toast.
            Toast.makeText(getActivity(), exception.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
        return finalBitmap;
    }

    /**
     * Short toast on the host activity. Retrofit callbacks call this too, so it relies on the
     * fragment still being attached for getActivity() to be non-null.
     */
    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

}
