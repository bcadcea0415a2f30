package com.dorrilor.mobileagentpro.ui.reportDamage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.GetRentalsRequest;
import com.dorrilor.mobileagentpro.models.request.GetReservationsRequest;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.main.MainActivity;
import com.dorrilor.mobileagentpro.ui.main.search.RentalAdapter;
import com.dorrilor.mobileagentpro.ui.payment.PaymentActivity;
import com.dorrilor.mobileagentpro.ui.main.search.SearchResultActivity;
import com.dorrilor.mobileagentpro.ui.previousDamage.PreviousDamageActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Damage inspection: photos taken through the phone's camera app into the eight slots, described and
 * flagged one by one, signed, uploaded to the S3 store (the stub's) and saved as the vehicle's damages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportDamagesTest {
    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedInWithACameraApp() throws Exception {
        LoginPreferenceUtil prefs = new LoginPreferenceUtil(app);
        prefs.setServerName(backend.server.hostAndPort());
        prefs.setClientID("1");
        prefs.setActivationToken("tok-acme-agent-0003");
        prefs.setMail("agent@acmefleet.example");
        prefs.setPassword("Agent#2024");
        prefs.setLocationId("1");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(32.7767);
        here.setLongitude(-96.797);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, captureFilter());
    }

    /** The inspection state the app keeps in static fields between screens starts empty, as after the app's start. */
    @Before
    public void noInspectionUnderWay() {
        ReportDamagesActivity.ReportDamagesImageDescription = new String[]{"", "", "", "", "", "", "", ""};
        ReportDamagesActivity.ReportDamagesImageCost = new Double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
        ReportDamagesActivity.DamageList = new Boolean[]{false, false, false, false, false, false, false, false};
        ReportDamagesActivity.VideoPath = null;
        ReportDamagesActivity.isCheckOut = false;
    }

    /** FileProvider keeps its roots in a static cache, and each test has its own files directory. */
    @Before
    public void providers() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static IntentFilter captureFilter() {
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        return filter;
    }

    /** The inspection search of the Add menu (check-in) for a rental number, then a tap on the rental found. */
    private ReportDamagesActivity inspectionOf(String rentalNumber) {
        Intent search = new Intent(app, SearchResultActivity.class).putExtra("isInspection", true)
                .putExtra("searchReservations", false).putExtra("searchRentals", true)
                .putExtra("searchRentalNumber", rentalNumber).putExtra("inspectionCheckIn", true).putExtra("inspectionCheckOut", false);
        return inspectionFound(search);
    }

    /** The search results for an inspection search, then a tap on the first rental found. */
    private ReportDamagesActivity inspectionFound(Intent search) {
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, search).setup().visible().get();
        RecyclerView[] list = new RecyclerView[1];
        Backend.until(() -> (list[0] = find(results.getWindow().getDecorView(), RecyclerView.class)) != null
                && list[0].getAdapter() instanceof RentalAdapter && list[0].getAdapter().getItemCount() > 0 && list[0].getChildCount() > 0);
        list[0].getChildAt(0).performClick();
        Intent started = shadowOf(results).getNextStartedActivity();
        return Robolectric.buildActivity(ReportDamagesActivity.class, started).setup().visible().get();
    }

    /** Add, Inspection, the rental number with check-in, Search, then a tap on the rental found. */
    private ReportDamagesActivity inspectionFromMain(MainActivity main, String rentalNumber) {
        main.findViewById(R.id.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_new_inspection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.et_rental_number)).setText(rentalNumber);
        ((RadioButton) search.findViewById(R.id.checkin_rb)).setChecked(true);
        search.findViewById(R.id.btn_search).performClick();
        return inspectionFound(shadowOf(main).getNextStartedActivity());
    }

    private Rental rental(int id) throws Exception {
        return api().getRentals(new GetRentalsRequest(id, "agent@acmefleet.example")).execute().body().getRentals().get(0);
    }

    private Reservation reservation(int id) throws Exception {
        return api().getReservations(new GetReservationsRequest(id, "agent@acmefleet.example")).execute().body().getReservations().get(0);
    }

    private RestfulAPIs api() {
        return RetrofitService.getClientService(backend.server.hostAndPort(), "1", "tok-acme-agent-0003").create(RestfulAPIs.class);
    }

    /** The check-in step of RentalDetailsActivity (inspection required at check-in). */
    private ReportDamagesActivity checkIn(Rental rental) {
        Intent intent = new Intent(app, ReportDamagesActivity.class).putExtra("vehicle_id", rental.getVehicle().getVehicleId())
                .putExtra("rental", rental).putExtra("isEndRental", true).putExtra("odometer_in", 12800).putExtra("fuel_in", 6)
                .putExtra("po_number", "").putExtra("ro_number", "").putExtra("selected_agreement_form_id", 2);
        return Robolectric.buildActivity(ReportDamagesActivity.class, intent).setup().visible().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps an empty slot; the camera app writes its picture into the file the app named and returns OK. */
    private void takePhoto(Activity screen, int slot, int color) throws Exception {
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(slot).performClick();
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.dorrilor.mobileagentpro.fileprovider", output.getAuthority());
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a filled slot and saves a description (and a cost, where shown) with the damage box ticked. */
    private void describe(Activity screen, int slot, String description, String cost) {
        screen.findViewById(slot).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        ReportDamagesImageViewActivity photo = Robolectric.buildActivity(ReportDamagesImageViewActivity.class, view).setup().get();
        Drawable shown = ((ImageView) photo.findViewById(R.id.ReportDamagesPhotoView)).getDrawable();
        assertEquals(320, ((BitmapDrawable) shown).getBitmap().getWidth());
        ((EditText) photo.findViewById(R.id.et_description)).setText(description);
        assertEquals(cost == null ? View.GONE : View.VISIBLE, photo.findViewById(R.id.et_cost).getVisibility());
        if (cost != null) ((EditText) photo.findViewById(R.id.et_cost)).setText(cost);
        ((CheckBox) photo.findViewById(R.id.cb_has_damage)).setChecked(true);
        photo.findViewById(R.id.btn_save).performClick();
        assertTrue(photo.isFinishing());
    }

    /** Taps the video slot; the camera app records a short walk-around and returns it. */
    private void recordVideo(Activity screen) throws Exception {
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(R.id.Video).performClick();
        Intent record = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.getAction());
        File video = new File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "walkaround.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        shadowOf(screen).receiveResult(record, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Next, then a signature on the pad of the dialog that opens, then Save. */
    private void nextAndSign(Activity screen) {
        screen.findViewById(R.id.ReportDamagesNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        SignaturePad pad = dialog.findViewById(R.id.DialogReportDamagesSignature_SP);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++)
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 20 + 15 * i, 20 + 5 * i, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 170, 70, 0));
        dialog.findViewById(R.id.DialogReportDamagesSignature_BTN_Save).performClick();
    }

    /** Runs the upload service the screen started, until its result notification is posted. */
    private void runUpload(Class<? extends Service> type, int resultNotification) {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), started.getComponent().getClassName());
        Robolectric.buildService(type, started).create().startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Backend.until(() -> shadowOf(notifications).getNotification(resultNotification) != null);
    }

    private String resultText(int id) {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        return shadowOf(shadowOf(notifications).getNotification(id)).getContentText().toString();
    }

    @Test
    public void twoDescribedPhotosAreUploadedAndSavedAsTheRentalsDamages() throws Exception {
        ReportDamagesActivity screen = inspectionOf("RA5001");
        takePhoto(screen, R.id.Front, Color.RED);
        describe(screen, R.id.Front, "Cracked headlight", null);
        // Next, then back out of the signature to photograph the rear too.
        screen.findViewById(R.id.ReportDamagesNext).performClick();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        takePhoto(screen, R.id.Rear, Color.BLUE);
        describe(screen, R.id.Rear, "Dented bumper", null);
        nextAndSign(screen);
        Backend.until(() -> !backend.server.store.table("damageSignatures").isEmpty());
        runUpload(ReportDamagesUploadImagesToAmazonS3Service.class, 1);

        assertEquals("Images have been uploaded successfully", resultText(1));
        JsonObject inspection = backend.server.store.table("inspections").get(0);
        assertEquals(1, inspection.get("AgreementId").getAsInt());
        assertEquals("yes", inspection.get("IsChecked").getAsString());
        List<JsonObject> damages = backend.server.store.where("damages", d -> d.get("AgreementId").isJsonPrimitive()
                && d.get("AgreementId").getAsInt() == 1);
        assertEquals(2, damages.size());
        for (JsonObject d : damages) {
            String url = d.get("DamageImage").getAsString();
            assertTrue(url, url.startsWith(backend.server.baseUrl() + "RCDamagesDetailImages/1/"));
            assertNotNull(backend.server.store.find("s3Objects", "Key", url.substring(backend.server.baseUrl().length())));
        }
        assertEquals("Cracked headlight", damages.get(0).get("ImageDescription").getAsString());
        assertEquals(0, damages.get(0).get("ImageNumber").getAsInt());
        assertEquals("Dented bumper", damages.get(1).get("ImageDescription").getAsString());
        assertEquals(3, damages.get(1).get("ImageNumber").getAsInt());

        // The rear's previous damages now list the new one.
        ReportDamagesActivity next = inspectionOf("RA5001");
        shadowOf(next).clearNextStartedActivities();
        next.findViewById(R.id.rearInfo_iv).performClick();
        Intent[] opened = new Intent[1];
        Backend.until(() -> (opened[0] = shadowOf(next).getNextStartedActivity()) != null);
        assertEquals(PreviousDamageActivity.class.getName(), opened[0].getComponent().getClassName());
        PreviousDamageActivity previous = Robolectric.buildActivity(PreviousDamageActivity.class, opened[0]).setup().visible().get();
        RecyclerView list = previous.findViewById(R.id.rv_previous_damages);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aSecondInspectionFromTheMainScreenStartsEmptyAndUploadsOnlyItsOwnPhotos() throws Exception {
        LoginPreferenceUtil prefs = new LoginPreferenceUtil(app);
        prefs.setIsSignedIn(true);
        prefs.setActivationCode("ACME-0003-TAKEN");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReportDamagesActivity first = inspectionFromMain(main, "RA5001");
        takePhoto(first, R.id.Front, Color.RED);
        takePhoto(first, R.id.PassRear, Color.GREEN);
        nextAndSign(first);
        runUpload(ReportDamagesUploadImagesToAmazonS3Service.class, 1);
        app.getSystemService(NotificationManager.class).cancelAll();

        ReportDamagesActivity second = inspectionFromMain(main, "RA5002");
        assertEquals(View.INVISIBLE, second.findViewById(R.id.Xfront).getVisibility());
        takePhoto(second, R.id.Rear, Color.BLUE);
        nextAndSign(second);
        runUpload(ReportDamagesUploadImagesToAmazonS3Service.class, 1);
        JsonObject inspection = backend.server.store.table("inspections").get(1);
        assertEquals(2, inspection.get("AgreementId").getAsInt());
        assertEquals(1, inspection.getAsJsonArray("MobileAgentReportedDamageImages").size());
        assertEquals(3, inspection.getAsJsonArray("MobileAgentReportedDamageImages").get(0).getAsJsonObject().get("ImageNumber").getAsInt());
    }

    @Test
    @Config(shadows = CameraTakingPictures.class)
    public void theWizardPhotographsTheFramesInTurnForACheckOut() throws Exception {
        ReportDamagesActivity screen = openWizard().get();
        screen.findViewById(R.id.ReportDamagesWizardCapture).performClick();
        Backend.until(() -> screen.findViewById(R.id.ReportDamagesWizardCapture).isEnabled());
        assertEquals("Driver Front", frameTitle(screen));
        for (int frame = 1; frame < 8; frame++) screen.findViewById(R.id.ReportDamagesWizardSkipFrame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Xfront).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.XdriverFront).getVisibility());

        nextAndSign(screen);
        runUpload(ReportDamagesUploadImagesToAmazonS3Service.class, 1);
        JsonObject inspection = backend.server.store.table("inspections").get(0);
        assertEquals(1, inspection.get("ReservationId").getAsInt());
        assertEquals("no", inspection.get("IsChecked").getAsString());
        assertEquals(1, inspection.getAsJsonArray("MobileAgentReportedDamageImages").size());
        assertEquals(0, inspection.getAsJsonArray("MobileAgentReportedDamageImages").get(0).getAsJsonObject().get("ImageNumber").getAsInt());
        assertEquals(1, backend.server.store.table("damageSignatures").get(0).get("ReservationID").getAsInt());
    }

    /** The check-out's inspection, its wizard started and its camera preview shown. */
    private ActivityController<ReportDamagesActivity> openWizard() throws Exception {
        Reservation reservation = reservation(1);
        Intent fromContract = new Intent(app, ReportDamagesActivity.class).putExtra("reservation", reservation)
                .putExtra("reservation_id", reservation.getReservationId()).putExtra("vehicle_id", reservation.getVehicle().getVehicleId());
        ActivityController<ReportDamagesActivity> wizard = Robolectric.buildActivity(ReportDamagesActivity.class, fromContract).setup().visible();
        ReportDamagesActivity screen = wizard.get();
        screen.findViewById(R.id.ReportDamagesStartWizard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (SurfaceHolder.Callback c : wizardPreview(screen).getCallbacks()) c.surfaceCreated(wizardPreview(screen));
        return wizard;
    }

    private static ShadowSurfaceView.FakeSurfaceHolder wizardPreview(Activity screen) {
        return shadowOf((SurfaceView) screen.findViewById(R.id.ReportDamagesWizardCameraView)).getFakeSurfaceHolder();
    }

    /** The name of the frame the wizard asks for. */
    private static String frameTitle(Activity screen) {
        return ((TextView) screen.findViewById(R.id.ReportDamagesWizardCarFrameTitle)).getText().toString();
    }

    @Test
    @Config(shadows = CameraTakingPictures.class)
    public void aShotStillBeingStoredKeepsItsFrameAndASaveThatFailsIsShown() throws Exception {
        List<Runnable> storing = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(storing::add);
        ReportDamagesActivity screen = openWizard().get();
        screen.findViewById(R.id.ReportDamagesWizardCapture).performClick();
        screen.findViewById(R.id.ReportDamagesWizardSkipFrame).performClick();
        // the pictures folder can't be written (a file stands in its place)
        File pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        for (File f : pictures.listFiles()) f.delete();
        assertTrue(pictures.delete() && pictures.createNewFile());
        Thread worker = new Thread(storing.get(0));
        worker.start();
        worker.join();
        Backend.until(() -> screen.findViewById(R.id.ReportDamagesWizardCapture).isEnabled());
        assertEquals("Driver Front", frameTitle(screen));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("IOException"));
        assertFalse(app.getSharedPreferences("ReportDamages", 0).getString("Front", "").isEmpty());
        assertFalse(app.getSharedPreferences("ReportDamages", 0).contains("DriverFront"));
    }

    @Test
    @Config(shadows = CameraTakingPictures.class)
    public void theLastShotIsStoredEvenWhenTheScreenIsLeftWhileItIsBeingStored() throws Exception {
        List<Runnable> storing = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(storing::add);
        ActivityController<ReportDamagesActivity> wizard = openWizard();
        for (int frame = 0; frame < 7; frame++) wizard.get().findViewById(R.id.ReportDamagesWizardSkipFrame).performClick();
        assertEquals("Dashboard", frameTitle(wizard.get()));
        wizard.get().findViewById(R.id.ReportDamagesWizardCapture).performClick();
        wizard.get().onBackPressed();
        wizard.pause().stop().destroy();
        storing.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.getSharedPreferences("ReportDamages", 0).getString("DashboardPath", "").isEmpty());
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void aCameraThatDoesNotOpenLeavesTheWizardWithoutCrashing() throws Exception {
        ReportDamagesActivity screen = openWizard().get();
        assertEquals("Can't open the camera", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.ReportDamagesWizardCapture).performClick();
        for (SurfaceHolder.Callback c : wizardPreview(screen).getCallbacks()) c.surfaceDestroyed(wizardPreview(screen));
        assertEquals("Front", frameTitle(screen));
    }

    @Test
    public void aVideoIsUploadedAndSavedWithTheInspection() throws Exception {
        Rental rental = rental(1);
        Intent fromSearch = new Intent(app, ReportDamagesActivity.class).putExtra("rental", rental)
                .putExtra("vehicle_id", rental.getVehicle().getVehicleId()).putExtra("isDirectInspectionCheckOut", false)
                .putExtra("isDirectInspectionCheckIn", true);
        ReportDamagesActivity screen = Robolectric.buildActivity(ReportDamagesActivity.class, fromSearch).setup().visible().get();
        recordVideo(screen);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.VideoThum).getVisibility());

        screen.findViewById(R.id.ReportDamagesNext).performClick();
        runUpload(ReportDamagesUploadVideoToAmazonS3Service.class, 2);
        assertEquals("Video has been uploaded successfully", resultText(2));
        JsonObject inspection = backend.server.store.table("inspections").get(0);
        JsonObject item = inspection.getAsJsonArray("MobileAgentReportedDamageImages").get(0).getAsJsonObject();
        assertEquals(6, item.get("ImageNumber").getAsInt());
        String url = item.get("ReportedDamageImage").getAsString();
        assertTrue(url, url.startsWith(backend.server.baseUrl() + "RCDamagesDetailImages/1/") && url.endsWith(".mp4"));
        assertEquals(12, backend.server.store.find("s3Objects", "Key", url.substring(backend.server.baseUrl().length())).get("Size").getAsInt());
        assertEquals("32.7767", inspection.get("Latitude").getAsString());
        assertEquals("0.0.0.0", inspection.get("IPAddress").getAsString());
    }

    @Test
    public void aReturnWithOnlyAVideoUploadsTheVideoWithTheInspection() throws Exception {
        ReportDamagesActivity screen = checkIn(rental(1));
        recordVideo(screen);
        screen.findViewById(R.id.ReportDamagesNext).performClick();

        runUpload(ReportDamagesUploadVideoToAmazonS3Service.class, 2);
        assertEquals("Video has been uploaded successfully", resultText(2));
        JsonObject item = backend.server.store.table("inspections").get(0)
                .getAsJsonArray("MobileAgentReportedDamageImages").get(0).getAsJsonObject();
        assertEquals(6, item.get("ImageNumber").getAsInt());
        assertTrue(item.get("ReportedDamageImage").getAsString().endsWith(".mp4"));
    }

    @Test
    public void aPhotoWhoseFileIsGoneLeavesTheNextPhotosDamageWithItsOwnSlotAndDescription() throws Exception {
        ReportDamagesActivity screen = inspectionOf("RA5001");
        takePhoto(screen, R.id.Front, Color.RED);
        describe(screen, R.id.Front, "Cracked headlight", null);
        takePhoto(screen, R.id.Rear, Color.BLUE);
        describe(screen, R.id.Rear, "Dented bumper", null);
        nextAndSign(screen);
        assertTrue(ReportDamagesActivity.ReportDamagesImagePath.get(0).delete());
        runUpload(ReportDamagesUploadImagesToAmazonS3Service.class, 1);

        List<JsonObject> damages = backend.server.store.where("damages", d -> d.get("AgreementId").isJsonPrimitive()
                && d.get("AgreementId").getAsInt() == 1);
        assertEquals(1, damages.size());
        assertEquals(3, damages.get(0).get("ImageNumber").getAsInt());
        assertEquals("Dented bumper", damages.get(0).get("ImageDescription").getAsString());
    }

    @Test
    public void aCheckInWithADamageCostUpdatesTheRentalBeforePayment() throws Exception {
        new LoginPreferenceUtil(app).setContractTypesCheckIn(true);
        ReportDamagesActivity screen = checkIn(rental(1));
        takePhoto(screen, R.id.DriverRear, Color.GRAY);
        describe(screen, R.id.DriverRear, "Broken mirror", "150");
        shadowOf(screen).clearNextStartedActivities();
        nextAndSign(screen);

        Intent[] payment = new Intent[1];
        Backend.until(() -> (payment[0] = shadowOf(screen).getNextStartedActivity()) != null
                && payment[0].getComponent().getClassName().equals(PaymentActivity.class.getName()));
        Rental updated = payment[0].getParcelableExtra("rental");
        assertEquals(150.0, backend.server.store.find("rentals", "RentalID", 1).get("DamageValue").getAsDouble(), 0.001);
        assertEquals((180 + 150) * 1.0825, updated.getTotalAmount(), 0.006);  // 4 days at 45 plus the damage, 8.25% tax
        assertTrue(updated.getChargesSummary().contains("Damages"));
        assertEquals(12800, payment[0].getIntExtra("odometer_in", -1));
        assertEquals(2, payment[0].getIntExtra("selected_agreement_form_id", -1));
        assertTrue(payment[0].getBooleanExtra("isEndRental", false));
        runUpload(ReportDamagesUploadImagesToAmazonS3Service.class, 1);
    }

    @Test
    public void nextWithNoPhotoInACheckInGoesStraightToPayment() throws Exception {
        ReportDamagesActivity screen = checkIn(rental(1));
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(R.id.ReportDamagesNext).performClick();

        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(6, payment.getIntExtra("fuel_in", -1));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void anEmptySignatureIsNotTaken() throws Exception {
        ReportDamagesActivity screen = checkIn(rental(1));
        takePhoto(screen, R.id.Front, Color.RED);
        screen.findViewById(R.id.ReportDamagesNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.DialogReportDamagesSignature_BTN_Save).performClick();

        assertEquals("Please do your signature here", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(backend.server.store.table("damageSignatures").isEmpty());
    }

    /** A camera that another app holds. */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    /** The phone's camera: each shot is a JPEG (Robolectric's own camera hands over no bytes). */
    @Implements(Camera.class)
    public static class CameraTakingPictures extends ShadowCamera {
        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GREEN);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }
}
