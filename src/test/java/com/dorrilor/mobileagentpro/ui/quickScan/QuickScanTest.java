package com.dorrilor.mobileagentpro.ui.quickScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.DashboardItem;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Vehicle;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.main.MainActivity;
import com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity;
import com.dorrilor.mobileagentpro.ui.startRental.StartRentalActivity;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import org.askerov.dynamicgrid.DynamicGridView;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Quick scan from the dashboard tile: the scanner screen returns the code it read, and the main
 * screen asks the server what the vehicle is doing (available: a new rental; on rent: its rental).
 */
@RunWith(RobolectricTestRunner.class)
public class QuickScanTest {
    @Rule
    public Backend backend = new Backend();

    private MainActivity main;

    @Before
    public void signedInOnTheDashboard() {
        // What the login stores (LoginPresenter.saveLoginData, default settings) and the activation dialog adds.
        LoginPreferenceUtil prefs = new LoginPreferenceUtil(RuntimeEnvironment.getApplication());
        // Signed in, so MainActivity opens on the dashboard.
        prefs.setIsSignedIn(true);
        prefs.setMail("agent@acmefleet.example");
        prefs.setPassword("Agent#2024");
        prefs.setClientID("1");
        prefs.setServerName(backend.server.hostAndPort());
        prefs.setLocationId("1");
        prefs.setLocationName("Downtown");
        prefs.setFullName("Alex Morgan");
        prefs.initDefaultSettings();
        prefs.setActivationCode("ACME-0003-TAKEN");
        prefs.setActivationToken("tok-acme-agent-0003");
        // Granted before any screen is built, so the scanner's camera permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Taps the Quick Scan tile, lets the scanner read the code (the barcode engine hands its
     * detection to the detector's processor on its own thread) and brings its result back to the
     * main screen.
     */
    private void scan(String code) throws InterruptedException {
        DynamicGridView grid = main.findViewById(R.id.dynamic_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The tile is found by its name, not by a fixed grid position. The position is passed
            // as the item id as well.
            if ("Quick Scan".equals(((DashboardItem) grid.getAdapter().getItem(i)).getName())) grid.performItemClick(null, i, i);
        }
        Intent request = shadowOf(main).getNextStartedActivity();
        // The tile must start the scanner; its intent is reused as the request code carrier when
        // the result comes back.
        assertEquals(QuickScanActivity.class.getName(), request.getComponent().getClassName());
        QuickScanActivity scanner = Robolectric.buildActivity(QuickScanActivity.class, request).setup().get();

        Barcode barcode = new Barcode();
        barcode.rawValue = code;
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, barcode);
        // Built by hand, as the barcode engine would build them. The final true marks the detector
        // as operational.
        Detector.Detections<Barcode> detections = new Detector.Detections<>(items, new Frame.Metadata(), true);
        // Delivers the same detection twice, as on consecutive frames, from a thread other than
        // the main one. The screen must still end with one RESULT_OK.
        Thread engine = new Thread(() -> {
            scanner.receiveDetections(detections);
            scanner.receiveDetections(detections);
        });
        engine.start();
        // Joined first, so whatever the scanner posted to the main thread is queued before the
        // looper is idled.
        engine.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // Hands the scanner's result to the main screen as its onActivityResult for the same
        // request.
        shadowOf(main).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    private Intent nextScreen() {
        // Only peeked until present, because the vehicle lookup answers asynchronously. The intent
        // is taken once it is there.
        Backend.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aVehicleOnRentOpensItsRental() throws Exception {
        scan("U1003");
        Intent next = nextScreen();
        assertEquals(RentalDetailsActivity.class.getName(), next.getComponent().getClassName());
        // U1003 is on rent under RA5001.
        assertEquals("RA5001", next.<Rental>getParcelableExtra("rental").getRANumber());
    }

    @Test
    public void anAvailableVehicleStartsARentalWithIt() throws Exception {
        scan("U2001");
        Intent next = nextScreen();
        assertEquals(StartRentalActivity.class.getName(), next.getComponent().getClassName());
        // The start-rental screen is told it came from a quick scan and gets the scanned vehicle.
        assertTrue(next.getBooleanExtra("isQuickScan", false));
        Vehicle vehicle = next.getParcelableExtra("vehicleObject");
        assertEquals("U2001", vehicle.getAssignedId());
        assertEquals(2, vehicle.getVehicleTypeId());
    }

    @Test
    public void aVehicleInTheShopOrAnUnknownCodeIsOnlyReported() throws Exception {
        scan("U1004");
        // Each case is awaited on its own toast before the next scan.
        Backend.until(() -> "This vehicle is currently In Shop".equals(ShadowToast.getTextOfLatestToast()));
        scan("X9999");
        Backend.until(() -> "No vehicle found for X9999".equals(ShadowToast.getTextOfLatestToast()));
        // Neither an in-shop vehicle nor an unknown code opens a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
