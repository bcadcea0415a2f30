package com.dorrilor.mobileagentpro.ui.previousDamage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.GetRentalsRequest;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.reportDamage.ReportDamagesActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** The info buttons of the inspection's sides: the vehicle's earlier damages of that side. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviousDamageTest {
    /**
     * Starts the stub server before each test; its host and port go into the preferences and the
     * API client below.
     */
    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    private ReportDamagesActivity inspection;

    /** Signed in; the check-in inspection of RA5001 (vehicle U1003) is open. */
    @Before
    public void inspectionOfAReturningRental() throws Exception {
        LoginPreferenceUtil prefs = new LoginPreferenceUtil(app);
        prefs.setServerName(backend.server.hostAndPort());
        prefs.setClientID("1");
        prefs.setActivationToken("tok-acme-agent-0003");
        prefs.setMail("agent@acmefleet.example");
        // FileProvider caches its roots statically (each test has its own files directory).
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();

        RestfulAPIs api = RetrofitService.getClientService(backend.server.hostAndPort(), "1", "tok-acme-agent-0003").create(RestfulAPIs.class);
        // Fetched through the app's own Retrofit client, so the Parcelable extra holds what the
        // stub server serves for rental 1.
        Rental rental = api.getRentals(new GetRentalsRequest(1, "agent@acmefleet.example")).execute().body().getRentals().get(0);
        Intent checkIn = new Intent(app, ReportDamagesActivity.class).putExtra("vehicle_id", rental.getVehicle().getVehicleId())
                .putExtra("rental", rental).putExtra("isEndRental", true).putExtra("odometer_in", 12800).putExtra("fuel_in", 6);
        inspection = Robolectric.buildActivity(ReportDamagesActivity.class, checkIn).setup().visible().get();
        // Cleared so that later reads of started activities see only what the info buttons start,
        // not what the screen started while being set up.
        shadowOf(inspection).clearNextStartedActivities();
    }

    /**
     * Seeds an earlier damage of vehicle 3, the inspected one. ImageNumber decides which side's
     * button lists it: the tests show 6 and 7 under the odometer's button, 3 under none of them.
     */
    private void damage(int imageNumber, String description, String date) {
        JsonObject row = new JsonObject();
        row.addProperty("VehicleId", 3);
        row.addProperty("AgreementId", 3);
        row.addProperty("ImageNumber", imageNumber);
        row.addProperty("DamageImage", "RCDamagesDetailImages/1/seed-front.png");
        row.addProperty("ImageDescription", description);
        row.addProperty("Date", date);
        backend.server.store.insert("damages", "DamageId", row);
    }

    @Test
    public void aSideWithoutEarlierDamagesOpensNoList() {
        // Only an image-number-0 damage exists, so an empty result proves the driver-front button
        // filters by side, not that the table is empty.
        damage(0, "Scratch on the hood", "12/01/2026 09:30 AM");
        inspection.findViewById(R.id.driverFrontInfo_iv).performClick();

        // The lookup goes to the server, so the toast is polled for rather than asserted at once.
        Backend.until(() -> "No Images".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(inspection).getNextStartedActivity());
    }

    @Test
    public void theOdometerButtonListsTheOdometerAndDashboardDamages() throws Exception {
        damage(6, "Odometer glass cracked", "12/01/2026 09:30 AM");
        damage(7, "Dashboard stained", "12/05/2026 11:00 AM");
        // A rear damage of the same vehicle, which must stay out of the odometer list.
        damage(3, "Rear bumper dent", "12/06/2026 10:00 AM");
        // The odometer's frame (and its info button) shows once the odometer is photographed.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // Without an activity answering ACTION_IMAGE_CAPTURE in the default category, no camera
        // app can be started for the slot.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        inspection.findViewById(R.id.OD).performClick();
        // The first entry of the dialog the slot opens is the one that starts the capture intent
        // read next.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(0);
        Intent shot = shadowOf(inspection).getNextStartedActivityForResult().intent;
        // Plays the camera app: writes a JPEG into the Uri the app named in EXTRA_OUTPUT.
        try (OutputStream out = app.getContentResolver().openOutputStream(shot.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(inspection).receiveResult(shot, Activity.RESULT_OK, null);
        // Drops the capture intent so the wait below finds the screen opened by the info button.
        shadowOf(inspection).clearNextStartedActivities();

        inspection.findViewById(R.id.odometerInfo_iv).performClick();
        Intent[] opened = new Intent[1];
        // A one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals.
        Backend.until(() -> (opened[0] = shadowOf(inspection).getNextStartedActivity()) != null);
        PreviousDamageActivity screen = Robolectric.buildActivity(PreviousDamageActivity.class, opened[0]).setup().visible().get();
        assertEquals("Previous Damages: Odometer / Dashboard", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.rv_previous_damages);
        // Two rows, odometer (6) and dashboard (7); the rear bumper (3) is left out.
        assertEquals(2, list.getAdapter().getItemCount());
        // Lets the RecyclerView lay out its rows before getChildAt is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The dashboard row comes first; it is later in both date and image number.
        assertEquals("Dashboard stained", ((TextView) list.getChildAt(0).findViewById(R.id.tv_previous_damage_description)).getText().toString());
    }
}
