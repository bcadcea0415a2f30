/*
 * Uploads the inspection photos gathered by ReportDamagesActivity to S3 from a foreground service,
 * then records them on the server. onStartCommand keeps the start intent, shows an ongoing
 * notification and starts an AsyncTask. Its doInBackground uploads each path in
 * ReportDamagesImagePath in turn and collects the stored URLs. onPostExecute pairs those URLs with
 * the activity's static index, description and damage arrays, and posts them for a reservation or
 * a rental. Images marked as damaged go out in a second request, made only after the first one
 * succeeds. The callbacks report each outcome through Notification, which stops the service, and
 * reset the activity's shared inspection state through clearInspectionOldData.
 */
package com.dorrilor.mobileagentpro.ui.reportDamage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.mobileconnectors.s3.transfermanager.Upload;
import com.amazonaws.regions.Regions;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Started with a reservation or rental extra plus IP, latitude and longitude extras; the image
 * paths, descriptions and damage marks are read from ReportDamagesActivity's static fields, not
 * from the intent.
 */
public class ReportDamagesUploadImagesToAmazonS3Service extends Service {
    private static final String AWS_S3_URL = "https://s3.amazonaws.com/";
    /**
     * Loop counter of doInBackground, kept as a field so the progress listener's anonymous class
     * can read it.
     */
    int i = 0;

    /**
     * Upload results in loop order. A failed upload drops its entry from
     * ReportDamagesImagePathIndices, so entry n keeps lining up with that list's entry n.
     */
    ArrayList<String> ImagesURL = new ArrayList<>();
    /**
     * Built in onPostExecute with one entry per uploaded URL, carrying the image's slot index and
     * description; sent as the image list of the first save request.
     */
    ArrayList<ReportedDamageImage> reportedDamageImages = new ArrayList<>();
    /**
     * Copies of only those entries whose slot is marked true in DamageList; when non-empty they
     * become the image list of a second request.
     */
    ArrayList<ReportedDamageImage> reportedDamageImages2 = new ArrayList<>();
    Reservation reservation = null;
    Rental rental = null;
    /**
     * Retrofit client, created in onPostExecute from the stored server name, client ID and
     * activation token.
     */
    RestfulAPIs RESTfulAPIs;
    LoginPreferenceUtil loginPreferenceUtil;
    /**
     * Read by onPostExecute for the reservation or rental and for the IP, latitude and longitude
     * extras.
     */
    Intent intent;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A sticky restart hands this method a null intent; the lists it would upload went with
        // the killed process, so nothing is sent.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Stored for the upload task. It is never null here, as a null intent returned above.
        this.intent = intent;

        // Create notification default intent.
        Intent notificationIntent = new Intent(this, ReportDamagesUploadVideoToAmazonS3Service.class);
        // A PendingIntent must state its mutability when the app targets Android 12 or later,
        // hence FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 5, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        // Notification channels exist only from Android 8.0 on; creating a channel that already
        // exists changes nothing, so each start can safely repeat this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("ReportDamages", "ReportDamages", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("ReportDamages");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Create notification details
        Notification notification = new NotificationCompat.Builder(this, "ReportDamages")
                .setDefaults(32)
                .setSmallIcon(R.drawable.rc)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.rc))
                .setContentTitle("Report Damage Images")
                .setContentText("Uploading...")
                .setProgress(100, 0, true)
                .setContentIntent(pendingIntent)
                .build();

        // Start foreground service.
        startForeground(5, notification);

        //Execute the task
        new UploadImagesToAmazonS3().execute();
        // execute returns at once and the uploads run on the task's background thread, so this
        // method does not block.
        return START_STICKY;
    }

    /**
     * The S3 store the inspection files go to, path-style (setting "mobileagent.s3.url"; AWS's by
     * default). Stored file URLs start with it.
     */
    static String s3Url() {
        // Read on every call, so a property set at runtime applies to the next upload. Bucket and
        // key are appended directly after this value, and the default ends with a slash.
        return System.getProperty("mobileagent.s3.url", AWS_S3_URL);
    }

    /**
     * AWS's store takes the Cognito identity pool's credentials. Any other S3 store (a local one)
     * has no Cognito sign-in in front of it: the requests go unsigned (anonymous credentials).
     */
    static TransferManager transferManager(Context context, String identityPoolId) {
        // Matched by exact text, so only the default address selects Cognito; any other value gets
        // anonymous credentials and becomes the client's endpoint.
        if (s3Url().equals(AWS_S3_URL))
            return new TransferManager(new CognitoCachingCredentialsProvider(context, identityPoolId, Regions.US_WEST_2));
        TransferManager transferManager = new TransferManager(new AnonymousAWSCredentials());
        // Sends requests to the configured store instead of AWS's own endpoint.
        transferManager.getAmazonS3Client().setEndpoint(s3Url());
        return transferManager;
    }

    /**
     * Posts a result notification with notificationDetails as its text, then stops the service.
     * The save callbacks pass "NULL" here for an unsuccessful response or one with no body.
     */
    private void Notification(String notificationDetails) {
        Notification notification = new NotificationCompat.Builder(ReportDamagesUploadImagesToAmazonS3Service.this, "ReportDamages")
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.rc)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.rc))
                .setContentTitle("Report Damages")
                .setContentText(notificationDetails)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build();

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // Id 1 differs from the foreground notification's id 5, so the result appears as a
        // notification of its own.
        notificationManagerCompat.notify(1, notification);
        // Every call ends the service, though the calling callback still goes on to run
        // clearInspectionOldData afterwards.
        stopSelf();
    }

    // Clear inspection data to add new one
    private void clearInspectionOldData() {
        //----------Clear images--------------
        getSharedPreferences("ReportDamages", Context.MODE_PRIVATE).edit().clear().apply();

        // Clear descriptions array, to add new descriptions for new images
        ReportDamagesActivity.ReportDamagesImageDescription = new String[]{"", "", "", "", "", "", "", ""};

        // Clear costs array, to add new costs for new images
        ReportDamagesActivity.ReportDamagesImageCost = new Double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};

        // Clear array of damages, to add damages for new images
        ReportDamagesActivity.DamageList = new Boolean[]{false, false, false, false, false, false, false, false};

        // Clear array of indices of images path
        ReportDamagesActivity.ReportDamagesImagePathIndices.clear();

        // Make report damage slider invisible, to can add new images
        ReportDamagesActivity.ReportDamagesWizardVisible = false;

        // The arrays above are replaced, not refilled, so code still holding an old array keeps
        // its old values. ReportDamagesImagePath and images are not cleared here; only the success
        // paths clear them.
        ReportDamagesActivity.ReportDamagesHaveImages = false;

        // Resets the inspection mode, so the next inspection starts as neither a direct check-out,
        // a direct check-in nor a check-out.
        ReportDamagesActivity.isDirectInspectionCheckout = false;
        ReportDamagesActivity.isDirectInspectionCheckIn = false;
        ReportDamagesActivity.isCheckOut = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service; binding is not supported.
        return null;
    }

    private class UploadImagesToAmazonS3 extends AsyncTask<Void, Void, Void> {
        SharedPreferences sharedPreferencesReportDamages;
        SharedPreferences.Editor sharedPreferencesReportDamagesEditor;

        @Override
        protected Void doInBackground(Void... voids) {

            // Read here, on the background thread, for the client ID that names the upload target.
            loginPreferenceUtil = new LoginPreferenceUtil(getApplicationContext());
            //Create a folder name inside the bucket to have each user images in separated folder
            String folderName;
            // Passed to PutObjectRequest as the bucket name, while the key is only the file name.
            // The stored URL joins them path-style: client 42 and name 1000 give s3Url() +
            // "RCDamagesDetailImages/42/1000.jpg".
            folderName = "RCDamagesDetailImages/" + loginPreferenceUtil.getClientID();

            //Name each uploaded image after the current time in milliseconds
            String imgName = String.valueOf(System.currentTimeMillis());

            //Get all report damages and upload it at amazon bucket
            for (i = 0; i < ReportDamagesActivity.ReportDamagesImagePath.size(); i++) {

                //Create credentials to connect to Amazon S3
                // A new provider and transfer manager are created for every image. Nothing from
                // one iteration is reused in the next.
                TransferManager transferManager = transferManager(getApplicationContext(), "us-west-2:YOUR_COGNITO_IDENTITY_POOL_ID");

                // Each path in ReportDamagesImagePath is sent as one object under the current
                // imgName.
                PutObjectRequest putObjectRequest = new PutObjectRequest(folderName, imgName + ".jpg", ReportDamagesActivity.ReportDamagesImagePath.get(i));
                putObjectRequest.setGeneralProgressListener(new ProgressListener() {
                    @Override
                    public void progressChanged(ProgressEvent progressEvent) {
                        // Runs on a transfer thread. Because the loop waits for each upload before
                        // i moves on, it prints the index of the image being sent.
                        System.out.println("Image Number (" + i + ") Transferred bytes: " + progressEvent.getBytesTransferred());
                    }
                });

                //Start uploading image
                try {
                    // A failure here is caught below. No URL is added in that case, and the
                    // image's index entry is dropped so later URLs keep their own indices.
                    Upload upload = transferManager.upload(putObjectRequest);
                    // Blocks this background thread until the transfer ends; a failed or
                    // interrupted transfer throws, which sends control to the catch.
                    upload.waitForCompletion();//Wait until the transfer completed
                    // Built from the same folder and name as the request, so it must be formed
                    // before imgName is replaced below.
                    String imageUrl = s3Url()+folderName+"/"+imgName+".jpg";
                    //Store all uploaded image URLs in a list
                    ImagesURL.add(imageUrl);
                    // A new name is taken only after a success, so a failed image's name is reused
                    // for the next one.
                    imgName = String.valueOf(System.currentTimeMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                    // ImagesURL.size() equals the successes so far, which is this image's position
                    // in the index list once earlier failures were removed. With indices [0,2,5],
                    // image 0 succeeds, image 1 fails and removes position 1, leaving [0,5]. Image
                    // 2 then becomes URL 1 and pairs with index 5.
                    ReportDamagesActivity.ReportDamagesImagePathIndices.remove(ImagesURL.size());
                }
            }
            // All uploads have finished here; onPostExecute then runs on the main thread with
            // ImagesURL filled.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            //Create the report damages array list to send it into saveReportDamage to the database
            //Loop inside images to get the description of each path separately
            for (int i = 0; i < ImagesURL.size(); i++)
            {
                // Index entry i belongs to URL i because failed uploads removed their entries; the
                // index also picks the description slot, so index 5 reads
                // ReportDamagesImageDescription[5].
                ReportedDamageImage reportedDamageImage = new ReportedDamageImage(ReportDamagesActivity.ReportDamagesImagePathIndices.get(i), ImagesURL.get(i), true);
                reportedDamageImage.setImageDescription(ReportDamagesActivity.ReportDamagesImageDescription[ReportDamagesActivity.ReportDamagesImagePathIndices.get(i)]);
                reportedDamageImages.add(reportedDamageImage);
            }

            /******************************** Get only comparison images ******************************/
            //Loop inside images to get the description of each path separately
            for (int i = 0; i < ImagesURL.size(); i++)
            {
                //Compare image damaged and take it only if it have damage
                if (ReportDamagesActivity.DamageList[ReportDamagesActivity.ReportDamagesImagePathIndices.get(i)]) {

                    // Copied from entry i of reportedDamageImages, which matches URL i because the
                    // first loop added one entry per URL. With indices [0,5] and only
                    // DamageList[5] true, just the second entry is copied.
                    ReportedDamageImage reportedDamageImage = new ReportedDamageImage();
                    reportedDamageImage.setImageDescription(reportedDamageImages.get(i).getImageDescription());
                    reportedDamageImage.setImgNumber(reportedDamageImages.get(i).getImgNumber());
                    reportedDamageImage.setReportedDamageImage(reportedDamageImages.get(i).getReportedDamageImage());
                    // Set to false, unlike the true the first loop passes to the constructor.
                    reportedDamageImage.setIsInspectionComparison(false);

                    reportedDamageImages2.add(reportedDamageImage);
                }
            }

            // The reservation extra wins when both extras are present; when neither is present, no
            // save request is sent.
            if (intent.getParcelableExtra("reservation") != null)
            {
                loginPreferenceUtil = new LoginPreferenceUtil(getApplicationContext());
                reservation = intent.getParcelableExtra("reservation");

                RESTfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);

                SaveReportedDamagesVideoRequest saveReportedDamagesVideoRequest = new SaveReportedDamagesVideoRequest();

                //Send it to the saveReportDamage to the database
                if (reservation != null) {

                    // The first argument is null here, where the rental branch passes its rental
                    // ID; the fifth argument is fixed at "no".
                    saveReportedDamagesVideoRequest = new SaveReportedDamagesVideoRequest(
                            null,
                            reservation.getCustomerId(),
                            "Mobile Agent",
                            intent.getStringExtra("IP"),
                            "no",
                            reportedDamageImages,
                            reservation.getReservationId(),
                            reservation.getVehicle().getVehicleId(),
                            intent.getStringExtra("latitude"),
                            intent.getStringExtra("longitude"));
                }

                Log.v("tagg", saveReportedDamagesVideoRequest.toString());
                // The request variable is assigned twice above, so it is not effectively final;
                // the anonymous callback needs this final copy to reuse it for the second request.
                final SaveReportedDamagesVideoRequest finalSaveReportedDamagesVideoRequest = saveReportedDamagesVideoRequest;
                RESTfulAPIs.SaveReportedDamagesVideo(saveReportedDamagesVideoRequest).enqueue(new Callback<SaveReportedDamagesVideoResponse>() {
                    @Override
                    public void onResponse(Call<SaveReportedDamagesVideoResponse> call, Response<SaveReportedDamagesVideoResponse> response) {
                        // A non-2xx response or a missing body is reported as "NULL"; a body whose
                        // state is false reports the server's description.
                        if (response.isSuccessful() && response.body() != null) {
                            Log.v("tagg", response.body().toString());
                            if (response.body().getState()) {
                                // With no damaged images the first request is the whole save, so a
                                // success is complete here.
                                if (reportedDamageImages2.isEmpty()) {
                                    Notification("Images have been uploaded successfully");
                                    ReportDamagesActivity.images.clear();
                                    ReportDamagesActivity.ReportDamagesHaveImages = false;
                                    ImagesURL.clear();
                                    reportedDamageImages.clear();
                                    ReportDamagesActivity.ReportDamagesImagePath.clear();
                                } else {
                                    // The same request is sent again with only its image list
                                    // swapped for the damaged copies; the customer, vehicle, IP
                                    // and location fields stay as they were.
                                    finalSaveReportedDamagesVideoRequest.setMobileAgentReportedDamageImages(reportedDamageImages2);
                                    RESTfulAPIs.saveReportedDamagesOneByOne(finalSaveReportedDamagesVideoRequest).enqueue(new Callback<SaveReportedDamagesVideoResponse>() {
                                        @Override
                                        public void onResponse(Call<SaveReportedDamagesVideoResponse> call, Response<SaveReportedDamagesVideoResponse> response) {
                                            if (response.isSuccessful() && response.body() != null) {
                                                Log.v("tagg", response.body().toString());
                                                if (response.body().getState()) {
                                                    Notification("Images have been uploaded successfully");
                                                    ReportDamagesActivity.images.clear();
                                                    ReportDamagesActivity.ReportDamagesHaveImages = false;
                                                    ImagesURL.clear();
                                                    reportedDamageImages.clear();
                                                    ReportDamagesActivity.ReportDamagesImagePath.clear();
                                                } else {
                                                    Notification(response.body().getDescription());
                                                }
                                            } else {
                                                Notification("NULL");
                                            }
                                            // Runs after any response to the second request,
                                            // successful or not; ImagesURL and the image path list
                                            // are cleared only when the state is true.
                                            clearInspectionOldData();
                                        }

                                        @Override
                                        public void onFailure(Call<SaveReportedDamagesVideoResponse> call, Throwable t) {
                                            Notification("Images upload failed");
                                            clearInspectionOldData();
                                        }
                                    });
                                }
                            } else {
                                Notification(response.body().getDescription());
                            }
                        } else {
                            Notification("NULL");
                        }
                        // When damaged copies exist, clearInspectionOldData is left out here and
                        // runs only from the second request's callbacks.
                        if (reportedDamageImages2.isEmpty()) {
                            clearInspectionOldData();
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveReportedDamagesVideoResponse> call, Throwable t) {
                        // Retrofit calls this when the request could not be completed; the
                        // inspection data is reset even though nothing was saved.
                        Notification("Images upload failed");
                        clearInspectionOldData();
                    }
                });

            } else if (intent.getParcelableExtra("rental") != null) {
                // The rental branch follows the reservation flow, but without the null check on
                // the request and without logging the response.
                rental = intent.getParcelableExtra("rental");

                loginPreferenceUtil = new LoginPreferenceUtil(getApplicationContext());
                RESTfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);

                SaveReportedDamagesVideoRequest saveReportedDamagesVideoRequest = new SaveReportedDamagesVideoRequest(
                        rental.getRentalID(),
                        rental.getCustomerId(),
                        "Mobile Agent",
                        intent.getStringExtra("IP"),
                        intent.getBooleanExtra("isDirectInspectionCheckOut",false) ? "no" : "yes",
                        reportedDamageImages,
                        null,//Because ReservationID is null in rentals
                        rental.getVehicle().getVehicleId(),
                        intent.getStringExtra("latitude"),
                        intent.getStringExtra("longitude"));

                Log.v("tagg", saveReportedDamagesVideoRequest.toString());
                // This request variable is assigned once, so the callbacks capture it directly
                // instead of through a final copy.
                RESTfulAPIs.SaveReportedDamagesVideo(saveReportedDamagesVideoRequest).enqueue(new Callback<SaveReportedDamagesVideoResponse>() {
                    @Override
                    public void onResponse(Call<SaveReportedDamagesVideoResponse> call, Response<SaveReportedDamagesVideoResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getState()) {
                                if (reportedDamageImages2.isEmpty()) {
                                    Notification("Images have been uploaded successfully");
                                    ReportDamagesActivity.images.clear();
                                    ReportDamagesActivity.ReportDamagesHaveImages = false;
                                    ImagesURL.clear();
                                    reportedDamageImages.clear();
                                    ReportDamagesActivity.ReportDamagesImagePath.clear();
                                } else {
                                    // As in the reservation branch, only the image list changes
                                    // before the second request.
                                    saveReportedDamagesVideoRequest.setMobileAgentReportedDamageImages(reportedDamageImages2);
                                    RESTfulAPIs.saveReportedDamagesOneByOne(saveReportedDamagesVideoRequest).enqueue(new Callback<SaveReportedDamagesVideoResponse>() {
                                        @Override
                                        public void onResponse(Call<SaveReportedDamagesVideoResponse> call, Response<SaveReportedDamagesVideoResponse> response) {
                                            if (response.isSuccessful() && response.body() != null) {
                                                if (response.body().getState()) {
                                                    Notification("Images have been uploaded successfully");
                                                    ReportDamagesActivity.images.clear();
                                                    ReportDamagesActivity.ReportDamagesHaveImages = false;
                                                    ImagesURL.clear();
                                                    reportedDamageImages.clear();
                                                    ReportDamagesActivity.ReportDamagesImagePath.clear();
                                                } else {
                                                    Notification(response.body().getDescription());
                                                }
                                            } else {
                                                Notification("NULL");
                                            }
                                            // Reached after every response to the second request;
                                            // its onFailure below resets the data as well.
                                            clearInspectionOldData();
                                        }

                                        @Override
                                        public void onFailure(Call<SaveReportedDamagesVideoResponse> call, Throwable t) {
                                            Notification("Images upload failed");
                                            clearInspectionOldData();
                                        }
                                    });
                                }
                            } else {
                                Notification(response.body().getDescription());
                            }
                        } else {
                            Notification("NULL");
                        }
                        // Same rule as in the reservation branch: with damaged copies present,
                        // clearing is left to the second request's callbacks.
                        if (reportedDamageImages2.isEmpty()) {
                            clearInspectionOldData();
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveReportedDamagesVideoResponse> call, Throwable t) {
                        // Retrofit calls this when the first rental request could not be
                        // completed; the inspection data is reset even though nothing was saved.
                        Notification("Images upload failed");
                        clearInspectionOldData();
                    }
                });
            }
        }
    }
}
