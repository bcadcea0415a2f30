package com.renbelia.mobile.android.documentcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.microblink.view.recognition.ScanEngineView;
import com.renbelia.mobile.android.commonui.moreabout.MoreAboutFragment;
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureActivity;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentPageReviewFragment;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanFragment;
import com.renbelia.mobile.android.documentcapture.id.view.verify.VerifyYourDetailsFragment;
import com.renbelia.mobile.android.documentcapture.sup.view.SupDocumentCaptureActivity;
import com.renbelia.mobile.android.documentcapture.sup.view.review.DocumentReviewFragment;
import com.renbelia.mobile.android.documentcapture.sup.view.scan.DocumentGuidelinesFragment;
import com.renbelia.mobile.android.documentcapture.sup.view.scan.InvalidFileSizeErrorFragment;
import com.renbelia.mobile.android.documentcapture.view.selection.CameraPermissionDeniedFragment;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentEducationalFragment;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionFragment;
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadFragment;
import com.renbelia.mobile.android.mrtd.MrtdFeature;
import com.renbelia.mobile.android.mrtd.domain.model.BacCredential;
import com.renbelia.mobile.android.mrtd.view.MrtdCaptureActivity;
import com.renbelia.mobile.android.yotisdkcore.YotiSdk;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.YotiSdkHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import stubserver.StubServer;

/**
 * The ID document and supplementary document steps as the step tracker launches them, against the stub SDK
 * server; the camera/scanning engine stand-in films picture files.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentCaptureTest {
    private static final String SESSION = "ses-3f6a1c20-identity-steps";
    private static final String TOKEN = "tok-9b1d7e44-identity-steps";

    private StubServer server;
    private Activity host;
    private YotiSdkHomeActivity home;
    private ShadowActivity.IntentForResult launched;
    private JsonObject session;
    private File work;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        System.setProperty("mobileagent.identity.url", server.baseUrl());
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CameraManager cameras = (CameraManager) host.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        session = server.store.find("identitySessions", "id", SESSION);
        work = Files.createTempDirectory("documents").toFile();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("mobileagent.identity.url");
        System.clearProperty(ScanEngineView.SOURCE_PROPERTY);
    }

    // ---- ID document ----

    @Test
    public void aNationalIdIsChosenBothSidesScannedReviewedAndUploadedWhichCompletesTheStep() throws Exception {
        filmNationalId();
        IdDocumentCaptureActivity capture = openStep(IdDocumentCaptureActivity.class);
        DocumentSelectionFragment selection = (DocumentSelectionFragment) until(capture, DocumentSelectionFragment.class);
        assertEquals("Saudi Arabia", text(selection, R.id.docSelectionCountry));
        chooseDocument(selection, "National ID");

        // the server created the resource for the chosen country and type; its educational screen comes next
        until(() -> server.store.table("idDocuments").size() == 1);
        JsonObject resource = server.store.table("idDocuments").get(0);
        assertEquals("NATIONAL_ID", resource.get("document_type").getAsString());
        assertEquals("SAU", resource.get("issuing_country").getAsString());
        DocumentEducationalFragment educational = (DocumentEducationalFragment) until(capture, DocumentEducationalFragment.class);
        until(() -> educational.requireView().findViewById(R.id.docEducationalCta).isEnabled());
        assertEquals("Scan your Saudi national ID", text(educational, R.id.docEducationalHeader));
        assertEquals("We will take a picture of the front and the back of your national ID.",
                text(educational, R.id.docEducationalSubHeader));

        // camera permission asked for and granted: the scan screen
        educational.requireView().findViewById(R.id.docEducationalCta).performClick();
        grantCameraPermission(capture, true);
        DocumentScanFragment scan = (DocumentScanFragment) until(capture, DocumentScanFragment.class);
        // the front is not recognised: it is taken as it is once the manual capture time has passed
        reviewAndKeepPage(scan);
        reviewAndKeepPage(scan);

        // no chip: straight to the upload of the pages, the front's frames and the text read off the back
        until(capture, DocumentUploadFragment.class);
        until(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals(2, resource.getAsJsonObject("uploadedPages").size());
        assertEquals("CAMERA", resource.getAsJsonObject("uploadedPages").getAsJsonObject("1")
                .getAsJsonObject("page_info").get("capture_method").getAsString());
        assertEquals(3, resource.getAsJsonObject("frames").getAsJsonObject("0").size());
        assertFalse(resource.getAsJsonObject("frames").has("1"));
        JsonObject fields = resource.getAsJsonObject("textExtraction").getAsJsonObject("document_fields");
        assertEquals("1098765432", fields.get("document_number").getAsString());
        assertEquals("1990-04-12", fields.get("date_of_birth").getAsString());
        assertEquals("SUCCESS", resource.getAsJsonObject("textExtraction").get("client_extraction_outcome").getAsString());
        assertEquals("COMPLETED", requirement(0).get("state").getAsString());

        shadowOf(home).receiveResult(launched.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Continue", ((TextView) home.findViewById(com.renbelia.mobile.android.yotisdkcore.R.id.buttonContinue)).getText().toString());
    }

    @Test
    public void aPassportWithAChipOnAnNfcDeviceIsOfferedTheChipAndItsDataIsUploaded() throws Exception {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        filmPassport();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        IdDocumentCaptureActivity capture = openStep(IdDocumentCaptureActivity.class);
        chooseDocument((DocumentSelectionFragment) until(capture, DocumentSelectionFragment.class), "Passport");
        DocumentEducationalFragment educational = (DocumentEducationalFragment) until(capture, DocumentEducationalFragment.class);
        until(() -> educational.requireView().findViewById(R.id.docEducationalCta).isEnabled());
        educational.requireView().findViewById(R.id.docEducationalCta).performClick();
        reviewAndKeepPage((DocumentScanFragment) until(capture, DocumentScanFragment.class));

        VerifyYourDetailsFragment verify = (VerifyYourDetailsFragment) until(capture, VerifyYourDetailsFragment.class);
        assertTrue(text(verify, R.id.docVerifyDetails).contains("P12345678"));
        verify.requireView().findViewById(R.id.docVerifyReadChip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult nfc = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(MrtdCaptureActivity.class.getName(), nfc.intent.getComponent().getClassName());
        BacCredential credential = credentialOf(nfc.intent);
        assertEquals("P12345678", credential.getDocumentNumber());
        assertEquals("900412", credential.getDateOfBirth());
        assertEquals("310101", credential.getDateOfExpiry());

        // the chip was read: its data groups go up with the document
        LinkedHashMap<Integer, byte[]> groups = new LinkedHashMap<>();
        groups.put(0x61, new byte[]{0x61, 0x02, 0x01, 0x02});
        shadowOf(capture).receiveResult(nfc.intent, Activity.RESULT_OK, new Intent().putExtra(MrtdFeature.EXTRA_CHIP_DATA, groups));
        until(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        JsonObject resource = server.store.table("idDocuments").get(0);
        assertEquals("YES", resource.get("chip_present").getAsString());
        assertTrue(resource.getAsJsonObject("chipData").get("size").getAsInt() > 4);
    }

    @Test
    public void aCameraPermissionRefusedForGoodShowsTheDeniedScreenAndNoScan() throws Exception {
        filmPassport();
        IdDocumentCaptureActivity capture = openStep(IdDocumentCaptureActivity.class);
        chooseDocument((DocumentSelectionFragment) until(capture, DocumentSelectionFragment.class), "Passport");
        DocumentEducationalFragment educational = (DocumentEducationalFragment) until(capture, DocumentEducationalFragment.class);
        until(() -> educational.requireView().findViewById(R.id.docEducationalCta).isEnabled());
        educational.requireView().findViewById(R.id.docEducationalCta).performClick();
        grantCameraPermission(capture, false);

        Fragment denied = until(capture, CameraPermissionDeniedFragment.class);
        assertEquals("Camera access needed", text(denied, com.renbelia.mobile.android.commonui.R.id.genericMessageTitle));
        denied.requireView().findViewById(com.renbelia.mobile.android.commonui.R.id.genericMessageAction).performClick();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(capture).getNextStartedActivity().getAction());
        assertEquals(0, server.calls().stream().filter(c -> c.contains("/pages/")).count());
    }

    @Test
    public void moreAboutShowsWhyTheDocumentIsNeeded() throws Exception {
        IdDocumentCaptureActivity capture = openStep(IdDocumentCaptureActivity.class);
        DocumentSelectionFragment selection = (DocumentSelectionFragment) until(capture, DocumentSelectionFragment.class);
        until(() -> selection.requireView().findViewById(R.id.docSelectionProgress).getVisibility() == View.GONE);
        selection.requireView().findViewById(R.id.docSelectionMoreAbout).performClick();
        Fragment moreAbout = until(capture, MoreAboutFragment.class);
        assertFalse(text(moreAbout, com.renbelia.mobile.android.commonui.R.id.moreAboutTitle).isEmpty());
    }

    @Test
    public void aDocumentTheCountryNoLongerIssuesIsRefusedAndTheSelectionStays() throws Exception {
        IdDocumentCaptureActivity capture = openStep(IdDocumentCaptureActivity.class);
        DocumentSelectionFragment selection = (DocumentSelectionFragment) until(capture, DocumentSelectionFragment.class);
        RecyclerView documents = selection.requireView().findViewById(R.id.docSelectionDocuments);
        until(() -> documents.getAdapter() != null && documents.getAdapter().getItemCount() == 3);
        // meanwhile the server stopped accepting driving licences from the chosen country
        JsonObject saudi = requirement(0).getAsJsonArray("supported_countries").get(0).getAsJsonObject();
        saudi.getAsJsonArray("supported_documents").remove(2);
        chooseDocument(selection, "Driving licence");
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.store.table("idDocuments").isEmpty());
        assertTrue(current(capture) instanceof DocumentSelectionFragment);
    }

    @Test
    public void anUploadToAnAlreadyCompletedRequirementIsLockedAndCountsAsDone() throws Exception {
        filmPassport();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        IdDocumentCaptureActivity capture = openStep(IdDocumentCaptureActivity.class);
        chooseDocument((DocumentSelectionFragment) until(capture, DocumentSelectionFragment.class), "Passport");
        DocumentEducationalFragment educational = (DocumentEducationalFragment) until(capture, DocumentEducationalFragment.class);
        until(() -> educational.requireView().findViewById(R.id.docEducationalCta).isEnabled());
        educational.requireView().findViewById(R.id.docEducationalCta).performClick();
        DocumentScanFragment scan = (DocumentScanFragment) until(capture, DocumentScanFragment.class);
        // another device completed this requirement meanwhile
        requirement(0).addProperty("state", "COMPLETED");
        reviewAndKeepPage(scan);

        until(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertTrue(server.calls().stream().anyMatch(c -> c.endsWith("/text-extraction")));
        assertFalse(server.store.table("idDocuments").get(0).has("textExtraction"));
    }

    @Test
    public void aFailedUploadShowsTheErrorAndTryAgainSendsIt() throws Exception {
        filmPassport();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        IdDocumentCaptureActivity capture = openStep(IdDocumentCaptureActivity.class);
        chooseDocument((DocumentSelectionFragment) until(capture, DocumentSelectionFragment.class), "Passport");
        DocumentEducationalFragment educational = (DocumentEducationalFragment) until(capture, DocumentEducationalFragment.class);
        until(() -> educational.requireView().findViewById(R.id.docEducationalCta).isEnabled());
        educational.requireView().findViewById(R.id.docEducationalCta).performClick();
        DocumentScanFragment scan = (DocumentScanFragment) until(capture, DocumentScanFragment.class);
        // the server lost the resource: the upload fails
        JsonObject resource = server.store.table("idDocuments").remove(0);
        reviewAndKeepPage(scan);

        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(capture.isFinishing());
        server.store.table("idDocuments").add(resource);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals(1, resource.getAsJsonObject("uploadedPages").size());
    }

    // ---- supplementary document ----

    @Test
    public void aUtilityBillTakenWithTheCameraIsReviewedAndUploadedWithItsTextExtractionRequest() throws Exception {
        requirement(0).addProperty("state", "COMPLETED");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SupDocumentCaptureActivity capture = openStep(SupDocumentCaptureActivity.class);
        // the document is fixed: the flow opens on its educational screen
        DocumentEducationalFragment educational = (DocumentEducationalFragment) until(capture, DocumentEducationalFragment.class);
        until(() -> educational.requireView().findViewById(R.id.docEducationalCta).isEnabled());
        assertEquals("Upload your utility bill from Saudi Arabia", text(educational, R.id.docEducationalHeader));
        JsonObject resource = server.store.table("supplementaryDocuments").get(0);
        assertEquals("UTILITY_BILL", resource.get("document_type").getAsString());
        educational.requireView().findViewById(R.id.docEducationalCta).performClick();

        DocumentGuidelinesFragment guidelines = (DocumentGuidelinesFragment) until(capture, DocumentGuidelinesFragment.class);
        guidelines.requireView().findViewById(com.renbelia.mobile.android.documentcapture.sup.R.id.gotItButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.renbelia.mobile.android.documentcapture.sup.provider", output.getAuthority());
        // the camera app writes its picture into the file it was given
        try (OutputStream out = capture.getContentResolver().openOutputStream(output)) {
            Bitmap picture = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GREEN);
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(capture).receiveResult(camera.intent, Activity.RESULT_OK, null);

        DocumentReviewFragment review = (DocumentReviewFragment) until(capture, DocumentReviewFragment.class);
        View upload = review.requireView().findViewById(com.renbelia.mobile.android.documentcapture.sup.R.id.docSupReviewUpload);
        until(upload::isEnabled);
        upload.performClick();
        until(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        JsonObject page = resource.getAsJsonObject("uploadedPages").getAsJsonObject("0");
        assertEquals("image/jpeg", page.get("contentType").getAsString());
        assertEquals("CAMERA", page.getAsJsonObject("page_info").get("capture_method").getAsString());
        assertTrue(resource.get("textExtractionRequested").getAsBoolean());
        assertEquals("COMPLETED", requirement(1).get("state").getAsString());
    }

    @Test
    public void withoutTheCameraAPdfIsChosenFromAFileAndUploadedAsTheDocumentFile() throws Exception {
        requirement(0).addProperty("state", "COMPLETED");
        SupDocumentCaptureActivity capture = openStep(SupDocumentCaptureActivity.class);
        DocumentGuidelinesFragment guidelines = openGuidelines(capture);
        guidelines.requireView().findViewById(com.renbelia.mobile.android.documentcapture.sup.R.id.gotItButton).performClick();
        grantCameraPermission(capture, false);
        ShadowActivity.IntentForResult chooser = shadowOf(capture).getNextStartedActivityForResult();
        Intent picker = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        File pdf = new File(work, "bill.pdf");
        Files.write(pdf.toPath(), pdf(2));
        shadowOf(capture).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        DocumentReviewFragment review = (DocumentReviewFragment) until(capture, DocumentReviewFragment.class);
        View upload = review.requireView().findViewById(com.renbelia.mobile.android.documentcapture.sup.R.id.docSupReviewUpload);
        until(upload::isEnabled);
        // this host has no PDF renderer: the PDF is not drawn, but it can be sent
        assertEquals("This document can't be shown here, but it can be sent.",
                text(review, com.renbelia.mobile.android.documentcapture.sup.R.id.docSupReviewPage));
        upload.performClick();

        until(capture::isFinishing);
        JsonObject resource = server.store.table("supplementaryDocuments").get(0);
        assertEquals("application/pdf", resource.getAsJsonObject("file").get("contentType").getAsString());
        assertEquals(pdf.length(), resource.getAsJsonObject("file").get("size").getAsLong());
        assertEquals("UPLOAD", resource.getAsJsonObject("fileInfo").get("capture_method").getAsString());
    }

    @Test
    public void aFileOverTheSizeLimitShowsTheFileSizeErrorWhoseActionGoesBack() throws Exception {
        requirement(0).addProperty("state", "COMPLETED");
        SupDocumentCaptureActivity capture = openStep(SupDocumentCaptureActivity.class);
        DocumentGuidelinesFragment guidelines = openGuidelines(capture);
        guidelines.requireView().findViewById(com.renbelia.mobile.android.documentcapture.sup.R.id.gotItButton).performClick();
        grantCameraPermission(capture, false);
        ShadowActivity.IntentForResult chooser = shadowOf(capture).getNextStartedActivityForResult();
        File big = new File(work, "scan.pdf");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            file.setLength(10L * 1024 * 1024 + 1);
        }
        shadowOf(capture).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big)));

        Fragment error = until(capture, InvalidFileSizeErrorFragment.class);
        assertEquals("This file is too big", text(error, com.renbelia.mobile.android.commonui.R.id.genericMessageTitle));
        error.requireView().findViewById(com.renbelia.mobile.android.commonui.R.id.genericMessageAction).performClick();
        until(capture, DocumentGuidelinesFragment.class);
        assertFalse(server.store.table("supplementaryDocuments").get(0).has("file"));
    }

    // ---- helpers ----

    /** Starts the SDK as the app does and opens the step the step tracker's Continue launches. */
    @SuppressWarnings("unchecked")
    private <A extends Activity> A openStep(Class<A> activity) {
        assertTrue(new YotiSdk(host).setSessionId(SESSION).setClientSessionToken(TOKEN).start(host, 9001));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        home = Robolectric.buildActivity(YotiSdkHomeActivity.class, started.intent).setup().get();
        until(() -> {
            RecyclerView steps = home.findViewById(com.renbelia.mobile.android.yotisdkcore.R.id.stepList);
            return steps != null && steps.getAdapter() != null && steps.getAdapter().getItemCount() == 3;
        });
        home.findViewById(com.renbelia.mobile.android.yotisdkcore.R.id.buttonContinue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        launched = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(activity.getName(), launched.intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, launched.intent).setup().get();
    }

    private DocumentGuidelinesFragment openGuidelines(SupDocumentCaptureActivity capture) {
        DocumentEducationalFragment educational = (DocumentEducationalFragment) until(capture, DocumentEducationalFragment.class);
        until(() -> educational.requireView().findViewById(R.id.docEducationalCta).isEnabled());
        educational.requireView().findViewById(R.id.docEducationalCta).performClick();
        return (DocumentGuidelinesFragment) until(capture, DocumentGuidelinesFragment.class);
    }

    private void chooseDocument(DocumentSelectionFragment selection, String name) {
        RecyclerView documents = selection.requireView().findViewById(R.id.docSelectionDocuments);
        until(() -> documents.getAdapter() != null && documents.getAdapter().getItemCount() > 0);
        documents.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        documents.layout(0, 0, 1080, 1920);
        for (int i = 0; i < documents.getAdapter().getItemCount(); i++) {
            View row = documents.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no document " + name);
    }

    /** The engine films the page to its end; the page's review is kept. */
    private void reviewAndKeepPage(DocumentScanFragment scan) {
        for (int i = 0; i < 300 && scan.getChildFragmentManager().findFragmentByTag("PAGE_REVIEW") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause();
        }
        DocumentPageReviewFragment review = (DocumentPageReviewFragment) scan.getChildFragmentManager().findFragmentByTag("PAGE_REVIEW");
        assertNotNull(review);
        View keep = review.requireView().findViewById(R.id.docReviewContinue);
        until(() -> keep.getVisibility() == View.VISIBLE);
        keep.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the permission request the screen made, as the user would. */
    private void grantCameraPermission(Activity activity, boolean granted) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        if (granted) shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A passport picture for the engine, with the fields a recognizer reads off it. */
    private void filmPassport() throws IOException {
        File page = picture("passport.png", "fullName=Sara Al Harbi\nfirstName=Sara\nfamilyName=Al Harbi\n"
                + "dateOfBirth=1990-04-12\ngender=F\nnationality=SAU\ndocumentNumber=P12345678\n"
                + "dateOfExpiry=2031-01-01\nissuingCountry=SAU\nmrz=P<SAUAL<HARBI<<SARA\\nP123456784SAU9004124F3101019\n");
        System.setProperty(ScanEngineView.SOURCE_PROPERTY, page.getPath());
    }

    /** The two sides of an ID card: nothing is read off the front, the back has the fields. */
    private void filmNationalId() throws IOException {
        File front = picture("id_front.png", null);
        File back = picture("id_back.png", "fullName=Sara Al Harbi\ndateOfBirth=1990-04-12\n"
                + "documentNumber=1098765432\ndateOfExpiry=2029-06-30\n");
        System.setProperty(ScanEngineView.SOURCE_PROPERTY, front.getPath() + "," + back.getPath());
    }

    private File picture(String name, String fields) throws IOException {
        File page = new File(work, name);
        Files.write(page.toPath(), png(64, 44, 0x20, 0x40, 0xA0));
        if (fields != null) {
            Files.write(new File(work, name + ".properties").toPath(), fields.getBytes(StandardCharsets.UTF_8));
        }
        return page;
    }

    @SuppressWarnings("deprecation")
    private static BacCredential credentialOf(Intent intent) {
        intent.setExtrasClassLoader(BacCredential.class.getClassLoader());
        for (String key : intent.getExtras().keySet()) {
            Object value = intent.getExtras().get(key);
            if (value instanceof com.renbelia.mobile.android.mrtd.MrtdCaptureConfiguration) {
                return ((com.renbelia.mobile.android.mrtd.MrtdCaptureConfiguration) value).getCredential();
            }
        }
        throw new AssertionError("no credential");
    }

    private JsonObject requirement(int index) {
        return session.getAsJsonArray("resources").get(index).getAsJsonObject();
    }

    private static Fragment current(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) {
                Fragment shown = fragment.getChildFragmentManager().getPrimaryNavigationFragment();
                if (shown != null) return shown;
            }
        }
        return null;
    }

    private static Fragment until(FragmentActivity activity, Class<? extends Fragment> type) {
        until(() -> type.isInstance(current(activity)) && current(activity).getView() != null);
        return current(activity);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    private static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A one-colour PNG picture. */
    private static byte[] png(int width, int height, int r, int g, int b) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(r);
                raw.write(g);
                raw.write(b);
            }
        }
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(compressed)) {
            out.write(raw.toByteArray());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) width, 0, 0, 0, (byte) height, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        long value = crc.getValue();
        out.write(new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
    }

    /** A plain PDF of blank pages. */
    private static byte[] pdf(int pages) {
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(3 + i).append(" 0 R ");
        Map<Integer, String> objects = new LinkedHashMap<>();
        objects.put(1, "<< /Type /Catalog /Pages 2 0 R >>");
        objects.put(2, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        for (int i = 0; i < pages; i++) objects.put(3 + i, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (Map.Entry<Integer, String> object : objects.entrySet()) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(object.getKey()).append(" 0 obj\n").append(object.getValue()).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
