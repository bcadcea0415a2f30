package com.dorrilor.mobileagentpro.ui.payment;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.utils.ActivationUtils;
import com.dorrilor.mobileagentpro.utils.Const;
import com.syvivia.mobile.android.mtlib.MTBLEService;
import com.syvivia.mobile.android.mtlib.MTDeviceConstants;
import com.syvivia.mobile.android.mtlib.MTServiceAdapter;
import com.syvivia.mobile.android.mtlib.MTServiceState;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Takes a card payment on the Bluetooth LE card reader. The agent picks the paired reader; once
 * connected, the reader is armed for the amount and the customer swipes or inserts the card. The
 * reader's encrypted card data goes to the payment service (charge for transaction type 1,
 * authorisation only for type 2), and an approved charge is recorded on the reservation or rental.
 */
public class PendingTransActionActivity extends AppCompatActivity implements PendingTransActionRepository.Listener {

    /**
     * Arms the reader for one card: command 0x4A, 9 parameter bytes: timeout in seconds, accepted
     * cards (0x01 swipe, 0x02 chip), transaction type (0x00 purchase, 0x02 authorisation only), and
     * the amount in cents as 6 BCD bytes.
     */
    static final byte COMMAND_START_TRANSACTION = 0x4A;
    /**
     * Sent in a single byte, so it must stay within 255.
     */
    static final int CARD_TIMEOUT_SECONDS = 60;
    static final int CONNECTION_TIMEOUT_MS = 15000;
    private static final int REQUEST_BLUETOOTH_CONNECT = 31;

    private int transactionType;
    private Reservation reservation;
    private Rental rental;
    private String totalAmount;

    private TextView statusText;
    private View progress;
    private ListView deviceList;
    private View retryButton;

    private final List<BluetoothDevice> readers = new ArrayList<>();
    private MTBLEService readerService;
    private String readerSerial = "";
    private boolean cardReceived = false;
    private PendingTransActionRepository repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_trans_action);

        // A missing type means a charge.
        transactionType = getIntent().getIntExtra(Const.INTENT_SYVIVIA_TRANSACTION_TYPE, PendingTransActionRepository.TRANSACTION_CHARGE);
        reservation = getIntent().getParcelableExtra("reservation");
        rental = getIntent().getParcelableExtra("rental");
        totalAmount = getIntent().getStringExtra("total_amount");
        repository = new PendingTransActionRepository(this, this);

        statusText = findViewById(R.id.card_reader_status);
        progress = findViewById(R.id.card_reader_progress);
        deviceList = findViewById(R.id.card_reader_devices);
        retryButton = findViewById(R.id.card_reader_retry);
        findViewById(R.id.card_reader_back).setOnClickListener(view -> finish());
        retryButton.setOnClickListener(view -> armReader());

        String currency = rental != null ? rental.getCurrencyCode() : reservation != null ? reservation.getCurrencyCode() : null;
        // totalAmount must be a decimal string; a missing or malformed amount throws here. It is
        // shown rounded half up to cents, the same way the reader is armed.
        String amount = new BigDecimal(totalAmount).setScale(2, RoundingMode.HALF_UP).toPlainString()
                + (currency == null || currency.isEmpty() ? "" : " " + currency);
        ((TextView) findViewById(R.id.card_reader_amount)).setText(getString(
                transactionType == PendingTransActionRepository.TRANSACTION_AUTHORIZATION
                        ? R.string.card_reader_authorize_amount : R.string.card_reader_charge_amount, amount));
        // From Android 12, BLUETOOTH_CONNECT must be granted at run time before bonded devices are
        // read or a reader is connected. Earlier versions grant it at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_BLUETOOTH_CONNECT);
        } else {
            listReaders();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_BLUETOOTH_CONNECT) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                listReaders();
            } else {
                showStatus(getString(R.string.card_reader_permission), false);
            }
        }
    }

    /** Shows the paired Bluetooth devices; the agent picks the card reader among them. */
    private void listReaders() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            showStatus(getString(R.string.card_reader_no_bluetooth), false);
            return;
        }
        if (!adapter.isEnabled()) {
            showStatus(getString(R.string.card_reader_bluetooth_off), false);
            return;
        }
        // Every bonded device is offered, not only card readers.
        Set<BluetoothDevice> bonded = adapter.getBondedDevices();
        readers.clear();
        if (bonded != null) {
            readers.addAll(bonded);
        }
        if (readers.isEmpty()) {
            showStatus(getString(R.string.card_reader_no_paired_reader), false);
            return;
        }
        List<String> names = new ArrayList<>();
        for (BluetoothDevice device : readers) {
            names.add(device.getName() != null ? device.getName() + "\n" + device.getAddress() : device.getAddress());
        }
        deviceList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // List positions match readers because the names were built in the same order.
        deviceList.setOnItemClickListener((parent, view, position, id) -> connect(readers.get(position)));
        deviceList.setVisibility(View.VISIBLE);
        showStatus(getString(R.string.card_reader_choose), false);
    }

    private void connect(BluetoothDevice device) {
        // Only one reader service exists at a time. The previous one is released and its serial
        // forgotten before the new one starts.
        disconnect();
        deviceList.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        cardReceived = false;
        showStatus(getString(R.string.card_reader_connecting, device.getName() != null ? device.getName() : device.getAddress()), true);
        readerService = new MTBLEService();
        readerService.setContext(getApplicationContext());
        readerService.setAddress(device.getAddress());
        readerService.setServiceUUID(MTDeviceConstants.UUID_SCRA_BLE_DEVICE_READER_SERVICE);
        readerService.setConnectionTimeout(CONNECTION_TIMEOUT_MS);
        readerService.setServiceAdapter(readerListener);
        readerService.connect();
    }

    /**
     * Reads the reader's serial number and arms it for the amount. Both wait for the reader's
     * answer, so they run off the main thread.
     */
    private void armReader() {
        // Copied to a local so the worker thread keeps this service even if disconnect clears the
        // field meanwhile.
        final MTBLEService service = readerService;
        // Without a live connection, retrying falls back to picking a reader.
        if (service == null || service.getState() != MTServiceState.Connected) {
            listReaders();
            return;
        }
        retryButton.setVisibility(View.GONE);
        cardReceived = false;
        showStatus(getString(R.string.card_reader_preparing), true);
        final byte[] start = startTransactionCommand();
        new Thread(() -> {
            // The serial is read once per connection; disconnect clears it.
            if (readerSerial.isEmpty()) {
                readerSerial = service.getDeviceSerial();
            }
            service.sendData(start);
            runOnUiThread(() -> {
                // A card may have arrived, or the screen closed, while the worker waited on the
                // reader. The prompt must not replace that status.
                if (!cardReceived && !isFinishing()) {
                    showStatus(getString(R.string.card_reader_present_card, readerSerial), false);
                }
            });
        }, "card-reader").start();
    }

    byte[] startTransactionCommand() {
        // Rounds half up to cents. An amount too large for a long throws ArithmeticException.
        long cents = new BigDecimal(totalAmount).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValueExact();
        byte[] command = new byte[11];
        command[0] = COMMAND_START_TRANSACTION;
        // The number of parameter bytes that follow.
        command[1] = 9;
        command[2] = (byte) CARD_TIMEOUT_SECONDS;
        // 0x03 accepts both swipe and chip.
        command[3] = 0x03;
        command[4] = (byte) (transactionType == PendingTransActionRepository.TRANSACTION_AUTHORIZATION ? 0x02 : 0x00);
        // Two decimal digits go in each byte, with the least significant pair in the last byte.
        // For example, 12.345 becomes 1235 cents, sent as 00 00 00 00 12 35. Only twelve digits
        // fit; higher ones are dropped.
        for (int i = 10; i >= 5; i--) {
            command[i] = (byte) ((cents % 10) | ((cents / 10 % 10) << 4));
            cents /= 100;
        }
        return command;
    }

    /**
     * These callbacks arrive off the main thread, so each handler moves to it before touching
     * views.
     */
    private final MTServiceAdapter readerListener = new MTServiceAdapter() {
        @Override
        public void OnStateChanged(MTServiceState state) {
            runOnUiThread(() -> {
                if (isFinishing()) {
                    return;
                }
                if (state == MTServiceState.Connected) {
                    // Every new connection arms the reader straight away.
                    armReader();
                } else if (state == MTServiceState.Disconnected && !cardReceived) {
                    showStatus(getString(R.string.card_reader_disconnected), false);
                    deviceList.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void OnCardData(byte[] data) {
            runOnUiThread(() -> onCardData(data));
        }

        @Override
        public void OnCardDataError() {
            runOnUiThread(() -> showStatus(getString(R.string.card_reader_card_error), false));
        }

        @Override
        public void OnDeviceError() {
            runOnUiThread(() -> {
                showStatus(getString(R.string.card_reader_connect_failed), false);
                deviceList.setVisibility(View.VISIBLE);
            });
        }

        @Override
        public void OnBondingFailure() {
            OnDeviceError();
        }
    };

    private void onCardData(byte[] data) {
        // Only the first card per arming is processed. Further data is dropped until a failure
        // clears the flag.
        if (isFinishing() || cardReceived) {
            return;
        }
        CardReaderData card;
        try {
            card = new CardReaderData(data);
        } catch (IllegalArgumentException e) {
            // A malformed read leaves cardReceived false, so the retry button can arm the reader
            // again.
            showStatus(getString(R.string.card_reader_card_error), false);
            retryButton.setVisibility(View.VISIBLE);
            return;
        }
        cardReceived = true;
        showStatus(getString(R.string.card_reader_processing), true);
        repository.process(card, transactionType, reservation, rental, totalAmount);
    }

    @Override
    public void onTransactionApproved(String authorizationCode, String transactionCode) {
        showStatus("", false);
        // The dialog cannot be cancelled, so the screen ends with RESULT_OK only through the
        // button.
        new AlertDialog.Builder(this)
                .setMessage(getString(transactionType == PendingTransActionRepository.TRANSACTION_AUTHORIZATION
                        ? R.string.card_reader_authorized : R.string.card_reader_approved, authorizationCode, transactionCode))
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    setResult(RESULT_OK);
                    finish();
                })
                .show();
    }

    @Override
    public void onTransactionFailed(String message) {
        // Clears the flag so a retry can take another card.
        cardReceived = false;
        showStatus(getString(R.string.card_reader_declined, message), false);
        retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivationCodeNotValid() {
        // Reached when the payment service or the booking record answers 401.
        ActivationUtils.logOut(this, true);
    }

    private void showStatus(String text, boolean working) {
        statusText.setText(text);
        progress.setVisibility(working ? View.VISIBLE : View.GONE);
    }

    private void disconnect() {
        if (readerService != null) {
            // Detaching the listener first keeps the closing service's state changes out of this
            // screen's handlers.
            readerService.setServiceAdapter(null);
            readerService.disconnect();
            readerService = null;
        }
        // Cleared so the next connection reads its own reader's serial.
        readerSerial = "";
    }

    @Override
    protected void onDestroy() {
        disconnect();
        super.onDestroy();
    }
}
