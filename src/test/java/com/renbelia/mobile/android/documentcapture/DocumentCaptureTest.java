package com.renbelia.mobile.android.documentcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.ui.updateCustomerInfo.VerifyIdentity;
import com.google.gson.JsonObject;
import com.microblink.entities.recognizers.TextFieldsResult;
import com.microblink.image.Image;
import com.microblink.recognition.RecognitionSuccessType;
import com.microblink.view.recognition.DetectionStatus;
import com.renbelia.mobile.android.commonui.extension.ActivityExtensionKt;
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
import com.renbelia.mobile.android.documentscan.ui.ScanDocumentMultiSideViewModel;
import com.renbelia.mobile.android.mrtd.ChipIsoDepShadow;
import com.renbelia.mobile.android.mrtd.view.MrtdCaptureActivity;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.YotiSdkHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import standin.nfc.PassportChip;
import stubserver.StubServer;

/**
 * The ID document and supplementary document steps as the step tracker launches them, the step tracker opened
 * from the app's verify-identity button (VerifyIdentity), against the stub backend; the scanning engine refuses its
 * licence, so the ID document tests start behind that gate: they hand the scan what the engine would deliver under a
 * granted licence (see film); the stand-in passport chip answers the real chip read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChipIsoDepShadow.class)
public class DocumentCaptureTest {
    /** The passport page's fields, as a recognizer reads them off it. */
    private static final String PASSPORT = "fullName=Sara Al Harbi\nfirstName=Sara\nfamilyName=Al Harbi\n"
            + "dateOfBirth=1990-04-12\ngender=F\nnationality=SAU\ndocumentNumber=P12345678\n"
            + "dateOfExpiry=2031-01-01\nissuingCountry=SAU\nmrz=P<SAUAL<HARBI<<SARA\\nP123456784SAU9004124F3101019\n";
    /** The chip of the passport that toThePassportScan films. */
    private final PassportChip passport = new PassportChip("P12345678", "900412", "310101", "AL HARBI", "SARA", "SAU", 'F');

    @Rule
    public Backend backend = new Backend();

    private StubServer server;
    private VerifyIdentity verify;
    private YotiSdkHomeActivity home;
    private ShadowActivity.IntentForResult launched;
    private JsonObject session;
    private File work;
    private NfcAdapter nfc;
    private IdDocumentCaptureActivity idCapture;
    private SupDocumentCaptureActivity supCapture;
    private ShadowActivity.IntentForResult chipStep;
    private ActivityController<MrtdCaptureActivity> chipScreen;

    @Before
    public void setUp() throws Exception {
        // The session here is the one the stub created when the button was tapped; openStep opens
        // the step tracker from it.
        verify = VerifyIdentity.tap(backend);
        server = backend.server;
        session = verify.session;
        // this session asks for a proof of address too (the requirements of the seeded three-step session)
        session.add("resources", server.store.find("identitySessions", "id", "ses-3f6a1c20-identity-steps").get("resources").deepCopy());
        // the steps ask for the camera themselves (the user may have taken back what the customer screen was given)
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // Holds the pictures and files handed to the steps.
        work = Files.createTempDirectory("documents").toFile();
    }

    @After
    public void tearDown() {
        // the chip screen's tag listener is process-wide
        if (chipScreen != null) chipScreen.pause().stop().destroy();
    }

    // ---- ID document ----

    @Test
    public void aNationalIdIsChosenBothSidesScannedReviewedAndUploadedWhichCompletesTheStep() throws Exception {
        IdDocumentCaptureActivity capture = openStep(IdDocumentCaptureActivity.class);
        documents(capture);
        assertEquals("Saudi Arabia", text(current(capture), R.id.docSelectionCountry));
        chooseDocument(capture, "National ID");

        // the server created the resource for the chosen country and type; its educational screen comes next
        until(() -> server.store.table("idDocuments").size() == 1);
        // A live reference into the stub's store: the uploads made later show up in this object.
        JsonObject resource = server.store.table("idDocuments").get(0);
        assertEquals("NATIONAL_ID", resource.get("document_type").getAsString());
        assertEquals("SAU", resource.get("issuing_country").getAsString());
        View start = educationalCta(capture);
        assertEquals("Scan your Saudi national ID", text(current(capture), R.id.docEducationalHeader));
        assertEquals("We will take a picture of the front and the back of your national ID.",
                text(current(capture), R.id.docEducationalSubHeader));

        // camera permission asked for and granted: the scan screen
        start.performClick();
        grantCameraPermission(capture, true);
        // the front is not recognised: it is taken as it is once the manual capture time has passed
        film(capture, "id_front.png", null);
        reviewAndKeepPage(capture);
        film(capture, "id_back.png", "fullName=Sara Al Harbi\ndateOfBirth=1990-04-12\n"
                + "documentNumber=1098765432\ndateOfExpiry=2029-06-30\n");
        reviewAndKeepPage(capture);

        // no chip: straight to the upload of the pages, the front's frames and the text read off the back
        until(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // Two pages, the front and the back.
        assertEquals(2, resource.getAsJsonObject("uploadedPages").size());
        assertEquals("CAMERA", resource.getAsJsonObject("uploadedPages").getAsJsonObject("1")
                .getAsJsonObject("page_info").get("capture_method").getAsString());
        // Frames are uploaded for the front (page 0) only; the recognised back sends none.
        assertEquals(3, resource.getAsJsonObject("frames").getAsJsonObject("0").size());
        assertFalse(resource.getAsJsonObject("frames").has("1"));
        JsonObject fields = resource.getAsJsonObject("textExtraction").getAsJsonObject("document_fields");
        assertEquals("1098765432", fields.get("document_number").getAsString());
        assertEquals("1990-04-12", fields.get("date_of_birth").getAsString());
        assertEquals("SUCCESS", resource.getAsJsonObject("textExtraction").get("client_extraction_outcome").getAsString());
        assertEquals("COMPLETED", requirement(0).get("state").getAsString());

        // The step tracker learns the step's outcome only through this result, which the test
        // delivers by hand.
        shadowOf(home).receiveResult(launched.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Done", stepStatus(0));
        assertEquals("Next", stepStatus(1));
    }

    @Test
    public void aPassportWithAChipOnAnNfcDeviceIsOfferedTheChipWhoseDataGroupsAreReadAndUploaded() throws Exception {
        MrtdCaptureActivity chip = openChipStep(true);
        assertEquals("Scan your passport chip", text(chip, R.id.textViewNfcGuidelinesTitle));
        chip.findViewById(R.id.buttonNfcGuidelinesPrimary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // held to the passport: BAC from the MRZ read off the page, then the data groups over secure messaging
        shadowOf(nfc).dispatchTagDiscovered(passport.tag());
        until(chip::isFinishing);
        backFromTheChip(chip);

        until(idCapture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(idCapture).getResultCode());
        JsonObject resource = server.store.table("idDocuments").get(0);
        assertEquals("YES", resource.get("chip_present").getAsString());
        String uploaded = new String(Base64.getDecoder().decode(resource.getAsJsonObject("chipData").get("content").getAsString()),
                StandardCharsets.ISO_8859_1);
        assertTrue(uploaded.contains(new String(passport.file(0x0101), StandardCharsets.ISO_8859_1)));
        assertTrue(uploaded.contains(new String(passport.file(0x0102), StandardCharsets.ISO_8859_1)));
    }

    @Test
    public void aChipThatRefusesTheMrzReadOffThePageShowsTheErrorAndCancelGoesBackToTheDetails() throws Exception {
        MrtdCaptureActivity chip = openChipStep(true);
        chip.findViewById(R.id.buttonNfcGuidelinesPrimary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // another passport's chip: its keys are not those of the MRZ on the page
        shadowOf(nfc).dispatchTagDiscovered(new PassportChip("P12345679", "900412", "310101", "AL HARBI", "SARA", "SAU", 'F').tag());
        // The error title exists only once the read has failed.
        until(() -> chip.findViewById(R.id.mrtdErrorTitle) != null);
        assertEquals("The chip could not be read", text(chip, R.id.mrtdErrorTitle));

        chip.findViewById(R.id.mrtdErrorSecondaryButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chip.isFinishing());
        backFromTheChip(chip);
        assertTrue(current(idCapture) instanceof VerifyYourDetailsFragment);
        assertFalse(idCapture.isFinishing());
        // A failed chip read uploads nothing.
        assertFalse(server.calls().stream().anyMatch(c -> c.endsWith("/chip-data")));
    }

    @Test
    public void withNfcOffTheChipStepLeadsToTheNfcSettingsAndScansOnceItIsOn() throws Exception {
        MrtdCaptureActivity chip = openChipStep(false);
        chip.findViewById(R.id.buttonNfcGuidelinesPrimary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Turn on NFC", text(chip, R.id.mrtdScanTitle));

        chip.findViewById(R.id.mrtdScanSettingsButton).performClick();
        assertEquals("android.settings.panel.action.NFC", shadowOf(chip).getNextStartedActivity().getAction());
        shadowOf(nfc).setEnabled(true);
        // Pausing and resuming makes the screen check NFC again, as coming back from the settings
        // would.
        chipScreen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hold your phone to the passport", text(chip, R.id.mrtdScanTitle));
    }

    @Test
    public void aCameraPermissionRefusedForGoodShowsTheDeniedScreenAndNoScan() throws Exception {
        IdDocumentCaptureActivity capture = openStep(IdDocumentCaptureActivity.class);
        chooseDocument(capture, "Passport");
        educationalCta(capture).performClick();
        grantCameraPermission(capture, false);

        View settings = until(capture, CameraPermissionDeniedFragment.class, com.renbelia.mobile.android.commonui.R.id.genericMessageAction, v -> true);
        assertEquals("Camera access needed", text(current(capture), com.renbelia.mobile.android.commonui.R.id.genericMessageTitle));
        settings.performClick();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(capture).getNextStartedActivity().getAction());
        // The denied screen is reached without uploading any page.
        assertEquals(0, server.calls().stream().filter(c -> c.contains("/pages/")).count());
    }

    @Test
    public void theScanningEngineRefusesItsLicenceSoTheScanFailsAndNothingIsUploaded() throws Exception {
        IdDocumentCaptureActivity capture = toTheScan("National ID");
        // Unlike film, this test keeps the licence error open and answers it.
        AlertDialog refusal = licenceRefusal();
        assertEquals("We had a technical problem. Please try again.",
                ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        refusal.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(capture.isFinishing());
        // The flow's own cancel code, not RESULT_CANCELED.
        assertEquals(ActivityExtensionKt.RESULT_FLOW_CANCELED, shadowOf(capture).getResultCode());
        assertFalse(server.calls().stream().anyMatch(c -> c.contains("/pages/")));
    }

    @Test
    public void moreAboutShowsWhyTheDocumentIsNeeded() throws Exception {
        IdDocumentCaptureActivity capture = openStep(IdDocumentCaptureActivity.class);
        until(capture, DocumentSelectionFragment.class, R.id.docSelectionProgress, v -> v.getVisibility() == View.GONE);
        current(capture).requireView().findViewById(R.id.docSelectionMoreAbout).performClick();
        View title = until(capture, MoreAboutFragment.class, com.renbelia.mobile.android.commonui.R.id.moreAboutTitle, v -> true);
        assertFalse(((TextView) title).getText().toString().isEmpty());
    }

    @Test
    public void aDocumentTheCountryNoLongerIssuesIsRefusedAndTheSelectionStays() throws Exception {
        IdDocumentCaptureActivity capture = openStep(IdDocumentCaptureActivity.class);
        // The removal below takes index 2 of the server's list to be the driving licence chosen
        // afterwards.
        assertEquals(3, documents(capture).getAdapter().getItemCount());
        // meanwhile the server stopped accepting driving licences from the chosen country
        JsonObject saudi = requirement(0).getAsJsonArray("supported_countries").get(0).getAsJsonObject();
        saudi.getAsJsonArray("supported_documents").remove(2);
        chooseDocument(capture, "Driving licence");
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The refusal comes before any resource is created, and the selection screen stays shown.
        assertTrue(server.store.table("idDocuments").isEmpty());
        assertTrue(current(capture) instanceof DocumentSelectionFragment);
    }

    @Test
    public void anUploadToAnAlreadyCompletedRequirementIsLockedAndCountsAsDone() throws Exception {
        IdDocumentCaptureActivity capture = toThePassportScan();
        // another device completed this requirement meanwhile
        requirement(0).addProperty("state", "COMPLETED");
        reviewAndKeepPage(capture);

        until(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The text extraction is still sent, but the stub leaves the completed requirement's
        // resource without it.
        assertTrue(server.calls().stream().anyMatch(c -> c.endsWith("/text-extraction")));
        assertFalse(server.store.table("idDocuments").get(0).has("textExtraction"));
    }

    @Test
    public void aFailedUploadShowsTheErrorAndTryAgainSendsIt() throws Exception {
        IdDocumentCaptureActivity capture = toThePassportScan();
        // the server lost the resource: the upload fails
        JsonObject resource = server.store.table("idDocuments").remove(0);
        reviewAndKeepPage(capture);

        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(capture.isFinishing());
        // Put back before the retry, so the second upload finds it.
        server.store.table("idDocuments").add(resource);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // Only the passport's single page.
        assertEquals(1, resource.getAsJsonObject("uploadedPages").size());
    }

    // ---- supplementary document ----

    @Test
    public void aUtilityBillTakenWithTheCameraIsReviewedAndUploadedWhichCompletesTheSecondStep() throws Exception {
        // Marking the ID document step done makes Continue launch the proof of address step.
        requirement(0).addProperty("state", "COMPLETED");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SupDocumentCaptureActivity capture = openStep(SupDocumentCaptureActivity.class);
        // the document is fixed: the flow opens on its educational screen
        View start = educationalCta(capture);
        assertEquals("Upload your utility bill from Saudi Arabia", text(current(capture), R.id.docEducationalHeader));
        JsonObject resource = server.store.table("supplementaryDocuments").get(0);
        assertEquals("UTILITY_BILL", resource.get("document_type").getAsString());
        start.performClick();

        until(capture, DocumentGuidelinesFragment.class, com.renbelia.mobile.android.documentcapture.sup.R.id.gotItButton, v -> true).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picture comes from another app via ACTION_IMAGE_CAPTURE; the test plays that app.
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
        // The result carries no data: the picture is read back from the output URI.
        shadowOf(capture).receiveResult(camera.intent, Activity.RESULT_OK, null);

        until(capture, DocumentReviewFragment.class, com.renbelia.mobile.android.documentcapture.sup.R.id.docSupReviewUpload, View::isEnabled).performClick();
        until(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        JsonObject page = resource.getAsJsonObject("uploadedPages").getAsJsonObject("0");
        assertEquals("image/jpeg", page.get("contentType").getAsString());
        assertEquals("CAMERA", page.getAsJsonObject("page_info").get("capture_method").getAsString());
        assertTrue(resource.get("textExtractionRequested").getAsBoolean());
        assertEquals("COMPLETED", requirement(1).get("state").getAsString());

        // the step tracker: the ID document (done before) and the proof of address are done
        shadowOf(home).receiveResult(launched.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Done", stepStatus(0));
        assertEquals("Done", stepStatus(1));
    }

    @Test
    public void withoutTheCameraAPdfIsChosenFromAFileAndUploadedAsTheDocumentFile() throws Exception {
        ShadowActivity.IntentForResult chooser = toTheFileChooser();
        Intent picker = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        File pdf = new File(work, "bill.pdf");
        Files.write(pdf.toPath(), pdf(2));
        shadowOf(supCapture).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        View upload = until(supCapture, DocumentReviewFragment.class, com.renbelia.mobile.android.documentcapture.sup.R.id.docSupReviewUpload, View::isEnabled);
        // this host has no PDF renderer: the PDF is not drawn, but it can be sent
        assertEquals("This document can't be shown here, but it can be sent.", text(current(supCapture), com.renbelia.mobile.android.documentcapture.sup.R.id.docSupReviewPage));
        upload.performClick();

        until(supCapture::isFinishing);
        JsonObject resource = server.store.table("supplementaryDocuments").get(0);
        assertEquals("application/pdf", resource.getAsJsonObject("file").get("contentType").getAsString());
        // The stored size matches the chosen file byte for byte.
        assertEquals(pdf.length(), resource.getAsJsonObject("file").get("size").getAsLong());
        assertEquals("UPLOAD", resource.getAsJsonObject("fileInfo").get("capture_method").getAsString());
    }

    @Test
    public void aFileOverTheSizeLimitShowsTheFileSizeErrorWhoseActionGoesBack() throws Exception {
        ShadowActivity.IntentForResult chooser = toTheFileChooser();
        File big = new File(work, "scan.pdf");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // One byte past 10 MiB: 10 × 1024 × 1024 + 1 = 10,485,761 bytes.
            file.setLength(10L * 1024 * 1024 + 1);
        }
        shadowOf(supCapture).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big)));

        View back = until(supCapture, InvalidFileSizeErrorFragment.class, com.renbelia.mobile.android.commonui.R.id.genericMessageAction, v -> true);
        assertEquals("This file is too big", text(current(supCapture), com.renbelia.mobile.android.commonui.R.id.genericMessageTitle));
        back.performClick();
        until(supCapture, DocumentGuidelinesFragment.class, com.renbelia.mobile.android.documentcapture.sup.R.id.gotItButton, v -> true);
        // The oversized file is never recorded on the resource.
        assertFalse(server.store.table("supplementaryDocuments").get(0).has("file"));
    }

    // ---- helpers ----

    /** Opens the step tracker from the app's start and the step its Continue launches. */
    private <A extends Activity> A openStep(Class<A> activity) {
        home = verify.home();
        // Three steps come from the requirements copied into the session in setUp; stepCount is -1
        // until the list shows.
        until(() -> stepCount() == 3);
        home.findViewById(com.renbelia.mobile.android.yotisdkcore.R.id.buttonContinue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        launched = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(activity.getName(), launched.intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, launched.intent).setup().get();
    }

    /** The document chosen, camera allowed: its scan screen, where the engine is handed its licence. */
    private IdDocumentCaptureActivity toTheScan(String document) {
        // Granted before the step opens, so the screen can go on to the scan without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        IdDocumentCaptureActivity capture = openStep(IdDocumentCaptureActivity.class);
        chooseDocument(capture, document);
        educationalCta(capture).performClick();
        return capture;
    }

    /** A passport chosen, camera allowed: its page filmed. */
    private IdDocumentCaptureActivity toThePassportScan() throws IOException {
        IdDocumentCaptureActivity capture = toTheScan("Passport");
        film(capture, "passport.png", PASSPORT);
        return capture;
    }

    /** The scan's error that the engine's refused licence brings up. */
    private static AlertDialog licenceRefusal() {
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Behind the licence gate: the engine refused the licence (the scan's error, dismissed here), so the test hands
     * the scan what the engine delivers under a granted licence: the document detected, the picture [name] as camera
     * frames, then the [fields] read off it (null: nothing recognised).
     */
    private void film(FragmentActivity capture, String name, String fields) throws IOException {
        // The scan shows the licence error first; it is dismissed before the engine's listener is
        // fed.
        licenceRefusal().dismiss();
        // The view model is taken from the scan fragment itself, so it is the same instance the
        // scan observes.
        Fragment scan = current(capture).getChildFragmentManager().findFragmentByTag("SCAN_DOCUMENT");
        ScanDocumentMultiSideViewModel engineListener = new ViewModelProvider(scan).get(ScanDocumentMultiSideViewModel.class);
        Bitmap picture = BitmapFactory.decodeFile(picture(name).getPath());
        engineListener.onDetectionStatus(DetectionStatus.SUCCESS);
        // Four frames, 40 ms apart. idleFor moves the looper's clock with them, so time-based
        // steps in the flow advance.
        for (int frame = 0; frame < 4; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            pause();
            engineListener.onImageCaptured(new Image(picture));
        }
        // Null fields: nothing is recognised, and the page is left to the manual capture time.
        if (fields == null) return;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        // The fields are "key=value" lines; Properties.load also turns the mrz's "\n" escape into
        // a line break between its two lines.
        Properties read = new Properties();
        read.load(new StringReader(fields));
        Map<String, String> text = new LinkedHashMap<>();
        for (String field : read.stringPropertyNames()) text.put(field, read.getProperty(field));
        engineListener.onRecognitionResult(RecognitionSuccessType.SUCCESSFUL, new TextFieldsResult(text));
    }

    /**
     * A phone with NFC (on or off): the passport filmed, scanned, its details shown; verify-your-details' read-chip
     * opens the chip screen, as the app starts it.
     */
    private MrtdCaptureActivity openChipStep(boolean nfcOn) throws IOException {
        // The NFC hardware and the system feature are both set before getDefaultAdapter is called,
        // which looks the adapter up against them.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        nfc = NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication());
        shadowOf(nfc).setEnabled(nfcOn);
        idCapture = toThePassportScan();
        reviewAndKeepPage(idCapture);

        View readChip = until(idCapture, VerifyYourDetailsFragment.class, R.id.docVerifyReadChip, v -> true);
        // The details show the document number read off the filmed page.
        assertTrue(text(current(idCapture), R.id.docVerifyDetails).contains("P12345678"));
        readChip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chipStep = shadowOf(idCapture).getNextStartedActivityForResult();
        assertEquals(MrtdCaptureActivity.class.getName(), chipStep.intent.getComponent().getClassName());
        // The controller is kept so tearDown and the NFC-off test can drive the chip screen's
        // lifecycle.
        chipScreen = Robolectric.buildActivity(MrtdCaptureActivity.class, chipStep.intent).setup();
        return chipScreen.get();
    }

    /** The chip screen's result handed back to the ID document capture that started it. */
    private void backFromTheChip(MrtdCaptureActivity chip) {
        shadowOf(idCapture).receiveResult(chipStep.intent, shadowOf(chip).getResultCode(), shadowOf(chip).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ID document done before, the proof of address without the camera: its guidelines lead to the file chooser. */
    private ShadowActivity.IntentForResult toTheFileChooser() {
        requirement(0).addProperty("state", "COMPLETED");
        supCapture = openStep(SupDocumentCaptureActivity.class);
        educationalCta(supCapture).performClick();
        until(supCapture, DocumentGuidelinesFragment.class, com.renbelia.mobile.android.documentcapture.sup.R.id.gotItButton, v -> true).performClick();
        // With the camera refused, the guidelines lead to the file chooser instead.
        grantCameraPermission(supCapture, false);
        // A chooser whose EXTRA_INTENT holds the GET_CONTENT picker.
        return shadowOf(supCapture).getNextStartedActivityForResult();
    }

    /** The educational screen's call to action, once its resource is ready. */
    private static View educationalCta(FragmentActivity capture) {
        return until(capture, DocumentEducationalFragment.class, R.id.docEducationalCta, View::isEnabled);
    }

    /** The selection screen's list, once the chosen country's documents are in it. */
    private static RecyclerView documents(FragmentActivity capture) {
        return (RecyclerView) until(capture, DocumentSelectionFragment.class, R.id.docSelectionDocuments,
                v -> ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0);
    }

    /**
     * Chooses the row whose text equals the name. The list is laid out first so every row has a
     * view holder; an AssertionError is thrown when no row matches.
     */
    private static void chooseDocument(FragmentActivity capture, String name) {
        RecyclerView documents = documents(capture);
        layOut(documents);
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
    private static void reviewAndKeepPage(FragmentActivity capture) {
        // Its own 30 s limit, twice that of until. It idles in 100 ms steps, because idle() alone
        // does not move the clock and the filming needs time to pass.
        long end = System.currentTimeMillis() + 30000;
        // The keep button is looked up again on each pass, because the review fragment appears
        // only when the page is done.
        while (keepPage(capture) == null || keepPage(capture).getVisibility() != View.VISIBLE) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the page review");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause();
        }
        keepPage(capture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown page review's keep button, or null. */
    private static View keepPage(FragmentActivity capture) {
        Fragment scan = current(capture);
        // The review is a child fragment of the scan, tagged PAGE_REVIEW.
        Fragment review = scan instanceof DocumentScanFragment ? scan.getChildFragmentManager().findFragmentByTag("PAGE_REVIEW") : null;
        return review instanceof DocumentPageReviewFragment && review.getView() != null
                ? review.getView().findViewById(R.id.docReviewContinue) : null;
    }

    private int stepCount() {
        RecyclerView steps = home.findViewById(com.renbelia.mobile.android.yotisdkcore.R.id.stepList);
        // -1 while the list or its adapter is missing, so a wait on the count keeps going.
        return steps == null || steps.getAdapter() == null ? -1 : steps.getAdapter().getItemCount();
    }

    /** The step tracker's status text of a step. */
    private String stepStatus(int position) {
        RecyclerView steps = home.findViewById(com.renbelia.mobile.android.yotisdkcore.R.id.stepList);
        layOut(steps);
        return text(steps.findViewHolderForAdapterPosition(position).itemView, com.renbelia.mobile.android.yotisdkcore.R.id.stepStatus);
    }

    private static void layOut(View view) {
        // A RecyclerView binds view holders only after measure and layout; 1080 × 1920 gives a
        // phone-sized screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Answers the permission request the screen made, as the user would. */
    private static void grantCameraPermission(Activity activity, boolean granted) {
        // Waits until the screen has asked. The answer is then handed to the activity directly, as
        // the user's choice would be.
        until(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Also granted to the app, so later permission checks agree with the answer delivered.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A page's picture file, for the camera frames. */
    private File picture(String name) throws IOException {
        File page = new File(work, name);
        // A 64 × 44 picture in a single colour.
        Files.write(page.toPath(), png(64, 44, 0x20, 0x40, 0xA0));
        return page;
    }

    private JsonObject requirement(int index) {
        // The session is the stub store's own object, so edits here change what the server
        // answers. Index 0 is the ID document and 1 the proof of address.
        return session.getAsJsonArray("resources").get(index).getAsJsonObject();
    }

    private static Fragment current(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) {
                // The NavHost's primary navigation fragment is the screen shown; the method
                // returns null while there is none.
                Fragment shown = fragment.getChildFragmentManager().getPrimaryNavigationFragment();
                if (shown != null) return shown;
            }
        }
        return null;
    }

    /** Waits until the shown screen is a [type] whose view [id] passes [ready] (looked up afresh each time); returns that view. */
    private static View until(FragmentActivity activity, Class<? extends Fragment> type, int id, Predicate<View> ready) {
        // The view is looked up afresh on each pass, because navigation replaces fragments and
        // their views.
        until(() -> view(activity, type, id) != null && ready.test(view(activity, type, id)));
        return view(activity, type, id);
    }

    private static View view(FragmentActivity activity, Class<? extends Fragment> type, int id) {
        Fragment shown = current(activity);
        return type.isInstance(shown) && shown.getView() != null ? shown.getView().findViewById(id) : null;
    }

    private static String text(Fragment fragment, int id) {
        return text(fragment.requireView(), id);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void until(BooleanSupplier condition) {
        // 15 s limit. idle() runs the posted tasks; the 5 ms pause gives work on other threads
        // time to finish.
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
            // Each scanline starts with filter byte 0, then RGB triples: for 64 × 44, that is 44 ×
            // (1 + 192) = 8,492 bytes before compression.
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
        // The PNG file signature.
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        // Width and height are 4-byte big-endian fields, but only their low byte is written, so
        // both must stay below 256. Bit depth 8 and colour type 2 (RGB) match the triples above.
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) width, 0, 0, 0, (byte) height, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        // The big-endian length counts the data only; the CRC that follows covers the type and the
        // data.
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
        // Page objects are numbered from 3: for 2 pages the kids are "3 0 R 4 0 R ".
        for (int i = 0; i < pages; i++) kids.append(3 + i).append(" 0 R ");
        Map<Integer, String> objects = new LinkedHashMap<>();
        objects.put(1, "<< /Type /Catalog /Pages 2 0 R >>");
        objects.put(2, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        for (int i = 0; i < pages; i++) objects.put(3 + i, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        // Entry 0 is the free-list head. Every entry is exactly 20 bytes, ending in a space and a
        // newline.
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (Map.Entry<Integer, String> object : objects.entrySet()) {
            // The offset is taken before the object is appended, so it points at its "N 0 obj"
            // line; the text is ASCII, so characters count as bytes.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(object.getKey()).append(" 0 obj\n").append(object.getValue()).append("\nendobj\n");
        }
        // startxref gives the byte offset of the xref table.
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
