package com.dorrilor.mobileagentpro.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.GetReservationsRequest;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.google.gson.JsonObject;
import com.syvivia.mobile.android.mtlib.MTBLEService;
import com.syvivia.mobile.android.mtlib.MTDeviceConstants;
import com.syvivia.mobile.android.mtlib.MTServiceAdapter;
import com.syvivia.mobile.android.mtlib.MTServiceState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.ble.CardReaderDevice;

/**
 * A card payment on the Bluetooth card reader, from the check-out payment screen: the reader (a
 * stand-in paired with the phone) reads the card, the payment service approves or declines it, and
 * an approved charge is recorded on the reservation.
 */
@RunWith(RobolectricTestRunner.class)
public class CardReaderPaymentTest {
    /**
     * The reader's address; the setup pairs this device, and the direct-service test connects to
     * it so that the same reader answers.
     */
    private static final String READER_ADDRESS = "00:11:22:AA:BB:CC";

    @Rule
    public Backend backend = new Backend();

    /**
     * One reader serves the paired device's GATT interceptor in every test, so the card a test
     * presents is the one the app reads.
     */
    private final CardReaderDevice reader = new CardReaderDevice("B3A1C2");

    /**
     * The reader is the only bonded device, so it is the one row readerScreen taps at index 0.
     */
    @Before
    public void signedInWithAPairedReader() {
        LoginPreferenceUtil prefs = new LoginPreferenceUtil(RuntimeEnvironment.getApplication());
        prefs.setServerName(backend.server.hostAndPort());
        prefs.setClientID("1");
        prefs.setActivationToken("tok-acme-agent-0003");
        prefs.setMail("agent@acmefleet.example");
        prefs.setPassword("Agent#2024");

        // Without BLUETOOTH_CONNECT, the Bluetooth calls made by the app and by this setup can
        // throw SecurityException on newer API levels.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(READER_ADDRESS);
        shadowOf(device).setName("Card Reader B3A1C2");
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // The reader answers the phone's GATT connection (Robolectric's Bluetooth stack has no peer).
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt connection = shadowOf(gatt);
            connection.addDiscoverableService(reader.getService());
            // Notifications are allowed only on characteristics that declare PROPERTY_NOTIFY,
            // matching what the reader offers.
            for (BluetoothGattCharacteristic c : reader.getService().getCharacteristics()) {
                if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    connection.allowCharacteristicNotification(c);
                }
            }
            // attach returns the callback that replaces the app's own, so the reader sits between
            // the connection and the app and answers through it.
            connection.setGattCallback(reader.attach(gatt, connection.getGattCallback()));
        });
    }

    /**
     * Fetched through the app's own client so the screen gets the reservation as the app would. An
     * empty result fails on get(0).
     */
    private Reservation reservation(int id) throws Exception {
        RestfulAPIs api = RetrofitService.getClientService(backend.server.hostAndPort(), "1", "tok-acme-agent-0003")
                .create(RestfulAPIs.class);
        return api.getReservations(new GetReservationsRequest(id, "agent@acmefleet.example")).execute().body()
                .getReservations().get(0);
    }

    /** Opens check-out payment for the reservation, asks for the card reader and opens the reader screen. */
    private PendingTransActionActivity readerScreen(boolean authorizeOnly, String amount) throws Exception {
        Intent checkout = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("reservation", reservation(1));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, checkout).setup().get();
        // The form is filled only once the payment methods have loaded.
        Backend.until(() -> ((android.widget.Spinner) payment.findViewById(R.id.PaymentSpinner)).getAdapter() != null);
        ((EditText) payment.findViewById(R.id.PaymentTotalAmount)).setText(amount);
        ((CheckBox) payment.findViewById(R.id.use_syvivia_cb)).setChecked(true);
        ((CheckBox) payment.findViewById(R.id.auth_only_cb)).setChecked(authorizeOnly);
        payment.findViewById(R.id.PaymentPayBTN).performClick();

        Intent started = shadowOf(payment).getNextStartedActivity();
        assertEquals(PendingTransActionActivity.class.getName(), started.getComponent().getClassName());
        PendingTransActionActivity screen = Robolectric.buildActivity(PendingTransActionActivity.class, started).setup().get();
        ListView readers = screen.findViewById(R.id.card_reader_devices);
        shadowOf(readers).performItemClick(0);
        return screen;
    }

    /**
     * Runs the main looper, letting its clock move on too (the reader service schedules its steps
     * with delays), until the condition holds; server and reader threads run meanwhile.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time because the looper clock is simulated while the server
        // and reader threads run in real time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Advancing the looper clock 50 ms each round lets the service's delayed steps fire.
            // The short real sleep gives the other threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /**
     * Reader payments are recorded with Method "Chip" even for a swiped card. A JSON-null
     * ReservationId is skipped before getAsInt, which would throw on it.
     */
    private List<JsonObject> payments() {
        return backend.server.store.where("payments", p -> "Chip".equals(p.get("Method").getAsString())
                && !p.get("ReservationId").isJsonNull() && p.get("ReservationId").getAsInt() == 1);
    }

    @Test
    public void aSwipedCardIsChargedAndThePaymentRecordedOnTheReservation() throws Exception {
        // The card is presented before the reader screen opens, so it is there when the app
        // connects.
        reader.presentSwipe("4111111111111111", "Jane Doe", "3012");
        PendingTransActionActivity screen = readerScreen(false, "120.50");

        // Waits past the progress dialog for the result dialog.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Payment approved."));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        List<JsonObject> recorded = payments();
        assertEquals(1, recorded.size());
        // "120.50" as typed is recorded as 120.5.
        assertEquals(120.5, recorded.get(0).get("Amount").getAsDouble(), 0.001);
        // Only the last four digits of the card number appear in the detail.
        assertTrue(recorded.get(0).get("PayDetail").getAsString().contains("swipe ****1111"));
        JsonObject sale = backend.server.store.table("gatewayTransactions").get(0);
        assertEquals("Sale", sale.get("Kind").getAsString());
        assertEquals("Swipe", sale.get("Entry").getAsString());
    }

    @Test
    public void aChipCardIsOnlyAuthorizedWhenAuthOnlyIsTicked() throws Exception {
        reader.presentChip("5555555555554444", "John Roe", "2906");
        readerScreen(true, "75");

        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Amount authorized."));
        JsonObject auth = backend.server.store.table("gatewayTransactions").get(0);
        assertEquals("Auth", auth.get("Kind").getAsString());
        assertEquals("Chip", auth.get("Entry").getAsString());
        assertEquals(75.0, auth.get("Amount").getAsDouble(), 0.001);
        // An authorization alone records no payment on the reservation.
        assertTrue(payments().isEmpty());
    }

    @Test
    public void anExpiredCardIsDeclinedAndCanBeTriedAgain() throws Exception {
        // A past expiry; the decline must record nothing and leave the retry button visible.
        reader.presentSwipe("4111111111111111", "Jane Doe", "2001");
        PendingTransActionActivity screen = readerScreen(false, "40");

        TextView status = screen.findViewById(R.id.card_reader_status);
        until(() -> status.getText().toString().startsWith("Payment not completed"));
        assertEquals("Payment not completed: The card has expired.", status.getText().toString());
        assertNotNull(screen.findViewById(R.id.card_reader_retry));
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.card_reader_retry).getVisibility());
        assertTrue(payments().isEmpty());
    }

    @Test
    public void aReaderThatNeverOffersItsServiceIsDroppedAfterTheConnectionTimeout() throws Exception {
        // A second bonded device whose interceptor only reports the connection and offers no GATT
        // service.
        BluetoothDevice silent = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:AA:BB:DD");
        shadowOf(silent).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(silent).setGattConnectionInterceptor(gatt -> shadowOf(gatt).notifyConnection("00:11:22:AA:BB:DD"));
        List<MTServiceState> states = new java.util.concurrent.CopyOnWriteArrayList<>();
        MTBLEService service = new MTBLEService();
        service.setContext(RuntimeEnvironment.getApplication());
        service.setAddress("00:11:22:AA:BB:DD");
        service.setServiceUUID(MTDeviceConstants.UUID_SCRA_BLE_DEVICE_READER_SERVICE);
        // A 300 ms timeout keeps the wait short; until() moves the looper clock past it.
        service.setConnectionTimeout(300);
        service.setServiceAdapter(new MTServiceAdapter() {
            @Override
            public void OnStateChanged(MTServiceState state) {
                states.add(state);
            }
        });

        service.connect();
        until(() -> states.contains(MTServiceState.Disconnected));

        // Connected is never reached without the service. The exact list also rules out any extra
        // state.
        assertEquals(java.util.Arrays.asList(MTServiceState.Connecting, MTServiceState.Disconnecting, MTServiceState.Disconnected), states);
    }

    @Test
    public void cardDataMissingAPacketIsReportedAsAnErrorAndNeverDelivered() throws Exception {
        List<byte[]> delivered = new CopyOnWriteArrayList<>();
        AtomicInteger errors = new AtomicInteger();
        MTBLEService service = new MTBLEService() {
            @Override
            protected void OnCardDataReceived(byte[] packet) {
                // The link loses the reader's second card data packet.
                if (packet[0] != 1) super.OnCardDataReceived(packet);
            }
        };
        service.setContext(RuntimeEnvironment.getApplication());
        service.setAddress(READER_ADDRESS);
        service.setServiceUUID(MTDeviceConstants.UUID_SCRA_BLE_DEVICE_READER_SERVICE);
        service.setServiceAdapter(new MTServiceAdapter() {
            @Override
            public void OnCardData(byte[] data) {
                delivered.add(data);
            }

            @Override
            public void OnCardDataError() {
                errors.incrementAndGet();
            }
        });
        service.connect();
        until(() -> service.getState() == MTServiceState.Connected);

        reader.presentSwipe("4111111111111111", "Jane Doe", "3012");
        service.sendData(new byte[]{0x4A, 9, 60, 0x03, 0x00, 0, 0, 0, 0, 0x40, 0x00});
        until(() -> errors.get() > 0);
        // Runs anything posted to the main looper after the error, so a delivery of card data
        // would have happened before the emptiness check.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(delivered.isEmpty());
    }
}
