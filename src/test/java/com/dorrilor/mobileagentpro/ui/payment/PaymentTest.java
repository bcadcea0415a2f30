package com.dorrilor.mobileagentpro.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.dorrilor.mobileagentpro.ui.chargesSummary.ChargesSummaryActivity;
import com.dorrilor.mobileagentpro.ui.login.LoginActivity;
import com.dorrilor.mobileagentpro.ui.main.search.SearchResultActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Payments on the payment screen as check-out, check-in and the search's "Add payment" open it: cash, a stored
 * card (charge or authorisation, CVV per setting), a card added to the customer on the way, and 3-D Secure.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * api() builds its own client with this token, so it must match the one stored in the
     * preferences.
     */
    private static final String TOKEN = "tok-acme-agent-0003";
    private static final String MAIL = "agent@acmefleet.example";

    @Rule
    public Backend backend = new Backend();

    private LoginPreferenceUtil prefs;
    /**
     * payments() looks only at rows added after this count, so seeded payments on the same
     * reservation or rental are ignored.
     */
    private int seededPayments;

    @Before
    public void signedIn() {
        prefs = new LoginPreferenceUtil(RuntimeEnvironment.getApplication());
        prefs.setServerName(backend.server.hostAndPort());
        prefs.setClientID("1");
        prefs.setActivationToken(TOKEN);
        prefs.setMail(MAIL);
        prefs.setLocationId("1");
        seededPayments = backend.server.store.table("payments").size();
    }

    private RestfulAPIs api() {
        return RetrofitService.getClientService(backend.server.hostAndPort(), "1", TOKEN).create(RestfulAPIs.class);
    }

    private Reservation reservation(int id) throws Exception {
        return api().getReservations(new GetReservationsRequest(id, MAIL)).execute().body().getReservations().get(0);
    }

    private Rental rental(int id) throws Exception {
        return api().getRentals(new GetRentalsRequest(id, MAIL)).execute().body().getRentals().get(0);
    }

    /** Check-out as ReservationDetailsActivity.goToPaymentScreen opens it. */
    private static Intent checkOut(Reservation reservation) {
        return new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("reservation", reservation)
                .putExtra("fuel_out", 6).putExtra("odometer_out", 12500);
    }

    /** Opens the screen and waits for the customer's cards to fill the payment method list. */
    private static ActivityController<PaymentActivity> open(Intent intent) {
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class, intent).setup();
        Backend.until(() -> spinner(controller.get()).getAdapter() != null);
        return controller;
    }

    private static Spinner spinner(PaymentActivity screen) {
        return screen.findViewById(R.id.PaymentSpinner);
    }

    /**
     * Idling runs the selection listener so the form fields for the method are shown. The tests
     * use position 0 for none chosen, 1 for cash, 2 to add a new card and 3 for a stored card.
     */
    private static void choose(PaymentActivity screen, int position) {
        spinner(screen).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An empty string is allowed here, which is how the empty-amount check is exercised.
     */
    private static void pay(PaymentActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.PaymentTotalAmount)).setText(amount);
        screen.findViewById(R.id.PaymentPayBTN).performClick();
    }

    /** The message of the first dialog (not the progress dialog) the screen shows after the server answered. */
    private static String answer() {
        // Waits in real time because the server answers on another thread.
        Backend.until(() -> message() != null);
        return shadowOf(message()).getMessage().toString();
    }

    /** The last message dialog shown (the progress dialogs aside). */
    private static AlertDialog message() {
        AlertDialog last = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) last = (AlertDialog) d;
        }
        return last;
    }

    private String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The payments the test made on the reservation or rental. */
    private List<JsonObject> payments(String key, int id) {
        List<JsonObject> all = backend.server.store.table("payments");
        return all.subList(seededPayments, all.size()).stream()
                .filter(p -> !p.get(key).isJsonNull() && p.get(key).getAsInt() == id).collect(Collectors.toList());
    }

    @Test
    public void aCashPaymentAtCheckOutIsRecordedAndNextGoesOnToTheChargesSummary() throws Exception {
        PaymentActivity screen = open(checkOut(reservation(1))).get();
        String balance = ((EditText) screen.findViewById(R.id.PaymentTotalAmount)).getText().toString();
        // A positive balance makes the cash payment a real amount. Afterwards the field resets to
        // "0" and the balance row reads "0.00".
        assertTrue(Double.parseDouble(balance) > 0);

        choose(screen, 1);
        pay(screen, balance);

        assertEquals(text(R.string.payment_processed), answer());
        List<JsonObject> recorded = payments("ReservationId", 1);
        assertEquals(1, recorded.size());
        assertEquals("Cash", recorded.get(0).get("Method").getAsString());
        assertEquals(Double.parseDouble(balance), recorded.get(0).get("Amount").getAsDouble(), 0.001);
        assertEquals(MAIL, recorded.get(0).get("AdminId").getAsString());
        assertEquals("0", ((EditText) screen.findViewById(R.id.PaymentTotalAmount)).getText().toString());
        // Reads the reservation from the server again so that the balance reflects the payment.
        assertEquals("0.00", reservation(1).getQuoteCalculateDTO().getChargeSummaryDTO().stream()
                .filter(r -> r.getCharge().startsWith("Balance")).findFirst().get().getRate());

        screen.findViewById(R.id.PaymentNext).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChargesSummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ((Reservation) next.getParcelableExtra("reservation")).getReservationId().intValue());
        assertEquals(12500, next.getIntExtra("odometer_out", -1));
        assertEquals(6, next.getIntExtra("fuel_out", -1));
    }

    @Test
    public void aStoredCardIsChargedWithTheCvvWhenTheSettingShowsIt() throws Exception {
        prefs.setShowCvv(true);
        PaymentActivity screen = open(checkOut(reservation(1))).get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.PaymentCvv_container).getVisibility());

        choose(screen, 3);
        ((EditText) screen.findViewById(R.id.et_cvv)).setText("123");
        pay(screen, "80");

        assertEquals(text(R.string.payment_processed), answer());
        JsonObject charge = payments("ReservationId", 1).get(0);
        assertEquals("Charge", charge.get("Kind").getAsString());
        assertEquals("Visa", charge.get("Method").getAsString());
        // At check-out for reservation 1, position 3 is the stored card with id 1.
        assertEquals(1, charge.get("CustomerCreditCardId").getAsInt());
        assertEquals(80.0, charge.get("Amount").getAsDouble(), 0.001);
    }

    @Test
    public void atCheckInTheCardIsOnlyAuthorisedWhenAuthOnCheckoutIsSetAndNoCvvIsAsked() throws Exception {
        // With authOnCheckout set, check-in ticks authorize-only in advance and hides the CVV
        // field.
        prefs.setAuthOnCheckout(true);
        Intent checkIn = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("rental", rental(2))
                .putExtra("isEndRental", true).putExtra("odometer_in", 30500).putExtra("fuel_in", 10);
        PaymentActivity screen = open(checkIn).get();
        assertEquals(View.GONE, screen.findViewById(R.id.PaymentCvv_container).getVisibility());
        assertTrue(((CheckBox) screen.findViewById(R.id.auth_only_cb)).isChecked());

        choose(screen, 3);
        pay(screen, "150");

        assertEquals(text(R.string.payment_processed), answer());
        JsonObject auth = payments("RentalId", 2).get(0);
        assertEquals("Auth", auth.get("Kind").getAsString());
        assertEquals(3, auth.get("CustomerCreditCardId").getAsInt());
    }

    @Test
    public void aScannedCardIsAddedToTheCustomerWithThePayMethodOfItsTypeAndOffered() throws Exception {
        ActivityController<PaymentActivity> controller = open(checkOut(reservation(1)));
        PaymentActivity screen = controller.get();
        int before = spinner(screen).getCount();
        choose(screen, 2);
        // Next stays hidden while the new-card form is chosen, until the card has been added.
        assertEquals(View.GONE, screen.findViewById(R.id.PaymentNext).getVisibility());

        screen.findViewById(R.id.iv_scan_cc).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CardIOActivity.class.getName(), scan.getComponent().getClassName());
        // The screen is paused while the scanner is on top. The result is delivered in between,
        // before it resumes.
        controller.pause();
        shadowOf(screen).receiveResult(scan, android.app.Activity.RESULT_OK, new Intent()
                .putExtra(CardIOActivity.EXTRA_SCAN_RESULT, new CreditCard("5555555555554444", 7, 2031, "JOHN SMITH")));
        controller.resume();
        assertEquals("31", ((EditText) screen.findViewById(R.id.PaymentNewCreditCardExYear)).getText().toString());
        assertEquals("JOHN SMITH", ((EditText) screen.findViewById(R.id.PaymentNewCreditCardCustomerName)).getText().toString());

        screen.findViewById(R.id.PaymentNewCreditCardBTN).performClick();

        assertEquals(text(R.string.new_credit_card_added_successfully), answer());
        JsonObject card = backend.server.store.where("creditCards", c -> c.get("CustomerId").getAsInt() == 1
                && "5555555555554444".equals(c.get("Number").getAsString())).get(0);
        assertEquals(2, card.get("PayMethodId").getAsInt());
        assertEquals(2031, card.get("ExpiryYear").getAsInt());
        // After the card is added the list reloads; this waits for exactly one more entry than
        // before.
        Backend.until(() -> spinner(screen).getAdapter() != null && spinner(screen).getCount() == before + 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.PaymentNext).getVisibility());
    }

    @Test
    public void aThreeDSecurePaymentIsChargedOnceTheCardHolderAuthenticatesOnTheBankPage() throws Exception {
        prefs.set3DSEnabled(true);
        PaymentActivity screen = open(checkOut(reservation(1))).get();
        choose(screen, 3);
        ((EditText) screen.findViewById(R.id.et_cvv)).setText("123");
        pay(screen, "95.5");

        // With 3-D Secure the app opens the bank page instead of answering with a dialog. The
        // transaction stays Pending until the card holder authenticates.
        Backend.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        int transactionId = opened.getIntExtra("transactionId", -1);
        assertEquals("Pending", backend.server.store.table("transactions").get(0).get("Status").getAsString());

        WebViewActivity secure = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        WebView web = secure.findViewById(R.id.web_view_three_d_secure);
        ShadowWebView page = shadowOf(web);
        HttpUrl url = HttpUrl.get(page.getLastLoadedUrl());
        // The page comes from the configured server and carries the ClientId header, as the app's
        // API calls do.
        assertEquals(backend.server.hostAndPort(), url.host() + ":" + url.port());
        assertEquals("/api/Quote/ThreeDSecure", url.encodedPath());
        assertEquals(String.valueOf(transactionId), url.queryParameter("transactionId"));
        assertEquals("1", page.getLastAdditionalHttpHeaders().get("ClientId"));

        // The card holder taps "Authenticate" on the bank's page; the WebView then reports the page it landed on.
        HttpUrl done = url.resolve(link(get(url), "approve"));
        get(done);
        // The shadow WebView does not navigate, so the landing page is reported to the client by
        // hand after the test fetched it.
        page.getWebViewClient().onPageFinished(web, done.toString());

        assertEquals(text(R.string.payment_processed), answer());
        JsonObject charge = payments("ReservationId", 1).get(0);
        assertEquals("Card (3-D Secure)", charge.get("Method").getAsString());
        assertEquals(95.5, charge.get("Amount").getAsDouble(), 0.001);
        message().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the success dialog closes the bank page.
        assertTrue(secure.isFinishing());
    }

    @Test
    public void aDeclinedThreeDSecureCheckRecordsNothingAndKeepsThePageOpen() throws Exception {
        prefs.set3DSEnabled(true);
        PaymentActivity screen = open(checkOut(reservation(1))).get();
        choose(screen, 3);
        pay(screen, "50");
        // 3-D Secure requires the CVV even though showCvv is not set here, so the first tap is
        // refused.
        assertEquals(text(R.string.please_set_cvv), ((EditText) screen.findViewById(R.id.et_cvv)).getError().toString());
        ((EditText) screen.findViewById(R.id.et_cvv)).setText("123");
        screen.findViewById(R.id.PaymentPayBTN).performClick();
        Backend.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        WebViewActivity secure = Robolectric.buildActivity(WebViewActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        HttpUrl url = HttpUrl.get(shadowOf((WebView) secure.findViewById(R.id.web_view_three_d_secure)).getLastLoadedUrl());
        get(url.resolve(link(get(url), "decline")));

        // Done after a decline shows the not-completed message and leaves the page open.
        secure.findViewById(R.id.btn_three_d_secure_done).performClick();

        assertEquals(text(R.string.three_d_secure_not_completed), answer());
        message().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(secure.isFinishing());
        assertTrue(payments("ReservationId", 1).isEmpty());
    }

    @Test
    public void theSearchsAddPaymentModeTakesAPaymentOnTheRentalAndFinishesWithoutTheSummary() {
        // isPayment puts the search into add-payment mode, which opens the payment screen for the
        // tapped row.
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SearchResultActivity.class).putExtra("isPayment", true).putExtra("searchReservations", false).putExtra("searchRentals", true)
                .putExtra("searchRentalNumber", "RA5002")).setup().get();
        RecyclerView rentals = firstRow(search, R.id.rentals_list_recyclerView);
        rentals.getChildAt(0).performClick();

        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
        PaymentActivity screen = open(intent).get();
        assertEquals("Add Payment", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        // In this mode Next is labelled Finish and closes the screen without opening the charges
        // summary.
        assertEquals("Finish", ((Button) screen.findViewById(R.id.PaymentNext)).getText().toString());
        choose(screen, 1);
        pay(screen, "25");
        assertEquals(text(R.string.payment_processed), answer());
        assertEquals("Cash", payments("RentalId", 2).get(0).get("Method").getAsString());

        screen.findViewById(R.id.PaymentNext).performClick();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void inAddPaymentModeAReservationAlreadyTurnedIntoARentalIsRefused() {
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SearchResultActivity.class).putExtra("isPayment", true).putExtra("searchReservations", true).putExtra("searchRentals", false)
                .putExtra("searchReservationNumber", "RES1005")).setup().get();
        firstRow(search, R.id.reservations_list_recyclerView).getChildAt(0).performClick();

        assertNull(shadowOf(search).getNextStartedActivity());
        // A reservation already converted into a rental is refused with a toast, and nothing is
        // started.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This reservation is already converted into a rental."));
    }

    @Test
    public void anEmptyAmountOrNoPaymentMethodIsRefusedBeforeAnythingIsSent() throws Exception {
        PaymentActivity screen = open(checkOut(reservation(1))).get();
        // The empty amount is caught first. With an amount but no method chosen, a toast refuses
        // the payment.
        pay(screen, "");
        assertEquals(text(R.string.please_set_amount), ((EditText) screen.findViewById(R.id.PaymentTotalAmount)).getError().toString());
        pay(screen, "10");
        assertEquals(text(R.string.please_select_a_payment_method), ShadowToast.getTextOfLatestToast());
        // Runs anything posted, so a request sent anyway would have recorded a payment before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(payments("ReservationId", 1).isEmpty());
    }

    @Test
    public void tickingTheCardReaderAfterChoosingCashStartsTheReaderInsteadOfRecordingCash() throws Exception {
        PaymentActivity screen = open(checkOut(reservation(1))).get();
        // Cash is chosen first; the ticked card reader still takes over.
        choose(screen, 1);
        ((CheckBox) screen.findViewById(R.id.use_syvivia_cb)).setChecked(true);
        pay(screen, "40");

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PendingTransActionActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(payments("ReservationId", 1).isEmpty());
    }

    @Test
    public void aPaymentTheServerRefusesShowsItsReason() throws Exception {
        prefs.setShowCvv(true);
        PaymentActivity screen = open(checkOut(reservation(1))).get();
        choose(screen, 3);
        ((EditText) screen.findViewById(R.id.et_cvv)).setText("12");
        pay(screen, "30");

        assertEquals("The CVV is not valid.", answer());
        assertTrue(payments("ReservationId", 1).isEmpty());
    }

    @Test
    public void aRejectedActivationTokenLogsOutToTheLoginScreen() throws Exception {
        Reservation reservation = reservation(1);
        // The token is changed only after the reservation was fetched with the valid one, so only
        // the screen's own requests are rejected.
        prefs.setActivationToken("tok-no-longer-valid");
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, checkOut(reservation)).setup().get();

        Backend.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Your Activation Code is Not Valid.", ShadowToast.getTextOfLatestToast());
    }

    /** The search results list once the server answered, laid out so its rows can be tapped. */
    private static RecyclerView firstRow(SearchResultActivity search, int listId) {
        Backend.until(() -> {
            RecyclerView list = search.findViewById(listId);
            if (list == null) return false;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        return search.findViewById(listId);
    }

    private static String get(HttpUrl url) throws Exception {
        try (okhttp3.Response r = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            // Any status other than 200 fails the test.
            assertEquals(200, r.code());
            return r.body().string();
        }
    }

    private static String link(String html, String id) {
        // Expects the id attribute directly followed by href, both double-quoted. On failure the
        // page HTML is the assertion message.
        Matcher m = Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(html);
        assertTrue(html, m.find());
        return m.group(1);
    }
}
