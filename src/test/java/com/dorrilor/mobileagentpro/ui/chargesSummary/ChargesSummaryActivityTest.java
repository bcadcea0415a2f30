package com.dorrilor.mobileagentpro.ui.chargesSummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.GetRentalsRequest;
import com.dorrilor.mobileagentpro.models.request.GetReservationsRequest;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.contract.ContractActivity;
import com.dorrilor.mobileagentpro.ui.login.LoginActivity;
import com.dorrilor.mobileagentpro.ui.payment.PaymentActivity;
import com.dorrilor.mobileagentpro.ui.signaturesList.SignaturesActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The summary step of check-out and check-in, opened by the payment screen's Next: the charges, the
 * customer's signature (and the location's extra signatures), TAMM when on, then starting or ending
 * the rental and opening its contract.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChargesSummaryActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Writes a signed-in agent pointed at the stub; the TAMM user and password are set only when
     * tamm is on, otherwise null.
     */
    private LoginPreferenceUtil signIn(String mail, String location, boolean tamm) {
        LoginPreferenceUtil prefs = new LoginPreferenceUtil(RuntimeEnvironment.getApplication());
        prefs.setIsSignedIn(true);
        prefs.setServerName(backend.server.hostAndPort());
        prefs.setClientID("1");
        prefs.setActivationToken("tok-acme-agent-0003");
        prefs.setMail(mail);
        prefs.setLocationId(location);
        prefs.setTAMMEnabled(tamm);
        prefs.setTAMMUserName(tamm ? "tamm.acme" : null);
        prefs.setTAMMPassword(tamm ? "Tamm-Secret-1" : null);
        return prefs;
    }

    /**
     * A client with the same server, client ID and token as the signed-in agent, used to fetch
     * fixtures through the app's own API.
     */
    private RestfulAPIs api() {
        return RetrofitService.getClientService(backend.server.hostAndPort(), "1", "tok-acme-agent-0003").create(RestfulAPIs.class);
    }

    private Reservation reservation(int id) throws Exception {
        // Takes the first match, so the id must exist in the stub's data; an empty list throws
        // here.
        return api().getReservations(new GetReservationsRequest(id, "agent@acmefleet.example")).execute().body().getReservations().get(0);
    }

    private Rental rental(int id) throws Exception {
        return api().getRentals(new GetRentalsRequest(id, "agent@acmefleet.example")).execute().body().getRentals().get(0);
    }

    /** Presses Next on the payment screen opened with these extras and opens the summary it starts. */
    private ChargesSummaryActivity summaryFrom(Intent payment) {
        PaymentActivity paymentScreen = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        paymentScreen.findViewById(R.id.PaymentNext).performClick();
        // No looper step runs between the click and this line, so Next must start the summary
        // synchronously.
        Intent next = shadowOf(paymentScreen).getNextStartedActivity();
        assertEquals(ChargesSummaryActivity.class.getName(), next.getComponent().getClassName());
        ChargesSummaryActivity summary = Robolectric.buildActivity(ChargesSummaryActivity.class, next).setup().get();
        WebView charges = summary.findViewById(R.id.ChargesSummaryWebView);
        // The summary counts as ready once its charges page has been loaded into the WebView.
        until(() -> shadowOf(charges).getLastLoadDataWithBaseURL() != null);
        return summary;
    }

    private static void sign(SignaturePad pad) {
        // One stroke: a down at 20,20, five moves 20 ms apart ending at 95,60, and an up there at
        // 120 ms.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 5; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 20 + 15 * i, 20 + 8 * i, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 95, 60, 0));
    }

    private static void signAndNext(ChargesSummaryActivity summary) {
        sign(summary.findViewById(R.id.DialogSignaturePad));
        summary.findViewById(R.id.ChargesSummaryNext).performClick();
    }

    /** Runs the main looper, letting its clock move on (the contract opens after a 5 s timer), until the condition holds. */
    private static void until(BooleanSupplier condition) {
        // Unlike Backend.until, each pass also moves the looper clock on by 100 ms so delayed
        // tasks fire; the limit is 20 s of wall time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static Intent contractOpened() {
        Intent[] found = new Intent[1];
        until(() -> {
            // Each call removes one started activity; anything but the contract is dropped, and a
            // contract once found is kept.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(ContractActivity.class.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void checkOutStartsTheRentalAndOpensItsContract() throws Exception {
        signIn("agent@acmefleet.example", "1", false);
        Intent payment = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("reservation", reservation(1)).putExtra("odometer_out", 12500).putExtra("fuel_out", 16)
                .putExtra("po_number", "PO-7").putExtra("ro_number", "");
        ChargesSummaryActivity summary = summaryFrom(payment);
        assertTrue(shadowOf((WebView) summary.findViewById(R.id.ChargesSummaryWebView)).getLastLoadDataWithBaseURL().data.contains("Total"));

        signAndNext(summary);
        Intent contract = contractOpened();

        // Looked up by reservation because the rental's own id is assigned by the stub.
        JsonObject rental = backend.server.store.find("rentals", "ReservationId", 1);
        assertEquals("Open", rental.get("Status").getAsString());
        assertEquals(12500, rental.get("OdometerOut").getAsInt());
        assertEquals("PO-7", rental.get("PONumber").getAsString());
        // Check-out puts the vehicle on rent and stores exactly one signature image.
        assertEquals("On Rent", backend.server.store.find("vehicles", "VehicleId", 1).get("Status").getAsString());
        assertEquals(1, backend.server.store.table("validationImages").size());
        assertEquals(rental.get("RentalID").getAsInt(), contract.getIntExtra("rental_id", -1));
        assertEquals(rental.get("RANumber").getAsString(), contract.getStringExtra("rental_number"));
        assertTrue(contract.getStringExtra("contract_url").endsWith("api/Rental/Contract/" + contract.getStringExtra("contract_signed_id")));
    }

    /** The TAMM agent's check-out at Riyadh: the location's extra signatures, the one-time code, the authorisation. */
    @Test
    public void tammCheckOutTakesTheExtraSignaturesAndTheDrivingAuthorisation() throws Exception {
        // Location 3 with TAMM on, which makes the summary ask for extra signatures first.
        signIn("tamm.agent@acmefleet.example", "3", true);
        ChargesSummaryActivity summary = summaryFrom(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("reservation", reservation(6)).putExtra("odometer_out", 9050).putExtra("fuel_out", 12));

        // The payment screen's start of the summary stays in Robolectric's for-result list: wait for the summary's own.
        until(() -> SignaturesActivity.class.getName().equals(shadowOf(summary).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        // Kept because its intent is needed again to deliver the result back.
        ShadowActivity.IntentForResult asked = shadowOf(summary).getNextStartedActivityForResult();
        SignaturesActivity signatures = Robolectric.buildActivity(SignaturesActivity.class, asked.intent).setup().get();
        // Two extra signatures, each drawn then confirmed; after the second the screen finishes.
        for (int i = 0; i < 2; i++) {
            sign(signatures.findViewById(R.id.signatures_pad));
            signatures.findViewById(R.id.btn_signatures_next).performClick();
        }
        assertTrue(signatures.isFinishing());
        // Activities built separately are not linked by Robolectric, so the result is handed to
        // the summary by hand.
        shadowOf(summary).receiveResult(asked.intent, shadowOf(signatures).getResultCode(), shadowOf(signatures).getResultIntent());

        signAndNext(summary);
        // With TAMM on, Next opens the one-time code dialog instead of the contract.
        until(() -> otpDialog() != null);
        // The stub records the code it issued, so the test reads the right one from there.
        JsonObject otp = backend.server.store.table("tammOtps").get(0);
        assertEquals("1012345678", otp.get("IdNumber").getAsString());
        ((EditText) otpDialog().findViewById(R.id.et_sms_code)).setText(otp.get("Otp").getAsString());
        otpDialog().findViewById(R.id.confirm_btn).performClick();
        Intent contract = contractOpened();

        JsonObject rental = backend.server.store.find("rentals", "ReservationId", 6);
        // The rental must carry the number of an authorisation the stub issued for this driver and
        // plate.
        JsonObject authorisation = backend.server.store.find("tammAuthorizations", "AuthorizationNumber", rental.get("TAMMAuthorizationNumber").getAsString());
        assertEquals("1012345678", authorisation.get("IdNumber").getAsString());
        assertEquals("1234", authorisation.get("PlateNumber").getAsString());
        // The extra signatures may upload after the contract opens, so this waits for both.
        until(() -> backend.server.store.where("signatures", g -> g.get("ReservationId").getAsInt() == 6).size() == 2);
        // This contract opens as a local PDF file whose first four bytes read %PDF.
        assertTrue(contract.getBooleanExtra("isPDF", false));
        byte[] pdf = Files.readAllBytes(new File(contract.getStringExtra("pdfPath")).toPath());
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.ISO_8859_1));
    }

    /**
     * A wrong one-time code is refused by TAMM; skipping it lets the check-out go on without an authorisation (not
     * with the one an earlier check-out left behind).
     */
    @Test
    public void aRefusedCodeCanBeSkipped() throws Exception {
        // A stale authorisation number is stored first, to show it is not reused.
        signIn("tamm.agent@acmefleet.example", "3", true).setAuthorizationNumber("TA7001");
        ChargesSummaryActivity summary = summaryFrom(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("reservation", reservation(6)));
        signAndNext(summary);
        until(() -> otpDialog() != null);
        ((EditText) otpDialog().findViewById(R.id.et_sms_code)).setText("000000x");
        otpDialog().findViewById(R.id.confirm_btn).performClick();

        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "The OTP is not valid.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // The alert's positive button is the skip: the check-out carries on to the contract.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        contractOpened();

        JsonObject rental = backend.server.store.find("rentals", "ReservationId", 6);
        assertEquals("Open", rental.get("Status").getAsString());
        // Empty, not TA7001: the number left by the earlier check-out must not be sent.
        assertEquals("", rental.get("TAMMAuthorizationNumber").getAsString());
        // Only the authorisation already in the stub's data; the refused code created none.
        assertEquals(1, backend.server.store.table("tammAuthorizations").size());
    }

    private static AlertDialog otpDialog() {
        // Only a showing dialog with the code field counts, so the refusal alert is never taken
        // for it.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.et_sms_code) != null ? d : null;
    }

    @Test
    public void checkInEndsTheRental() throws Exception {
        signIn("agent@acmefleet.example", "1", false);
        ChargesSummaryActivity summary = summaryFrom(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("rental", rental(1)).putExtra("isEndRental", true).putExtra("odometer_in", 15420).putExtra("fuel_in", 10));
        assertEquals("End Rental (4/4)", ((TextView) summary.findViewById(R.id.ChargesSummaryNext)).getText().toString());

        signAndNext(summary);
        Intent contract = contractOpened();

        JsonObject rental = backend.server.store.find("rentals", "RentalID", 1);
        assertEquals("Closed", rental.get("Status").getAsString());
        assertEquals(15420, rental.get("OdometerIn").getAsInt());
        assertEquals(10, rental.get("FuelIn").getAsInt());
        // Ending rental 1 makes its vehicle, number 3 in the stub's data, available again.
        assertEquals("Available", backend.server.store.find("vehicles", "VehicleId", 3).get("Status").getAsString());
        assertEquals(1, contract.getIntExtra("rental_id", -1));
        assertEquals("Check-in", backend.server.store.find("agreementSigns", "AgreementSignId",
                Integer.parseInt(contract.getStringExtra("contract_signed_id"))).get("Action").getAsString());
    }

    @Test
    public void tammCheckInCancelsTheAuthorisationFirst() throws Exception {
        signIn("tamm.agent@acmefleet.example", "3", true);
        ChargesSummaryActivity summary = summaryFrom(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("rental", rental(5)).putExtra("isEndRental", true).putExtra("odometer_in", 5300).putExtra("fuel_in", 16));

        signAndNext(summary);
        contractOpened();

        // TA7001 belongs to rental 5 in the stub's data; check-in must cancel it.
        assertEquals("Cancelled", backend.server.store.find("tammAuthorizations", "AuthorizationNumber", "TA7001").get("Status").getAsString());
        assertEquals("Closed", backend.server.store.find("rentals", "RentalID", 5).get("Status").getAsString());
    }

    /** Adding a driver signs a new contract for the open rental (action type 2); its signed-contract id goes on. */
    @Test
    public void anAdditionalDriverGetsANewContract() throws Exception {
        signIn("agent@acmefleet.example", "1", false);
        ChargesSummaryActivity summary = summaryFrom(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("rental", rental(1)).putExtra("isAdditionalDriver", true));
        assertEquals("Next", ((TextView) summary.findViewById(R.id.ChargesSummaryNext)).getText().toString());

        signAndNext(summary);
        Intent contract = contractOpened();

        // A new signed-contract record tied to the same rental, which stays open.
        JsonObject sign = backend.server.store.find("agreementSigns", "AgreementSignId", Integer.parseInt(contract.getStringExtra("contract_signed_id")));
        assertEquals("Additional driver", sign.get("Action").getAsString());
        assertEquals(1, sign.get("RentalId").getAsInt());
        assertEquals("Open", backend.server.store.find("rentals", "RentalID", 1).get("Status").getAsString());
    }

    /** Modifying a rental (from its details screen through payment) signs a modification contract (action type 4). */
    @Test
    public void aModifiedRentalGetsAModificationContract() throws Exception {
        signIn("agent@acmefleet.example", "1", false);
        ChargesSummaryActivity summary = summaryFrom(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("rental", rental(2)).putExtra("isModifyRental", true).putExtra("odometer_in", 30200).putExtra("fuel_in", 16));
        assertEquals("Update Rental", ((TextView) summary.findViewById(R.id.ChargesSummaryNext)).getText().toString());

        signAndNext(summary);
        Intent contract = contractOpened();

        assertEquals("Modification", backend.server.store.find("agreementSigns", "AgreementSignId",
                Integer.parseInt(contract.getStringExtra("contract_signed_id"))).get("Action").getAsString());
        assertEquals("Open", backend.server.store.find("rentals", "RentalID", 2).get("Status").getAsString());
    }

    @Test
    public void anUnreachableServerIsToldAndTheScreenStaysUsable() throws Exception {
        LoginPreferenceUtil prefs = signIn("agent@acmefleet.example", "1", false);
        Intent payment = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("reservation", reservation(1));
        // Binding port 0 and closing it leaves a port with no listener, so calls fail at once.
        try (ServerSocket closed = new ServerSocket(0)) {
            // Changed only after the fixture was fetched, so just the screens meet the dead
            // server.
            prefs.setServerName("localhost:" + closed.getLocalPort());
        }
        PaymentActivity paymentScreen = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        paymentScreen.findViewById(R.id.PaymentNext).performClick();
        // Built without summaryFrom, since no charges page will ever load.
        ChargesSummaryActivity summary = Robolectric.buildActivity(ChargesSummaryActivity.class,
                shadowOf(paymentScreen).getNextStartedActivity()).setup().get();

        until(() -> summary.getString(R.string.server_connection_error).equals(ShadowToast.getTextOfLatestToast()));
        // The failure must not leave the progress dialog up and blocking the screen.
        assertFalse(ChargesSummaryActivity.progressDialog.isShowing());
    }

    @Test
    public void anUnsignedNextIsRefused() throws Exception {
        signIn("agent@acmefleet.example", "1", false);
        ChargesSummaryActivity summary = summaryFrom(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("reservation", reservation(1)));

        summary.findViewById(R.id.ChargesSummaryNext).performClick();

        assertEquals(summary.getString(R.string.signature_is_required), ShadowToast.getTextOfLatestToast());
        // Refused on the device: nothing was uploaded and no rental created.
        assertTrue(backend.server.store.table("validationImages").isEmpty());
        assertNull(backend.server.store.find("rentals", "ReservationId", 1));
    }

    /** A code deactivated while the agent signs: the server answers 401 and the app signs out to the login. */
    @Test
    public void aDeactivatedCodeSignsOut() throws Exception {
        LoginPreferenceUtil prefs = signIn("agent@acmefleet.example", "1", false);
        ChargesSummaryActivity summary = summaryFrom(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("reservation", reservation(1)));
        // Deactivated after the summary loaded, so it is the Next call that the server answers
        // with 401.
        backend.server.store.find("activationCodes", "ActivationCode", "ACME-0003-TAKEN").addProperty("IsActive", false);

        signAndNext(summary);

        until(() -> "Your Activation Code is Not Valid.".equals(ShadowToast.getTextOfLatestToast()));
        // The 401 sends the agent back to the login and clears the signed-in flag.
        assertEquals(LoginActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs.isSignedIn());
        assertNull(backend.server.store.find("rentals", "ReservationId", 1));
    }
}
