/*
 * Runs as a foreground service that uploads the video file named by
 * ReportDamagesActivity.VideoPath to Amazon S3, then records the file's URL with the server
 * against either a reservation or a rental. onStartCommand keeps the start intent and calls
 * registerNotification, which posts an ongoing notification, enters the foreground and launches
 * the UploadVideoToAmazonS3 task. That task uploads on a worker thread. It then builds the S3 URL
 * on the main thread and sends a SaveReportedDamagesVideo request, choosing the branch by which
 * extra the intent carries. Upload failures, network failures and server replies all end in
 * Notification, which posts a result and stops the service.
 */
package com.dorrilor.mobileagentpro.ui.reportDamage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.mobileconnectors.s3.transfermanager.Upload;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.ReportedDamageImage;
import com.dorrilor.mobileagentpro.models.request.SaveReportedDamagesVideoRequest;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.models.response.SaveReportedDamagesVideoResponse;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportDamagesUploadVideoToAmazonS3Service extends Service {


    RestfulAPIs RESTfulAPIs;
    /**
     * Filled in onPostExecute with one item holding the uploaded video's URL, then sent as part of
     * the save request.
     */
    List<ReportedDamageImage> reportedDamageVideo = new ArrayList<>();
    Reservation reservation;
    Rental rental;

    LoginPreferenceUtil loginPreferenceUtil;
    /**
     * Kept from onStartCommand because onPostExecute reads the extras "reservation", "rental",
     * "IP", "latitude", "longitude" and "isDirectInspectionCheckOut" from it long after the start
     * call returns.
     */
    Intent intent;

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        intent = startIntent;
        registerNotification();
        // If the system kills the process before stopSelf runs, the service is restarted with this
        // same intent redelivered, so the upload runs again.
        return START_REDELIVER_INTENT;
    }

    private void registerNotification() {
        // Notification channels exist only from API 26, so the channel is created only there; both
        // builders in this class use the same "ReportDamages" channel ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("ReportDamages", "ReportDamages", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("ReportDamages");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ReportDamages")
                .setDefaults(32)
                .setSmallIcon(R.drawable.rc)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.rc))
                .setContentTitle("Report Damage Video")
                .setContentText("Uploading...")
                .setProgress(100, 0, true)
                .setContentIntent(PendingIntent.getActivity(this, 10, new Intent(this, ReportDamagesUploadVideoToAmazonS3Service.class), PendingIntent.FLAG_IMMUTABLE));
        Notification notification = builder.build();
        // Uses notification ID 10 with an indeterminate bar. The result notification in
        // Notification uses ID 2, so it appears as a separate entry rather than replacing this
        // one.
        startForeground(10, notification);
        // The upload starts only after the service is in the foreground, so a long transfer runs
        // under the ongoing notification.
        new UploadVideoToAmazonS3().execute();
    }

    /**
     * Posts a high-priority result message as notification 2, then calls stopSelf. Destroying the
     * service also removes the foreground notification 10.
     */
    private void Notification(String description) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ReportDamages")
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setSmallIcon(R.drawable.rc)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.rc))
                .setContentTitle("Report Damages")
                .setContentText(description)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        Notification notification = builder.build();
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        manager.notify(2, notification);
        stopSelf();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * doInBackground runs the blocking upload off the main thread. onPostExecute runs on the main
     * thread and reads the uploaded flag that doInBackground set.
     */
    private class UploadVideoToAmazonS3 extends AsyncTask<Void, Void, Void> {

        /**
         * These field initializers run when the task is constructed in registerNotification, so
         * the client ID and timestamp are fixed before the upload begins.
         */
        LoginPreferenceUtil loginPreferenceUtil = new LoginPreferenceUtil(getApplicationContext());
        String BucketName = "RCDamagesDetailImages/" + loginPreferenceUtil.getClientID();
        /**
         * The same Key names the S3 object and builds the saved URL, so the two match; a Key of
         * 123 gives the object 123.mp4.
         */
        String Key = String.valueOf(System.currentTimeMillis());
        boolean uploaded;

        @Override
        protected Void doInBackground(Void... voids) {
            // Reuses the transfer manager factory from the image upload service.
            TransferManager transferManager = ReportDamagesUploadImagesToAmazonS3Service.transferManager(
                    getApplicationContext(),
                    "us-west-2:YOUR_IDENTITY_POOL_ID" // ID of the Cognito Credentials Provider
            );
            // The client ID in BucketName becomes a path segment of the stored location, and the
            // URL built in onPostExecute repeats it.
            PutObjectRequest putObjectRequest = new PutObjectRequest(BucketName + "", Key + ".mp4", ReportDamagesActivity.VideoPath);
            putObjectRequest.setGeneralProgressListener(new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    // Progress is only logged; the notification keeps its indeterminate bar
                    // throughout.
                    System.out.println("Video Transferred bytes: " + progressEvent.getBytesTransferred());
                }
            });
            try {
                Upload upload = transferManager.upload(putObjectRequest);
                // Blocks the worker thread until the transfer ends. An exception on failure skips
                // the next line, so uploaded stays false.
                upload.waitForCompletion();
                uploaded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // When the S3 upload failed, no server request is made; the service reports the
            // failure and stops.
            if (!uploaded) {
                Notification("Video upload failed");
                return;
            }
            // The URL is s3Url() followed by BucketName, a slash, Key and ".mp4", matching the
            // object written in doInBackground.
            String url = ReportDamagesUploadImagesToAmazonS3Service.s3Url() + BucketName + "/" + Key + ".mp4";

            ArrayList<String> videoPath = new ArrayList<>();
            videoPath.add(url);

            // videoPath holds exactly one URL, so this adds one ReportedDamageImage built with the
            // fixed arguments 6 and true.
            for (int i = 0; i < videoPath.size(); i++) {
                ReportedDamageImage ReportedDamageItem = new ReportedDamageImage(6, videoPath.get(i), true);
                reportedDamageVideo.add(ReportedDamageItem);
            }

            // A reservation extra takes precedence over a rental extra. When neither is present,
            // no request is sent and Notification is not called here.
            if (intent.getParcelableExtra("reservation") != null) {
                reservation = intent.getParcelableExtra("reservation");
                loginPreferenceUtil = new LoginPreferenceUtil(getApplicationContext());
                // The Retrofit client is built from the stored server name, client ID and
                // activation token.
                RESTfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
                // For a reservation, the first argument (the rental ID) is null and the fifth
                // argument is always "no".
                SaveReportedDamagesVideoRequest request = new SaveReportedDamagesVideoRequest(null,
                        reservation.getCustomerId(),
                        "Mobile Agent",
                        intent.getStringExtra("IP"),
                        "no",
                        reportedDamageVideo,
                        reservation.getReservationId(),
                        reservation.getVehicle().getVehicleId(),
                        intent.getStringExtra("latitude"),
                        intent.getStringExtra("longitude"));

                RESTfulAPIs.SaveReportedDamagesVideo(request).enqueue(new Callback<SaveReportedDamagesVideoResponse>() {
                    @Override
                    public void onResponse(Call<SaveReportedDamagesVideoResponse> call, Response<SaveReportedDamagesVideoResponse> response) {
                        // There are three outcomes. A true state reports success and clears the
                        // shared VideoPath. A false state shows the server's description. A failed
                        // HTTP status or empty body shows "NULL".
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getState()) {
                                Notification("Video has been uploaded successfully");
                                ReportDamagesActivity.VideoPath = null;
                                videoPath.clear();
                            } else
                                Notification(response.body().getDescription());
                        } else
                            Notification("NULL");
                    }

                    @Override
                    public void onFailure(Call<SaveReportedDamagesVideoResponse> call, Throwable t) {
                        // Network or conversion errors end the same way as an S3 upload failure.
                        Notification("Video upload failed");
                    }
                });
            } else if (intent.getParcelableExtra("rental") != null) {
                rental = intent.getParcelableExtra("rental");
                loginPreferenceUtil = new LoginPreferenceUtil(getApplicationContext());
                // The fifth request argument is "no" when isDirectInspectionCheckOut is true, and
                // "yes" when it is false or absent.
                RESTfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
                // For a rental, the reservation ID argument is null.
                SaveReportedDamagesVideoRequest request = new SaveReportedDamagesVideoRequest(rental.getRentalID(),
                        rental.getCustomerId(),
                        "Mobile Agent",
                        intent.getStringExtra("IP"),
                        intent.getBooleanExtra("isDirectInspectionCheckOut",false)?"no":"yes",
                        reportedDamageVideo,
                        null,
                        rental.getVehicle().getVehicleId(),
                        intent.getStringExtra("latitude"),
                        intent.getStringExtra("longitude"));

                // The reply is handled exactly as in the reservation branch; on success VideoPath
                // is cleared so the activity no longer points at the uploaded file.
                RESTfulAPIs.SaveReportedDamagesVideo(request).enqueue(new Callback<SaveReportedDamagesVideoResponse>() {
                    @Override
                    public void onResponse(Call<SaveReportedDamagesVideoResponse> call, Response<SaveReportedDamagesVideoResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getState()) {
                                Notification("Video has been uploaded successfully");
                                videoPath.clear();
                                ReportDamagesActivity.VideoPath = null;
                            } else
                                Notification(response.body().getDescription());
                        } else
                            Notification("NULL");
                    }

                    @Override
                    public void onFailure(Call<SaveReportedDamagesVideoResponse> call, Throwable t) {
                        Notification("Video upload failed");
                    }
                });
            }
        }
    }


}
