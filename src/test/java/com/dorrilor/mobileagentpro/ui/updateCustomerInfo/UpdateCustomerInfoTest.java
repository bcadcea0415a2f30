package com.dorrilor.mobileagentpro.ui.updateCustomerInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.GetReservationsRequest;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.login.LoginActivity;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.SessionStatusProvider;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.SessionStatusRepositoryImpl;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatusType;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.YotiSdkHomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * The customer record screen as the app opens it: edit a stored customer (a search result), add a new one (the Add
 * Customer tile), fill the form from a scanned licence, photograph a licence, and verify the customer's identity.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCustomerInfoTest {
    /** A licence's PDF417 text (AAMVA data elements). */
    private static final String LICENCE = "@\n\u001e\rANSI 636014080002DL00410278ZC03190024DLDAQY7654321\nDCSROSSI\nDACANNA\n"
            + "DBB06151990\nDBA06152031\nDAG12 HARBOR WAY\nDAISAN DIEGO\nDAJCA\nDAK921010000\nDCGUSA\n";

    @Rule
    public Backend backend = new Backend();

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() throws Exception {
        // FileProvider keeps its roots in a static cache, while every test gets a new files directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();

        VerifyIdentity.signIn(backend.server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private UpdateCustomerInfoActivity open(String extra, Object value) {
        Intent intent = new Intent(app, UpdateCustomerInfoActivity.class);
        if (value instanceof Integer) intent.putExtra(extra, (Integer) value);
        else intent.putExtra(extra, (Boolean) value);
        return Robolectric.buildActivity(UpdateCustomerInfoActivity.class, intent).setup().get();
    }

    /** The stored customer opened from a search result, once its record and lists have loaded. */
    private UpdateCustomerInfoActivity openCustomer1() {
        UpdateCustomerInfoActivity a = open("customerId", 1);
        Backend.until(() -> text(a, R.id.LicenseFirstName).equals("John") && a.updateCustomerInfoDataFragment.minimumAge == 21);
        return a;
    }

    private static String text(Activity a, int id) {
        TextView view = a.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private JsonObject customer(Object id) {
        return backend.server.store.find("customers", "CustomerId", id);
    }

    private static String field(JsonObject row, String name) {
        return row == null || !row.has(name) || row.get(name).isJsonNull() ? null : row.get(name).getAsString();
    }

    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /** Takes the photo the camera intent asks for: writes it where the intent says and returns to the screen. */
    private void takePhoto(UpdateCustomerInfoActivity a) throws Exception {
        a.findViewById(R.id.capture).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void editsAStoredCustomersPhone() {
        UpdateCustomerInfoActivity a = openCustomer1();
        type(a, R.id.phone, "+1 555-000-1111");
        a.findViewById(R.id.updateCustomerInfo).performClick();
        Backend.until(() -> "+1 555-000-1111".equals(field(customer(1), "Phone")));
        Backend.until(() -> getString(R.string.update_customer_success_message).equals(dialogMessage()));
        assertEquals("Smith", field(customer(1), "LastName"));
        assertEquals("john.smith@example.com", field(customer(1), "Email"));
    }

    @Test
    public void refusesACustomerUnderTheLocationsMinimumAge() throws Exception {
        // Opened from the reservation details' update-customer button (RES1001, John Smith).
        Reservation reservation = RetrofitService.getClientService(backend.server.hostAndPort(), "1", "tok-acme-agent-0003")
                .create(RestfulAPIs.class).getReservations(new GetReservationsRequest(1, "agent@acmefleet.example")).execute()
                .body().getReservations().get(0);
        UpdateCustomerInfoActivity a = Robolectric.buildActivity(UpdateCustomerInfoActivity.class,
                new Intent(app, UpdateCustomerInfoActivity.class).putExtra("reservation", reservation)).setup().get();
        Backend.until(() -> text(a, R.id.LicenseFirstName).equals("John") && a.updateCustomerInfoDataFragment.minimumAge == 21);
        // Turns 21 tomorrow.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        type(a, R.id.LicenseBirthDate, String.format(Locale.US, "%02d/%02d/%d", tomorrow.get(Calendar.MONTH) + 1,
                tomorrow.get(Calendar.DAY_OF_MONTH), tomorrow.get(Calendar.YEAR) - 21));
        a.findViewById(R.id.updateCustomerInfo).performClick();
        assertEquals("Minimum age is: 21 years.", ShadowToast.getTextOfLatestToast());
        type(a, R.id.LicenseBirthDate, "01/01/" + (Calendar.getInstance().get(Calendar.YEAR) - 20));
        a.findViewById(R.id.updateCustomerInfo).performClick();
        assertEquals("Minimum age is: 21 years.", ShadowToast.getTextOfLatestToast());
        type(a, R.id.LicenseBirthDate, "01/01/" + (Calendar.getInstance().get(Calendar.YEAR) - 21));
        a.findViewById(R.id.updateCustomerInfo).performClick();
        Backend.until(() -> field(customer(1), "Birthday").startsWith("01/01/"));
        assertEquals(1, backend.server.calls().stream().filter(c -> c.endsWith("api/Customer/UpdateCustomer")).count());
    }

    @Test
    public void addsANewCustomerWithACardThenUploadsTheLicencePhoto() throws Exception {
        UpdateCustomerInfoActivity a = open("addNewCustomer", true);
        Backend.until(() -> a.updateCustomerInfoDataFragment.stateList != null && a.updateCustomerInfoDataFragment.countryList != null);
        assertEquals(getString(R.string.add_new_customer), text(a, R.id.toolbar_title));
        takePhoto(a);
        type(a, R.id.LicenseFirstName, "Nora");
        type(a, R.id.LicenseLastName, "Quinn");
        type(a, R.id.customerEmail, "nora.quinn@example.com");
        type(a, R.id.phone, "+1 555-303-4040");
        type(a, R.id.LicenseAddress, "7 Elm St");
        type(a, R.id.LicenseCity, "Fresno");
        type(a, R.id.LicenseZipCode, "93650");
        type(a, R.id.LicenseDL, "Q1112223");
        type(a, R.id.LicenseBirthDate, "05/05/1980");
        type(a, R.id.LicenseLExpiryDate, "05/05/2032");
        type(a, R.id.et_card_number, "4012888888881881");
        type(a, R.id.et_expiration_month, "12");
        type(a, R.id.et_expiration_year, "30");
        type(a, R.id.et_card_holder, "Nora Q");
        a.findViewById(R.id.updateCustomerInfo).performClick();

        Backend.until(() -> getString(R.string.image_uploaded_successfully).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject added = backend.server.store.find("customers", "Email", "nora.quinn@example.com");
        assertEquals("Quinn", field(added, "LastName"));
        assertEquals("CA", field(added, "StateCode"));
        JsonObject card = backend.server.store.find("creditCards", "CustomerId", added.get("CustomerId").getAsInt());
        assertEquals("Nora Q", field(card, "CardHolderName"));
        assertEquals(added.get("CustomerId").getAsInt(), backend.server.store.find("customerFiles", "FileName", a.imageFile.getName()).get("CustomerId").getAsInt());
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && getString(R.string.add_customer_success_message).equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))));
    }

    @Test
    public void uploadsALicencePhotoOfAStoredCustomer() throws Exception {
        UpdateCustomerInfoActivity a = openCustomer1();
        takePhoto(a);
        Backend.until(() -> getString(R.string.image_uploaded_successfully).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject file = backend.server.store.find("customerFiles", "CustomerId", 1);
        assertEquals(a.imageFile.getName(), field(file, "FileName"));
        assertEquals(7, file.get("Size").getAsInt());
    }

    @Test
    public void scannedLicenceFillsTheFormOfAStoredCustomer() {
        UpdateCustomerInfoActivity a = openCustomer1();
        a.findViewById(R.id.scanDriverLicense).performClick();
        Backend.until(() -> a.getFragmentManager().findFragmentByTag("updateCustomerScanFragment") != null);
        UpdateCustomerInfoScanFragment scanner = (UpdateCustomerInfoScanFragment) a.getFragmentManager().findFragmentByTag("updateCustomerScanFragment");
        // What the barcode engine hands its processor when it reads the licence.
        Barcode barcode = new Barcode();
        barcode.rawValue = LICENCE;
        SparseArray<Barcode> found = new SparseArray<>();
        found.put(0, barcode);
        scanner.receiveDetections(new Detector.Detections<>(found, new Frame.Metadata(), true));

        Backend.until(() -> text(a, R.id.LicenseFirstName).equals("ANNA"));
        assertEquals("ROSSI", text(a, R.id.LicenseLastName));
        assertEquals("Y7654321", text(a, R.id.LicenseDL));
        assertEquals("06/15/1990", text(a, R.id.LicenseBirthDate));
        assertEquals("SAN DIEGO", text(a, R.id.LicenseCity));
        assertEquals("john.smith@example.com", text(a, R.id.customerEmail));

        type(a, R.id.phone, "+1 555-777-8888");
        a.findViewById(R.id.updateCustomerInfo).performClick();
        Backend.until(() -> "ROSSI".equals(field(customer(1), "LastName")));
        assertEquals("12 HARBOR WAY", field(customer(1), "Address"));
        assertEquals("06/15/2031", field(customer(1), "LicenseExpiry"));
    }

    @Test
    public void verifiesIdentityThenFillsTheFormFromTheReadDocument() {
        VerifyIdentity verify = VerifyIdentity.tap(backend);
        UpdateCustomerInfoActivity a = verify.screen;
        int placeholder = Integer.parseInt(field(verify.session, "customerId"));
        assertTrue(field(customer(placeholder), "Email").endsWith("@testCustomer.com"));

        // The session's steps are done; the document text the SDK uploaded in it is stored.
        verify.session.getAsJsonArray("resources").forEach(step -> step.getAsJsonObject().addProperty("state", "COMPLETED"));
        backend.server.store.table("idDocuments").add(JsonParser.parseString("{\"sessionId\": \"" + a.sessionId + "\", \"textExtraction\": "
                + "{\"client_extraction_outcome\": \"SUCCESS\", \"document_fields\": {\"full_name\": \"Omar Haddad\", \"family_name\": \"Haddad\", "
                + "\"date_of_birth\": \"1984-03-09\", \"document_number\": \"H4455667\", \"expiration_date\": \"2033-03-08\", "
                + "\"structured_postal_address\": {\"address_line1\": \"3 Cedar Ct\", \"town_city\": \"Reno\", \"postal_code\": \"89501\"}}}}")
                .getAsJsonObject());
        // The SDK's step tracker: all done, its token deleted; "Got it" returns to the app, which reads the document.
        YotiSdkHomeActivity sdk = verify.home();
        int gotIt = com.renbelia.mobile.android.yotisdkcore.R.id.buttonGotIt;
        Backend.until(() -> sdk.findViewById(gotIt) != null && sdk.findViewById(gotIt).getVisibility() == View.VISIBLE
                && verify.session.get("tokenDeleted").getAsBoolean());
        sdk.findViewById(gotIt).performClick();
        Backend.until(sdk::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sdk).getResultCode());
        assertEquals(SessionStatusType.SESSION_FINISHED_WITH_SUCCESS.getCode(), new SessionStatusProvider(new SessionStatus(
                new SessionStatusRepositoryImpl(app.getSharedPreferences("yotidocs_session_shared_prefs", Context.MODE_PRIVATE)))).getSessionStatusCode());
        shadowOf(a).receiveResult(verify.started.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        Backend.until(() -> text(a, R.id.LicenseLastName).equals("Haddad"));
        assertEquals("Omar", text(a, R.id.LicenseFirstName));
        assertEquals("03/09/1984", text(a, R.id.LicenseBirthDate));
        assertEquals("H4455667", text(a, R.id.LicenseDL));

        type(a, R.id.customerEmail, "omar.haddad@example.com");
        type(a, R.id.phone, "+1 555-909-1212");
        a.findViewById(R.id.updateCustomerInfo).performClick();
        Backend.until(() -> "omar.haddad@example.com".equals(field(customer(placeholder), "Email")));
        assertEquals("Reno", field(customer(placeholder), "City"));
        assertTrue(customer(placeholder).get("IsYoti").getAsBoolean());
    }

    @Test
    public void loginOffersTheIdentityCheckWhereTheLocationRequiresIt() {
        LoginPreferenceUtil prefs = new LoginPreferenceUtil(app);
        assertFalse(prefs.isYotiEnabled());
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.LoginEmail, "agent@acmefleet.example");
        type(login, R.id.LoginPassword, "Agent#2024");
        login.findViewById(R.id.LoginBTN).performClick();
        Backend.until(prefs::isYotiEnabled);
    }

    @Test
    public void identityCheckIsRefusedWhereItIsNotOffered() {
        UpdateCustomerInfoActivity a = open("addNewCustomer", true);
        a.findViewById(R.id.btnVerify).performClick();
        assertEquals("You can't use this service", dialogMessage());
    }

    @Test
    public void blankNewCustomerAsksForTheFirstNameAndSendsNothing() {
        UpdateCustomerInfoActivity a = open("addNewCustomer", true);
        Backend.until(() -> a.updateCustomerInfoDataFragment.stateList != null && a.updateCustomerInfoDataFragment.countryList != null);
        a.findViewById(R.id.updateCustomerInfo).performClick();
        assertEquals(getString(R.string.enter_first_name), String.valueOf(((EditText) a.findViewById(R.id.LicenseFirstName)).getError()));
        assertFalse(backend.server.calls().stream().anyMatch(c -> c.endsWith("api/Customer/MobileAgentAddNewCustomer")));
    }

    @Test
    public void serverRefusalOfANewCustomerIsShownAndTheScreenStays() {
        UpdateCustomerInfoActivity a = open("addNewCustomer", true);
        Backend.until(() -> a.updateCustomerInfoDataFragment.stateList != null && a.updateCustomerInfoDataFragment.countryList != null);
        type(a, R.id.LicenseFirstName, "Jon");
        type(a, R.id.LicenseLastName, "Smyth");
        type(a, R.id.customerEmail, "john.smith@example.com");
        a.findViewById(R.id.updateCustomerInfo).performClick();
        Backend.until(() -> "A customer with this e-mail address already exists.".equals(dialogMessage()));
        assertEquals(6, backend.server.store.table("customers").size());
        assertFalse(a.isFinishing());
    }

    @Test
    public void rejectedActivationTokenLogsOut() {
        new LoginPreferenceUtil(app).setActivationToken("tok-unknown");
        UpdateCustomerInfoActivity a = open("customerId", 1);
        Backend.until(() -> "Your Activation Code is Not Valid.".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", text(a, R.id.LicenseFirstName));
    }

    private String getString(int id) {
        return app.getString(id);
    }
}
