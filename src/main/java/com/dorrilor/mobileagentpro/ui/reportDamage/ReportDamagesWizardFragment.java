/*
 * Walks the user through eight guided vehicle photos over a live camera preview and saves each
 * shot under a named slot in the private "ReportDamages" preferences. Capture triggers a picture.
 * The picture callback hands the JPEG bytes to a background task, restarts the preview and
 * advances photoIndex to the next outline through CarFrames. The task builds a timestamped full
 * image, a 40x40 thumbnail and a saved file. Then, on the main thread, it writes the three strings
 * under the keys for photoIndex and re-enables capture. Because photoIndex moves on before the
 * task finishes, it already names the shot being stored, and the eighth store swaps in
 * ReportDamagesFragment.
 */
package com.dorrilor.mobileagentpro.ui.reportDamage;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import at.markushi.ui.CircleButton;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the click listener for both buttons and as the preview surface's callback, so the camera
 * is opened and released along with that surface.
 */
public class ReportDamagesWizardFragment extends Fragment implements View.OnClickListener, SurfaceHolder.Callback {

    CircleButton capture;
    TextView title, skip, counter;
    SurfaceView surfaceView;
    Camera camera;
    ImageView carFrame, carFrameIcon;
    Camera.PictureCallback pictureCallback;
    /**
     * Number of frames handled so far, whether shot or skipped, which is also the index of the
     * outline on screen; it runs from 0 to 8 and is only ever incremented here.
     */
    int photoIndex = 0;

    //region Preference Variables
    SharedPreferences sharedPreferences;
    /**
     * One editor is shared by every store, and each store ends with apply, so the writes reach
     * disk asynchronously.
     */
    SharedPreferences.Editor editor;
    //endregion Preference Variables

    LoginPreferenceUtil loginPreferenceUtil;

    //////Strings to pass//////
    String carImage; //Base64
    /**
     * A 40x40 JPEG of the raw shot, without the time stamp, Base64 encoded.
     */
    String carImageThumb; //Base64Thumb
    /**
     * Path of the last file written by SaveReportDamageImage; it is assigned only when that write
     * succeeds.
     */
    String carImagePath; //String Path
    //////Strings to pass//////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_report_damages_wizard, container, false);
        loginPreferenceUtil = new LoginPreferenceUtil(getActivity());
        // Raises a static flag on ReportDamagesActivity marking the wizard as shown; this class
        // never clears it.
        ReportDamagesActivity.ReportDamagesWizardVisible = true;

        capture = v.findViewById(R.id.ReportDamagesWizardCapture);
        capture.setOnClickListener(this);

        title = v.findViewById(R.id.ReportDamagesWizardCarFrameTitle);
        counter = v.findViewById(R.id.ReportDamagesWizardCounter);

        skip = v.findViewById(R.id.ReportDamagesWizardSkipFrame);
        skip.setOnClickListener(this);

        carFrame = v.findViewById(R.id.ReportDamagesWizardCarFrame);
        carFrameIcon = v.findViewById(R.id.ReportDamagesWizardCarFrameIcon);

        surfaceView = v.findViewById(R.id.ReportDamagesWizardCameraView);
        // The camera's lifetime follows this surface: surfaceCreated opens it and surfaceDestroyed
        // releases it.
        surfaceView.getHolder().addCallback(this);

        //region Preference Initialize
        sharedPreferences = getActivity().getSharedPreferences("ReportDamages",Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        //endregion Preference Initialize

        ////default title////
        CarFrames(0);

        // The order inside matters: the task starts first, then the preview is restarted, then
        // photoIndex moves on, so by the time onPostExecute runs it points one past the frame that
        // was shot.
        pictureCallback = new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // Shooting the Front outline (frame 0) makes photoIndex 1 before this task stores
                // anything, and 1 is stored under Front.
                new ConvertByteArrayToStringBase64().execute(data);
                CameraRefresh();
                //////Camera Frame//////
                photoIndex += 1;
                CarFrames(photoIndex);
            }
        };
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ReportDamagesWizardCapture:
                // Without an open camera there is nothing to shoot.
                if (camera == null) break;
                // Stays disabled until onPostExecute has stored the shot, which blocks a second
                // takePicture and the skip button while one is in flight.
                capture.setEnabled(false);
                camera.takePicture(null,null,pictureCallback);
                break;
            case R.id.ReportDamagesWizardSkipFrame:
                // Frame 7 is the last one, so skipping it leaves the wizard; any other skip blanks
                // the three strings and advances without storing anything. A shot still being
                // stored (capture disabled) keeps its frame until it is done.
                if (!capture.isEnabled()) break;
                if (photoIndex == 7){
                    getFragmentManager().beginTransaction().replace(R.id.ReportDamagesContainer,new ReportDamagesFragment()).commit();
                }
                else {
                    carImage = "";
                    carImageThumb = "";
                    carImagePath = "";
                    photoIndex += 1;
                    CarFrames(photoIndex);
                }
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        StartCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Restarts the preview on the same holder whenever the surface size or format changes; if
        // there is no camera, the null access is caught inside CameraRefresh.
        CameraRefresh();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Nulling the field turns capture clicks into no-ops until surfaceCreated opens the camera
        // again.
        if (camera == null) return;
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /**
     * Turns one JPEG byte array into the three strings and stores them. doInBackground fills the
     * shared fields off the main thread, and onPostExecute reads them on it after AsyncTask has
     * made those writes visible.
     */
    private class ConvertByteArrayToStringBase64 extends AsyncTask<byte[],Void,Void>{
        // Taken when the shot is handed over: the screen may be left before the image is stored.
        private final Context context = ((ReportDamagesActivity)getActivity()).mContext;

        @Override
        protected Void doInBackground(byte[]... params) {

            //////Overlay Time Stamp//////
            final ByteArrayOutputStream blob = new ByteArrayOutputStream();
            // Decodes the raw JPEG into a mutable ARGB_8888 copy, which Canvas drawing needs.
            Bitmap bmp = BitmapFactory.decodeByteArray(params[0], 0, params[0].length).copy(Bitmap.Config.ARGB_8888,true);
            // The stamped image goes out at JPEG quality 100 into carImage; the file save below
            // stamps its own copy and picks its own quality.
            timeStampBitmap(bmp).compress(Bitmap.CompressFormat.JPEG, 100, blob);
            carImage = Base64.encodeToString(blob.toByteArray(), Base64.DEFAULT);
            SaveReportDamageImage(bmp, context);
            //////Overlay Time Stamp//////

            //////Icon//////
            final ByteArrayOutputStream blobThumb = new ByteArrayOutputStream();
            // Decoded again from the raw bytes, so the thumbnail carries no time stamp.
            Bitmap bmpThumb = BitmapFactory.decodeByteArray(params[0], 0, params[0].length);
            // Scaled to exactly 40x40 without filtering, whatever the source aspect ratio.
            bmpThumb = Bitmap.createScaledBitmap(bmpThumb,40,40,false);
            bmpThumb = bmpThumb.copy(Bitmap.Config.ARGB_8888,true);
            bmpThumb.compress(Bitmap.CompressFormat.JPEG, 100, blobThumb);
            carImageThumb = Base64.encodeToString(blobThumb.toByteArray(), Base64.DEFAULT);
            //////Icon//////
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // photoIndex is one past the frame that was shown, from 1 for Front up to 8 for
            // Dashboard. Each branch writes the plain, Thumb and Path keys, marks the activity as
            // having images and re-enables capture.
            if (photoIndex == 1){
                editor.putString("Front",carImage);
                editor.putString("FrontThumb",carImageThumb);
                editor.putString("FrontPath",carImagePath);
                editor.apply();
                ReportDamagesActivity.ReportDamagesHaveImages = true;
                capture.setEnabled(true);
            }
            else if (photoIndex == 2){
                editor.putString("DriverFront",carImage);
                editor.putString("DriverFrontThumb",carImageThumb);
                editor.putString("DriverFrontPath",carImagePath);
                editor.apply();
                ReportDamagesActivity.ReportDamagesHaveImages = true;
                capture.setEnabled(true);
            }
            else if (photoIndex == 3){
                editor.putString("DriverRear",carImage);
                editor.putString("DriverRearThumb",carImageThumb);
                editor.putString("DriverRearPath",carImagePath);
                editor.apply();
                ReportDamagesActivity.ReportDamagesHaveImages = true;
                capture.setEnabled(true);
            }
            else if (photoIndex == 4){
                editor.putString("Rear",carImage);
                editor.putString("RearThumb",carImageThumb);
                editor.putString("RearPath",carImagePath);
                editor.apply();
                ReportDamagesActivity.ReportDamagesHaveImages = true;
                capture.setEnabled(true);
            }
            else if (photoIndex == 5){
                editor.putString("PassRear",carImage);
                editor.putString("PassRearThumb",carImageThumb);
                editor.putString("PassRearPath",carImagePath);
                editor.apply();
                ReportDamagesActivity.ReportDamagesHaveImages = true;
                capture.setEnabled(true);
            }
            else if (photoIndex == 6){
                editor.putString("PassFront",carImage);
                editor.putString("PassFrontThumb",carImageThumb);
                editor.putString("PassFrontPath",carImagePath);
                editor.apply();
                ReportDamagesActivity.ReportDamagesHaveImages = true;
                capture.setEnabled(true);
            }
            else if (photoIndex == 7){
                editor.putString("Odometer",carImage);
                editor.putString("OdometerThumb",carImageThumb);
                editor.putString("OdometerPath",carImagePath);
                editor.apply();
                ReportDamagesActivity.ReportDamagesHaveImages = true;
                capture.setEnabled(true);
            }
            else if (photoIndex == 8){
                editor.putString("Dashboard",carImage);
                editor.putString("DashboardThumb",carImageThumb);
                editor.putString("DashboardPath",carImagePath);
                editor.apply();
                ReportDamagesActivity.ReportDamagesHaveImages = true;
                capture.setEnabled(true);
                // The eighth picture ends the wizard, unless the screen was already left; no further
                // frame is shown after it.
                if (getActivity() != null) getActivity().getFragmentManager().beginTransaction().replace(R.id.ReportDamagesContainer,new ReportDamagesFragment()).commit();
            }
        }

        //////Overlay Time Stamp//////
        private Bitmap timeStampBitmap(Bitmap src){
            try{
                Matrix matrix = new Matrix();
                matrix.postRotate(0);
                // With a zero-degree rotation the result keeps the source's size, and the stamp is
                // drawn on whatever this returns.
                src = Bitmap.createBitmap(src,0,0,src.getWidth(),src.getHeight(),matrix,true);
                // Month/day/four-digit year followed by 12-hour time and an AM/PM marker, in the
                // default locale.
                String timeStamp = new SimpleDateFormat("MM/dd/yyyy hh:mm aaa").format(Calendar.getInstance().getTime());
                Canvas canvas = new Canvas(src);
                Paint myPaint = new Paint();
                myPaint.setTextSize(120);
                myPaint.setColor(Color.WHITE);
                myPaint.setStyle(Paint.Style.FILL);
                float width = myPaint.measureText(timeStamp);
                // Right-aligned with a 20 px margin, with the baseline 20 px above the bottom
                // edge; on a 4000 px wide image with a 1000 px wide stamp, the text starts at x =
                // 2980.
                canvas.drawText(timeStamp,canvas.getWidth()-width - 20,canvas.getHeight() - 20 ,myPaint);
                return src;
            }
            catch (Exception e){
                Toast.makeText(getActivity(),e.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
                return src;
            }
        }
        //////Overlay Time Stamp//////

        private void SaveReportDamageImage(Bitmap src, Context context)
        {
            try
            {
                Log.v("wizard","success");
                // createTempFile adds a random part between the millisecond prefix and .jpg and
                // creates a file that did not exist before; the folder is the app's own pictures
                // directory on external storage.
                File savedImage = File.createTempFile(System.currentTimeMillis() + "_timeStamped", ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));

                FileOutputStream out = new FileOutputStream(savedImage);
                src = src.copy(Bitmap.Config.ARGB_8888, true);
                src = timeStampBitmap(src);
                // Quality 100 when high-resolution inspection is on in the login preferences,
                // otherwise 20, which makes the file much smaller.
                src.compress(Bitmap.CompressFormat.JPEG,loginPreferenceUtil.isHighResInspection()?100:20,out);
                out.flush();
                out.close();
                // Reached only after the stream is flushed and closed, so the path points at a
                // fully written image.
                carImagePath = String.valueOf(savedImage);
            }
            catch(Exception e)
            {
                Log.v("wizard","failed" + e.getMessage());
                // This runs on the background thread, so the toast is shown from the main thread.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context,e.toString(),Toast.LENGTH_LONG).show());
            }
        }
    }

    /**
     * For indices 0 to 7, shows the outline, icon, title and a counter of how many of the eight
     * shots are done. Index 8 only updates the counter, and any other value changes nothing.
     */
    public void CarFrames(int frame){
        if (frame == 0){
            title.setText("Front");
            counter.setText("(0/8)");
            carFrame.setImageResource(R.drawable.front_frame);
            carFrameIcon.setImageResource(R.drawable.front_icon);
        }
        else if(frame == 1){
            title.setText("Driver Front");
            counter.setText("(1/8)");
            carFrame.setImageResource(R.drawable.driver_front);
            carFrameIcon.setImageResource(R.drawable.driver_front_icon);
        }
        else if(frame == 2){
            title.setText("Driver Rear");
            counter.setText("(2/8)");
            carFrame.setImageResource(R.drawable.driver_rear);
            carFrameIcon.setImageResource(R.drawable.driver_rear_icon);
        }
        else if(frame == 3){
            title.setText("Rear");
            counter.setText("(3/8)");
            carFrame.setImageResource(R.drawable.rear);
            carFrameIcon.setImageResource(R.drawable.rear_icon);
        }
        else if(frame == 4){
            title.setText("Pass Rear");
            counter.setText("(4/8)");
            carFrame.setImageResource(R.drawable.pass_rear);
            carFrameIcon.setImageResource(R.drawable.pass_rear_icon);
        }
        else if(frame == 5){
            title.setText("Pass Front");
            counter.setText("(5/8)");
            carFrame.setImageResource(R.drawable.pass_front);
            carFrameIcon.setImageResource(R.drawable.pass_front_icon);
        }
        else if(frame == 6){
            title.setText("Odometer");
            counter.setText("(6/8)");
            carFrame.setImageResource(R.drawable.borderframe);
            carFrameIcon.setImageResource(R.drawable.odometer_icon);
        }
        else if(frame == 7){
            title.setText("Dashboard");
            counter.setText("(7/8)");
            // The dashboard shot has no outline, so the overlay is hidden; it stays hidden because
            // frames only move forward.
            carFrame.setVisibility(View.INVISIBLE);
            carFrameIcon.setImageResource(R.drawable.dashboard_icon);
        }
        else if(frame == 8){
            counter.setText("(8/8)");
        }
    }

    private void StartCamera(){
        try{
            // Opens the default camera; a failure here or in any step below ends in the toast
            // instead of a crash.
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            // pick the widest supported preview size
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            // Starts from the first size and replaces it only when a width is strictly greater, so
            // ties keep the earlier entry: given 640x480, 1920x1080 and 1920x1088 in that order,
            // 1920x1080 wins.
            Camera.Size size = sizes.get(0);
            for (int index = 0; index < sizes.size(); index ++){
                if (sizes.get(index).width > size.width){
                    size = sizes.get(index);
                }
            }
            parameters.setPreviewSize(size.width,size.height);
            camera.setParameters(parameters);
            // Rotates only the on-screen preview by 90 degrees; the JPEG bytes delivered by
            // takePicture are not rotated by this.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        }
        catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getActivity(),"Can't open the camera",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stops the preview, reattaches the holder and starts it again. It runs after every shot,
     * since the preview halts once a picture is taken, and after surface changes. A null camera or
     * a failed reattach is only logged.
     */
    private void CameraRefresh(){
        try{
            camera.stopPreview();
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
