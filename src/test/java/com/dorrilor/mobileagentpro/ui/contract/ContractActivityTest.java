package com.dorrilor.mobileagentpro.ui.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.GetReservationsRequest;
import com.dorrilor.mobileagentpro.models.request.StartRentalRequest;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.models.response.StartRentalResult;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.BooleanSupplier;

/**
 * The contract screen as the charges summary opens it after a check-out: the contract from its URL or as a
 * local PDF (uploaded back), printing, going on to the inspection and e-mailing the signed contract.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractActivityTest {
    /**
     * Creates the stub backend that the server address, store and call log below come from.
     */
    @Rule
    public Backend backend = new Backend();

    private LoginPreferenceUtil prefs;
    private Reservation reservation;

    /**
     * Matches the server, client id and token that checkedOut passes to RetrofitService, so the
     * screen's calls and the test's own calls use the same account.
     */
    @Before
    public void signedIn() {
        prefs = new LoginPreferenceUtil(RuntimeEnvironment.getApplication());
        prefs.setIsSignedIn(true);
        prefs.setServerName(backend.server.hostAndPort());
        prefs.setClientID("1");
        prefs.setActivationToken("tok-acme-agent-0003");
        prefs.setMail("agent@acmefleet.example");
        prefs.setLocationId("1");
    }

    /** Starts RES1001 on the given agreement form; the intent ChargesSummaryActivity builds from the answer. */
    private Intent checkedOut(int agreementFormId) throws Exception {
        // The rental is started through the API rather than the check-out screens, so each test
        // starts on the contract screen.
        RestfulAPIs api = RetrofitService.getClientService(backend.server.hostAndPort(), "1", "tok-acme-agent-0003").create(RestfulAPIs.class);
        // The first reservation from the list is RES1001. It is kept in a field because the intent
        // carries it on to the inspection.
        reservation = api.getReservations(new GetReservationsRequest(1, "agent@acmefleet.example")).execute().body().getReservations().get(0);
        // In these tests, agreement form 1 answers with a contract URL only and form 2 also sends
        // PDF bytes.
        StartRentalResult r = api.startRental(new StartRentalRequest(1, reservation.getPickUpDateTime(), reservation.getDropOffDateTime(),
                12500, 16, "agent@acmefleet.example", "", null, "", "", agreementFormId)).execute().body().getStartRentalResult();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractActivity.class)
                .putExtra("contract_url", r.getContractUrl()).putExtra("rental_id", r.getRentalId())
                .putExtra("contract_signed_id", r.getAgreementSignID()).putExtra("rental_number", r.getRaNumber())
                .putExtra("reservation", reservation);
        // No bytes means an HTML contract, which the screen loads from contract_url.
        if (r.getContractUrlByte() == null) return intent.putExtra("isPDF", false);
        // The viewer reads the PDF from pdfPath, so the bytes go to a temporary file first.
        File pdf = File.createTempFile("contract", ".pdf");
        Files.write(pdf.toPath(), r.getContractUrlByte());
        // Stored as Arrays.toString text. For example, the bytes {1, 2} become "[1, 2]".
        prefs.setPdfContractBytes(Arrays.toString(r.getContractUrlByte()));
        return intent.putExtra("isPDF", true).putExtra("pdfPath", pdf.getPath());
    }

    /**
     * Polls for up to 20 s. Each round advances the main looper by 100 ms so posted work and
     * callbacks run, then sleeps 5 ms so background threads can progress. A timeout or an
     * interrupt fails the test with an AssertionError.
     */
    private static void until(BooleanSupplier condition) {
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

    /**
     * Returns the message of the latest alert only while it is showing, otherwise null.
     * ProgressDialog is an AlertDialog, so it is skipped to keep its loading text from counting as
     * an answer.
     */
    private static String shownMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && !(d instanceof ProgressDialog) && d.isShowing() && shadowOf(d).getMessage() != null ? shadowOf(d).getMessage().toString() : null;
    }

    @Test
    public void anHtmlContractIsShownFromItsUrlAndCanBePrinted() throws Exception {
        Intent opened = checkedOut(1);
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, opened).setup().get();
        WebView page = contract.findViewById(R.id.ContractWebView);

        assertEquals(opened.getStringExtra("contract_url").replace("http:", "https:"), shadowOf(page).getLastLoadedUrl());
        assertEquals("Rental #" + opened.getStringExtra("rental_number"), ((TextView) contract.findViewById(R.id.toolbar_title)).getText().toString());
        // The shadow WebView loads nothing, so the test finishes the page by hand before checking
        // the print button.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, contract.findViewById(R.id.printFAB).getVisibility());
        contract.findViewById(R.id.printFAB).performClick();
        // A successful print shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPdfContractIsShownInTheViewerAndUploadedBack() throws Exception {
        Intent opened = checkedOut(2);
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, opened).setup().get();

        assertEquals(View.VISIBLE, contract.findViewById(R.id.pdfView).getVisibility());
        // The rental row on the server, looked up by the id the activity was given.
        JsonObject rental = backend.server.store.find("rentals", "RentalID", opened.getIntExtra("rental_id", -1));
        // The upload is asynchronous, and the server keeps the PDF as Base64 text.
        until(() -> rental.has("SignedContractPdf"));
        byte[] stored = Base64.getDecoder().decode(rental.get("SignedContractPdf").getAsString());
        // The uploaded bytes must equal the file the viewer opened, byte for byte.
        assertTrue(Arrays.equals(Files.readAllBytes(new File(opened.getStringExtra("pdfPath")).toPath()), stored));
    }

    @Test
    public void goToInspectionOpensTheCheckOutInspection() throws Exception {
        // Set before the screen is built. With the inspection required, the finish button stays
        // hidden.
        prefs.setIsInspectionRequiredInCheckOut(true);
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, checkedOut(1)).setup().get();
        assertEquals(View.GONE, contract.findViewById(R.id.ContractFinish).getVisibility());

        contract.findViewById(R.id.go_to_inspection_btn).performClick();

        Intent next = shadowOf(contract).getNextStartedActivity();
        assertEquals(ReportDamagesActivity.class.getName(), next.getComponent().getClassName());
        // Both ids are 1, from the seeded RES1001.
        assertEquals(1, next.getIntExtra("reservation_id", -1));
        assertEquals(1, next.getIntExtra("vehicle_id", -1));
    }

    @Test
    public void theSignedContractIsEmailed() throws Exception {
        Intent opened = checkedOut(1);
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, opened).setup().get();

        contract.findViewById(R.id.ContractFAB).performClick();

        // Success is reported in a dialog, not a toast.
        until(() -> contract.getString(R.string.mail_sent_successfully).equals(shownMessage()));
        JsonObject mail = backend.server.store.table("sentEmails").get(0);
        // The extra is a String, while the server stores the id as a number.
        assertEquals(Integer.parseInt(opened.getStringExtra("contract_signed_id")), mail.get("AgreementSignId").getAsInt());
        // The recipient is the customer's e-mail from the seeded data.
        assertEquals("john.smith@example.com", mail.get("To").getAsString());
    }

    @Test
    public void aRefusedEmailIsRetriedFiveTimesThenGivenUp() throws Exception {
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, checkedOut(1)).setup().get();
        // Blanked after the screen is built, so only the sending is refused.
        backend.server.store.find("customers", "CustomerId", 1).addProperty("Email", "");

        contract.findViewById(R.id.ContractFAB).performClick();

        until(() -> shownMessage() != null);
        assertEquals("Contract sending is temporarily unavailable. Please try again later.", shownMessage());
        // Five calls to the endpoint in all, then the attempts stop.
        assertEquals(5, backend.server.calls().stream().filter(c -> c.endsWith("api/Rental/SendSignedContractEmail")).count());
        // No mail is recorded for a refused send.
        assertTrue(backend.server.store.table("sentEmails").isEmpty());
    }
}
