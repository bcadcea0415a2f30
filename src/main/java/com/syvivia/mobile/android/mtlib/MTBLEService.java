/*
 * Maintains one BLE GATT link to the device at m_address and turns its characteristic traffic into
 * adapter callbacks. connect runs connectGatt, and the GATT callback then bonds an unbonded device
 * (disconnecting and reconnecting once the bond completes), discovers services, queues
 * notification-enable descriptor writes on two characteristics, and normally reaches Connected
 * when such a write succeeds. Every queued GATT read and write goes through queues guarded by
 * writeLock, so at most one queued operation is in flight; each completion callback retires it and
 * issues the next. A notification announcing pending data triggers a read of command or card data,
 * and card data pushed as sequenced notifications is reassembled, parsed from a typed header and
 * optionally run-length decoded before delivery. The blocking queries send a command and wait up
 * to two seconds on a monitor that handleCommandData signals when the reply is read.
 */
package com.syvivia.mobile.android.mtlib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MTBLEService extends MTBaseService {

    private static final String TAG = "MTBLEService";

    /**
     * Obtained lazily by the first connectGatt and then reused; bluetoothAdapter is fetched from
     * it again on every connectGatt.
     */
    private BluetoothManager bluetoothManager;

    private BluetoothAdapter bluetoothAdapter;
    /**
     * The live GATT client: set by connectGatt and again by onConnectionStateChange on connect,
     * and closed by the disconnect callback. The read and write wrappers refuse to run while it is
     * null.
     */
    private BluetoothGatt bluetoothGatt;

    /**
     * Holds the parsed payload of one data packet between parsing and delivery; processDataPacket
     * clears it after handing a copy to the adapter, and a new connection clears it as well.
     */
    private byte[] pendingData;
    /**
     * Accumulates the payloads of sequenced card-data notifications, without their sequence byte,
     * until the 0xFF terminator packet hands the whole buffer to processDataPacket.
     */
    private byte[] cardDataBuffer;
    private byte[] lastNotification;

    private final boolean alwaysTrue = true;

    /**
     * Address used by the previous connectGatt; a new connect to the same address closes the old
     * client before it creates another.
     */
    private String lastAddress;

    /**
     * Delay in milliseconds after which a disconnect requested during Connecting is forced if the
     * state is still Connecting.
     */
    public static final long CONNECTING_TIMEOUT = 5000;

    /**
     * What-codes for the messages handled by PendingCommandHandler; they are also used with
     * removeMessages when the link drops.
     */
    private final int msgDiscoverServices = 1;
    private final int msgEnableNotification = 2;
    private final int msgDisconnect = 3;
    private final int msgReconnect = 4;
    private final int msgDisconnectNoRetry = 5;

    /**
     * Can change only while Disconnected. When true, a completed bond sets reconnectAfterBond, and
     * a successful descriptor write honours a pending disconnect request instead of reporting
     * Connected.
     */
    private boolean connectionRetry = false;

    // Monitors and results for the synchronous device queries
    private Object batteryLock;
    private long batteryLevel = 0;
    /**
     * Each lock object is non-null only while its query method is waiting; handleCommandData
     * treats a non-null lock as the sign that a reply of that kind is expected.
     */
    private Object deviceNameLock;
    private String deviceName = "";
    private Object firmwareIdLock;
    private String firmwareId = "";
    private Object serialLock;
    private String deviceSerial = "";

    /**
     * Replaces any armed task, so repeated calls restart the five-second window. The task
     * disconnects only if the state is still Connecting when it fires; setState cancels it on any
     * other transition.
     */
    protected void StartConnectingTimeout() {
        if (connectingTimeoutTask != null) {
            timeoutHandler.removeCallbacks(connectingTimeoutTask);
            connectingTimeoutTask = null;
        }

        connectingTimeoutTask = new Runnable() {
            @Override
            public void run() {
                if (m_state == MTServiceState.Connecting) {
                    disconnectGatt();
                }
            }
        };
        timeoutHandler.postDelayed(connectingTimeoutTask, CONNECTING_TIMEOUT);
    }

    /**
     * Cancels the deferred-disconnect task if one is armed; calling it with none armed does
     * nothing.
     */
    protected void StopConnectingTimeout() {
        if (connectingTimeoutTask != null) {
            timeoutHandler.removeCallbacks(connectingTimeoutTask);
            connectingTimeoutTask = null;
        }
    }

    /**
     * Returns null when there is no client or when the device does not offer m_serviceUUID
     * (BluetoothGatt.getService returns null for an unknown UUID), so callers must check before
     * using the service.
     */
    private BluetoothGattService getGattService() {
        BluetoothGattService gattService = null;
        if (bluetoothGatt != null) {
            gattService = bluetoothGatt.getService(m_serviceUUID);
        }
        return gattService;
    }

    /**
     * Every transition except into Connecting disarms the deferred-disconnect timeout, so reaching
     * Connected, Disconnecting or Disconnected makes a pending forced disconnect moot.
     */
    @Override
    protected void setState(MTServiceState newState) {
        if (newState != MTServiceState.Connecting) {
            // Stop the timeout task if not connecting
            StopConnectingTimeout();
        }
        super.setState(newState);
    }

    /**
     * Descriptor work always goes first; the characteristic queue is tried only when no descriptor
     * action was issued. Both process methods do nothing while any action is in flight.
     */
    private void processActionQueues() {
        boolean processedDescriptors = processDescriptorQueue();
        if (!processedDescriptors) {
            processCharacteristicQueue();
        }
    }

    /**
     * One queued characteristic operation: its kind and the characteristic it targets. A write
     * sends the value set on the characteristic before it was queued.
     */
    private class CharacteristicAction {
        private boolean isWrite;
        private BluetoothGattCharacteristic characteristic;
    }

    private class DescriptorAction {
        private boolean isWrite;
        private BluetoothGattDescriptor descriptor;
    }

    /**
     * Only writeLock is taken in this class; it guards all five queues below and is reentrant, so
     * processActionQueues can be called while a queue method already holds it.
     */
    private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    private final Lock readLock = rwLock.readLock();
    private final Lock writeLock = rwLock.writeLock();
    /**
     * Serializes sendData so command writes from different threads are queued one at a time and
     * spaced by its sleep.
     */
    private final Lock commandLock = new ReentrantLock();
    /**
     * The pending queues hold operations not yet issued; the two sent queues hold the single
     * issued action awaiting its completion callback. Because both process methods issue only when
     * both sent queues are empty, their combined size stays at most one.
     */
    private Queue<CharacteristicAction> pendingCharacteristicWrites = new LinkedList<CharacteristicAction>();
    private Queue<CharacteristicAction> pendingCharacteristicReads = new LinkedList<CharacteristicAction>();
    private Queue<DescriptorAction> pendingDescriptorWrites = new LinkedList<DescriptorAction>();
    private Queue<CharacteristicAction> sentCharacteristicActions = new LinkedList<CharacteristicAction>();
    private Queue<DescriptorAction> sentDescriptorActions = new LinkedList<DescriptorAction>();

    private boolean receiverRegistered = false;
    /**
     * True from an unbonded connection until the bond completes, fails, or a disconnect message
     * clears it; while set, descriptor-write success does not report Connected and a drop reports
     * a bonding failure.
     */
    private boolean bondPending = false;
    private boolean discoveryBondCheck = false;
    private boolean reconnectPending = false;
    /**
     * Set when a bond finishes in retry mode; the next disconnect then closes the client and
     * schedules a reconnect instead of settling in Disconnected. A successful descriptor write or
     * a no-retry disconnect clears it.
     */
    private boolean reconnectAfterBond = false;
    private int connectAttempts = 0;
    /**
     * Set by disconnect() while Connecting; onDescriptorWrite acts on it once setup completes, and
     * connect and the final disconnect path clear it.
     */
    private boolean disconnectRequested = false;

    /**
     * Delay for ConnectionTimerTask after service discovery starts or a reconnect is scheduled;
     * zero or less turns that timeout off. bondTimeoutMs does the same for a link that connects
     * while bonding is still in progress.
     */
    private int connectionTimeoutMs = 5000;
    private int bondTimeoutMs = 10000;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * service.
     */
    private Handler timeoutHandler = new Handler();
    private Runnable connectingTimeoutTask = null;

    /**
     * Issues the head descriptor action only when nothing is in flight. The head is peeked and
     * removed only after the GATT call accepts it, so a refused request stays at the front and is
     * retried on the next processActionQueues call. Returns true only when an action was issued.
     */
    private boolean processDescriptorQueue() {
        writeLock.lock();
        try {
            int sentSize = sentDescriptorActions.size() + sentCharacteristicActions.size();
            int waitSize = pendingDescriptorWrites.size();
            Log.i(TAG, "BLEService processDescriptorActionsQueue sentSize=" + sentSize);
            Log.i(TAG, "BLEService processDescriptorActionsQueue waitingSize=" + waitSize);
            if (sentSize == 0 && waitSize > 0) {
                DescriptorAction action = pendingDescriptorWrites.peek();
                boolean executed = false;
                if (action.isWrite) {
                    Log.i(TAG, "BLEService processDescriptorActionsQueue writing UUID=" + action.descriptor.getUuid().toString());
                    executed = writeDescriptor(action.descriptor);
                } else {
                    Log.i(TAG, "BLEService processDescriptorActionsQueue reading UUID=" + action.descriptor.getUuid().toString());
                    executed = readDescriptor(action.descriptor);
                }
                // Moving the action to the sent queue marks it in flight; onDescriptorWrite or
                // onDescriptorRead removes it and drives the next step.
                if (executed) {
                    action = pendingDescriptorWrites.remove();
                    sentDescriptorActions.add(action);
                    return true;
                }
            }
        } finally {
            writeLock.unlock();
        }

        return false;
    }

    /**
     * Issues one characteristic action when nothing is in flight, draining every pending read
     * before any pending write. For example, with a read and a write both waiting, the read goes
     * out first and the write waits until onCharacteristicRead retires the read. Returns whether
     * an action was issued.
     */
    private boolean processCharacteristicQueue() {
        writeLock.lock();
        try {
            int sentSize = sentCharacteristicActions.size() + sentDescriptorActions.size();
            Log.i(TAG, "BLEService processCharacteristicActionsQueue sentSize=" + sentSize);
            if (sentSize == 0) {
                int topWaitSize = pendingCharacteristicReads.size();
                Log.i(TAG, "BLEService processCharacteristicActionsQueue topWaitSize=" + topWaitSize);
                if (topWaitSize > 0) {
                    CharacteristicAction action = pendingCharacteristicReads.peek();
                    boolean executed = false;
                    if (action.isWrite) {
                        Log.i(TAG, "BLEService processCharacteristicActionQueue writing UUID=" + action.characteristic.getUuid().toString());
                        executed = writeCharacteristic(action.characteristic);
                    } else {
                        Log.i(TAG, "BLEService processCharacteristicActionQueue reading UUID=" + action.characteristic.getUuid().toString());
                        executed = readCharacteristic(action.characteristic);
                    }
                    // A refused request leaves the action at the head of its queue and returns
                    // false; nothing retries it until another queue call or completion callback
                    // runs processActionQueues.
                    if (executed) {
                        action = pendingCharacteristicReads.remove();
                        sentCharacteristicActions.add(action);
                    }
                    return executed;
                } else {
                    int waitSize = pendingCharacteristicWrites.size();
                    Log.i(TAG, "BLEService processCharacteristicActionsQueue waitSize=" + waitSize);
                    if (waitSize > 0) {
                        CharacteristicAction action = pendingCharacteristicWrites.peek();
                        boolean executed = false;
                        if (action.isWrite) {
                            Log.i(TAG, "BLEService processCharacteristicActionQueue writing UUID=" + action.characteristic.getUuid().toString());
                            executed = writeCharacteristic(action.characteristic);
                        } else {
                            Log.i(TAG, "BLEService processCharacteristicActionQueue reading UUID=" + action.characteristic.getUuid().toString());
                            executed = readCharacteristic(action.characteristic);
                        }
                        if (executed) {
                            action = pendingCharacteristicWrites.remove();
                            sentCharacteristicActions.add(action);
                        }
                        return executed;
                    }
                }
            }
        } finally {
            writeLock.unlock();
        }
        return false;
    }

    /**
     * The four wrappers below return false when the adapter or client is missing, and otherwise
     * the result of the BluetoothGatt call, where false means the request was not started.
     */
    private boolean readDescriptor(BluetoothGattDescriptor descriptor) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return false;
        }

        Log.i(TAG, "BluetoothGatt.readDescriptorFromBLE");
        boolean result = bluetoothGatt.readDescriptor(descriptor);

        if (!result) {
            Log.w(TAG, "*** BluetoothGatt.readDescriptorFromBLE failed");
        }

        return result;
    }

    private boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return false;
        }

        Log.i(TAG, "BluetoothGatt.writeDescriptorToBLE");
        boolean result = bluetoothGatt.writeDescriptor(descriptor);

        if (!result) {
            Log.w(TAG, "*** BluetoothGatt.writeDescriptorToBLE failed");
        }

        return result;
    }

    private boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return false;
        }

        Log.i(TAG, "BluetoothGatt.readCharacteristicFromBLE");
        boolean result = bluetoothGatt.readCharacteristic(characteristic);

        if (!result) {
            Log.w(TAG, "*** BluetoothGatt.readCharacteristicFromBLE failed");
        }

        return result;
    }

    private boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return false;
        }
        Log.i(TAG, "BluetoothGatt.writeCharacteristicToBLE");
        boolean result = bluetoothGatt.writeCharacteristic(characteristic);

        if (!result) {
            Log.w(TAG, "*** BluetoothGatt.writeCharacteristicToBLE failed");
        }

        return result;
    }

    /**
     * Always queues a write. The lock is released before processActionQueues, so the action is
     * either issued at once or waits for the in-flight operation's completion callback to drain
     * the queue.
     */
    private void queueDescriptorAction(BluetoothGattDescriptor descriptor) {
        Log.i(TAG, "BluetoothGatt.writeDescriptor");

        DescriptorAction action = new DescriptorAction();
        action.isWrite = true;
        action.descriptor = descriptor;
        writeLock.lock();
        try {
            pendingDescriptorWrites.add(action);
        } finally {
            writeLock.unlock();
        }
        processActionQueues();

    }

    /**
     * Queues a read; its result arrives in onCharacteristicRead, which routes it by UUID to
     * processDataPacket or handleCommandData.
     */
    private void queueCharacteristicRead(BluetoothGattCharacteristic characteristic) {
        Log.i(TAG, "BluetoothGatt.readCharacteristic");
        CharacteristicAction action = new CharacteristicAction();
        action.isWrite = false;
        action.characteristic = characteristic;
        writeLock.lock();
        try {
            pendingCharacteristicReads.add(action);
        } finally {
            writeLock.unlock();
        }
        processActionQueues();
    }

    /**
     * Queues a write of the value already set on the characteristic; onCharacteristicWrite retires
     * it and issues the next action.
     */
    private void queueCharacteristicWrite(BluetoothGattCharacteristic characteristic) {
        Log.i(TAG, "BluetoothGatt.writeCharacteristic");
        CharacteristicAction action = new CharacteristicAction();
        action.isWrite = true;
        action.characteristic = characteristic;
        writeLock.lock();
        try {
            pendingCharacteristicWrites.add(action);
        } finally {
            writeLock.unlock();
        }
        processActionQueues();
    }

    /**
     * Write data to characteristic
     */
    public boolean writeData(byte[] data) {
        Log.i(TAG, "BLEService writeData data.length=" + data.length);
        Log.i(TAG, "BLEService writeData data=" + MTParser.getHexString(data));

        boolean result = false;
        int len = data.length;
        for (int position = 0; position < len; ) {
            // The block is the remaining length capped at 65, so the final block carries whatever
            // is left.
            int blockSize = len - position > 65 ? 65 : len - position;
            int rangeEnd = position + blockSize;
            result = writeDataBlock(java.util.Arrays.copyOfRange(data, position, rangeEnd));
            position = rangeEnd;
        }

        return result;
    }

    /**
     * Write data to characteristic
     */
    public boolean writeDataBlock(byte[] data) {
        Log.i(TAG, "BLEService writeDataBlock data.length=" + data.length);
        Log.i(TAG, "BLEService writeDataBlock data=" + MTParser.getHexString(data));
        int len = data.length;
        BluetoothGattCharacteristic charData;
        BluetoothGattService gattService = getGattService();
        if (gattService == null) {
            Log.i(TAG, "BLEService gattService cannot be found UUID=" + m_serviceUUID);
            return false;
        }

        charData = gattService.getCharacteristic(MTDeviceConstants.UUID_SCRA_BLE_DEVICE_COMMAND_DATA);
        charData.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        charData.setValue(data);
        Log.i(TAG, "BLEService writeCharacteristic writeData");
        queueCharacteristicWrite(charData);
        return true;
    }

    /**
     * First enables or disables notifications locally, then queues a write of the matching value
     * to the first descriptor of the characteristic. The returned value reflects only the local
     * call; the descriptor write finishes later in onDescriptorWrite, which is where the state
     * becomes Connected. With no descriptors nothing is queued for this characteristic.
     */
    private boolean enableCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
        boolean result = false;

        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.i(TAG, "BluetoothAdapter not initialized");
            return result;
        }

        result = bluetoothGatt.setCharacteristicNotification(characteristic, enable);

        if (result) {

            List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();

            if (descriptors.size() > 0) {

                // The first listed descriptor is used whatever its UUID; the loop below only logs
                // the full list.
                BluetoothGattDescriptor descriptor = descriptors.get(0);

                Log.i(TAG, "Descriptor Count=" + descriptors.size());

                for (BluetoothGattDescriptor listedDescriptor : descriptors) {
                    Log.i(TAG, "Descriptor UUID=" + listedDescriptor.getUuid().toString());
                    Log.i(TAG, "Descriptor Permission=" + listedDescriptor.getPermissions());
                }

                if (enable) {
                    Log.i(TAG, "setCharacteristicNotification BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE");
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                } else {
                    // Two zero bytes are the client configuration value that turns notifications
                    // and indications off.
                    byte[] data = new byte[]{0x00, 0x00};
                    descriptor.setValue(data);
                }

                Log.i(TAG, "setCharacteristicNotification BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE DATA Permission=0x" + String.format("%04X", descriptor.getPermissions()));

                queueDescriptorAction(descriptor);
            }
        }

        return result;
    }

    /**
     * Get a list of supported GATT services on the connected device. This should be
     * invoked only after {@code BluetoothGatt#discoverServices()} completes successfully.
     *
     * @return A {@code List} of supported services.
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        if (bluetoothGatt == null) return null;
        return bluetoothGatt.getServices();
    }

    /**
     * Defers enabling by 200 ms through commandHandler, passing the flag in arg1 as 1 or 0.
     * Returns false only when there is no client; otherwise true once the message is posted.
     */
    public boolean setNotification(boolean on) {
        if (bluetoothGatt == null) {
            return false;
        }

        Message msg = new Message();

        msg.what = msgEnableNotification;
        msg.arg1 = on ? 1 : 0;
        commandHandler.sendMessageDelayed(msg, 200);

        return true;
    }

    /**
     * Runs on the looper of the thread that built the service, and executes the deferred
     * connection steps. Any exception thrown while handling a message is swallowed, so a failing
     * step is silently skipped.
     */
    private class PendingCommandHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Log.i(TAG, "PendingCommandHandler");
            try {
                if (msg.what == msgDiscoverServices) {
                    // Discovery is started only if the connection is still being set up; a message
                    // that arrives after a disconnect does nothing.
                    if (m_state == MTServiceState.Connecting) {
                        Log.i(TAG, "Start Service Discovery...");
                        // A timeout is armed after discovery starts; onServicesDiscovered cancels
                        // it on success.
                        bluetoothGatt.discoverServices();
                        if (connectionTimeoutMs > 0) {
                            // A fresh task is created because a TimerTask that was already
                            // scheduled or cancelled cannot be scheduled again; storing it in the
                            // field lets the callbacks cancel this latest instance.
                            connectionTimer.schedule(connectionTimeoutTask = new ConnectionTimerTask(), connectionTimeoutMs);
                        }
                    }
                } else if (msg.what == msgEnableNotification) {
                    Log.i(TAG, "Enable Notification...");
                    // Looks through the discovered services for m_serviceUUID and enables
                    // notifications on the notify-data and card-data characteristics when they
                    // declare PROPERTY_NOTIFY, queueing up to two descriptor writes.
                    List<BluetoothGattService> gattServices = getSupportedGattServices();
                    for (BluetoothGattService gattService : gattServices) {
                        Log.i(TAG, "enableBleNotification gattService UUID:{" + gattService.getUuid().toString() + "}");
                        if (m_serviceUUID.equals(gattService.getUuid())) {
                            Log.i(TAG, "enableBleNotification gattService found");
                            BluetoothGattCharacteristic charNotifyData = gattService.getCharacteristic(MTDeviceConstants.UUID_SCRA_BLE_DEVICE_NOTIFY_DATA);
                            if (charNotifyData != null) {
                                Log.i(TAG, "enableBleNotification charNotifyData CARDDATA found");
                                if ((charNotifyData.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                                    Log.i(TAG, "enableBleNotification setCharacteristicNotification for Len");
                                    enableCharacteristicNotification(charNotifyData, msg.arg1 > 0);
                                }
                            }

                            BluetoothGattCharacteristic charCardData = gattService.getCharacteristic(MTDeviceConstants.UUID_SCRA_BLE_DEVICE_CARD_DATA);
                            if (charCardData != null) {
                                Log.i(TAG, "enableBleNotification charCardData found");
                                if ((charCardData.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                                    Log.i(TAG, "enableBleNotification setCharacteristicNotification for Card Data");
                                    enableCharacteristicNotification(charCardData, msg.arg1 > 0);
                                }
                            }

                        }
                    }
                } else if (msg.what == msgDisconnectNoRetry) {
                    // Clearing every bond and reconnect flag first makes the following disconnect
                    // callback take the final path that closes the client and settles in
                    // Disconnected.
                    bondPending = false;
                    reconnectPending = false;
                    reconnectAfterBond = false;
                    if (m_state != MTServiceState.Disconnected) {
                        Log.i(TAG, "PENDING_DISCONNECT_NO_RETRY:Disconnect...");
                        disconnectGatt();
                    }
                } else if (msg.what == msgDisconnect) {
                    // Only bondPending is cleared here, so a reconnectAfterBond set by a completed
                    // bond survives and the disconnect callback closes the client and schedules a
                    // reconnect.
                    bondPending = false;
                    if (m_state != MTServiceState.Disconnected) {
                        Log.i(TAG, "PENDING_DISCONNECT:Disconnect...");
                        setState(MTServiceState.Disconnecting);
                        disconnectGatt();
                    }
                } else if (msg.what == msgReconnect) {
                    // Reconnects without checking the state, through the same connectGatt path
                    // that connect uses.
                    Log.i(TAG, "PENDING_RECONNECT:Reconnecting...");
                    reconnectPending = false;
                    reconnect();
                } else {
                    Log.i(TAG, "Unknown State");
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Notifies the adapter, if any, of a failed connection attempt; callers still set the service
     * state themselves.
     */
    private void reportConnectionFailure() {
        Log.w(TAG, "*** Connection Failure");

        if (m_serviceAdapter != null) {
            m_serviceAdapter.OnDeviceError();
        }
    }

    private void reportBondingFailure() {
        Log.w(TAG, "*** Bonding Failure");

        if (m_serviceAdapter != null) {
            m_serviceAdapter.OnBondingFailure();
        }
    }

    /**
     * Parses a packet whose byte 0 is the data type (0 to 3), bytes 1 and 2 the expected length
     * and the rest the payload. For {0x02, 0x00, 0x05, a, b, c, d, e} the type is 2, the length 5,
     * and the five payload bytes go to OnDeviceData. A packet of three bytes or fewer, a zero
     * length, an empty payload or a type above 3 leaves pendingData unset, so nothing is
     * delivered.
     */
    private void processDataPacket(byte[] data) {
        byte packetCount = 0;
        int dataLength = 0;
        int packetLength = 0;

        // Read the data packet header information
        if (data != null && data.length > 2) {
            packetCount = data[0];
            // The length is big-endian: bytes 0x01 and 0x2C give 300. It is used only as the
            // expected size for decompression.
            dataLength = ((data[1] & 0xFF) << 8) + (data[2] & 0xFF);
            if (dataLength > 0) {
                packetLength = data.length - 3;
                if (packetLength > 0) {
                    byte[] packet = new byte[packetLength];
                    System.arraycopy(data, 3, packet, 0, packetLength);
                    if (packetCount == 0) {
                        // Uncompressed card data
                        pendingData = packet;
                    } else if (packetCount == 1) {
                        // Compressed card data
                        pendingData = decompressData(packet, dataLength);
                    } else if (packetCount == 2) {
                        // Uncompressed device data
                        pendingData = packet;
                    } else if (packetCount == 3) {
                        // Compressed device data
                        pendingData = decompressData(packet, dataLength);
                    }
                }
            }
        }
        // A null result from decompression means nothing is delivered. The adapter receives a
        // copy, and pendingData is cleared so a later invalid packet cannot redeliver it.
        if (pendingData != null) {
            byte[] copy = Arrays.copyOf(pendingData, pendingData.length);
            Log.i(TAG, "Data Copy Length=" + copy.length);
            if (m_serviceAdapter != null) {
                Message msg = new Message();

                if (packetCount == 0 || packetCount == 1) {
                    m_serviceAdapter.OnCardData(copy);
                } else if (packetCount == 2 || packetCount == 3) {
                    m_serviceAdapter.OnDeviceData(copy);
                }
            }
            pendingData = null;
        }
    }

    /**
     * The expected length is only logged; the decoded array is returned whatever its size, or null
     * when decoding yields no bytes.
     */
    private byte[] decompressData(byte[] compressedData, int uncompressedDataLength) {
        byte[] uncompressedData = null;

        // Decompress the data
        uncompressedData = runLengthDecode(compressedData);

        Log.i(TAG, "*** Expected Data Length     =" + uncompressedDataLength);
        Log.i(TAG, "*** Decompressed Data Length=" + (uncompressedData != null ? uncompressedData.length : 0));

        return uncompressedData;
    }

    /**
     * Decodes runs written as two equal bytes followed by an unsigned count: {0x41, 0x41, 0x03,
     * 0x42} gives 0x41 three times then 0x42, four bytes. Other bytes are copied as they are, and
     * an equal pair with no count byte after it is copied literally. The size is computed first so
     * the output array is allocated exactly; a decoded size below one returns null.
     */
    private byte[] runLengthDecode(byte[] input) {
        int uncompSize = runLengthDecodedSize(input);
        if (uncompSize < 1) {
            return null;
        }

        byte[] output = new byte[uncompSize];
        int inputIdx = 0;
        int outputIdx = 0;

        while (inputIdx < input.length) {
            if ((inputIdx + 2 < input.length) && (input[inputIdx] == input[inputIdx + 1]))  // Is run?
            {
                {
                    // The count is masked to 0 to 255; a count of zero makes the run emit nothing.
                    int loopCount = input[inputIdx + 2] & 0xff;
                    // Run
                    for (int i = 0; i < loopCount; i++) {
                        // Add data
                        output[outputIdx] = input[inputIdx];
                        outputIdx++;
                    }

                    inputIdx += 3;
                }
            } else {
                // Not a run, copy one byte to output
                output[outputIdx] = input[inputIdx];
                outputIdx++;

                inputIdx += 1;
            }
        }

        return output;
    }

    /**
     * Walks the input with the same run test as runLengthDecode and sums the output size; the two
     * walks must stay identical, or the decode pass would overrun or under-fill its array.
     */
    private int runLengthDecodedSize(byte[] input) {
        int inputIdx = 0;
        int uncompSize = 0;

        while (inputIdx < input.length) {
            if ((inputIdx + 2 < input.length) && (input[inputIdx] == input[inputIdx + 1]))    // Is run?
            {
                {
                    int loopCount = input[inputIdx + 2] & 0xff;

                    // Add the run
                    uncompSize += loopCount;

                    // Now skip over the run
                    inputIdx += 3;
                }
            } else {
                uncompSize += 1;

                inputIdx += 1;
            }
        }

        return uncompSize;
    }

    /**
     * Signals any waiting query that matches the reply, then always forwards a copy of the whole
     * reply to the adapter as command data. A null reply is dropped before any of this.
     */
    private void handleCommandData(byte[] data) {
        if (null == data) {
            return;
        }
        // Process Onboard Battery Level Query
        if (batteryLock != null && data.length >= 6) {
            // The battery reply must start with status 0 and carry bytes 1, 1, 0 at offsets 2 to
            // 4; only then is byte 5 taken as the level and the waiter woken. The byte is signed,
            // so a value above 127 becomes negative.
            if (data[0] == 0) {
                if (data[2] == 1 && data[3] == 1 && data[4] == 0) {
                    batteryLevel = data[5];
                    synchronized (batteryLock) {
                        batteryLock.notifyAll();
                    }
                }
            }
        }

        // Process Onboard Device Name
        if (deviceNameLock != null) {
            // Text replies are status 0, a length byte, then that many bytes of text: {0x00, 0x03,
            // 'A', 'B', 'C'} gives "ABC". A declared length longer than the bytes present yields
            // an empty string.
            if (data.length >= 2) {
                if (data[0] == 0) {
                    int length = data[1] & 0xFF;
                    if ((data.length - 2) >= length) {
                        byte[] textData = new byte[length];
                        System.arraycopy(data, 2, textData, 0, length);
                        deviceName = MTParser.getTextString(textData, 0, length);
                    } else {
                        deviceName = "";
                    }
                }
            }
            // The waiter is woken even when the reply did not parse, so any command reply that
            // arrives while this query waits ends its wait.
            synchronized (deviceNameLock) {
                deviceNameLock.notifyAll();
            }
        }

        // Process Onboard Firmware ID
        if (firmwareIdLock != null) {
            if (data.length >= 2) {
                if (data[0] == 0) {
                    int length = data[1] & 0xFF;
                    if ((data.length - 2) >= length) {
                        byte[] textData = new byte[length];
                        System.arraycopy(data, 2, textData, 0, length);
                        firmwareId = MTParser.getTextString(textData, 0, length);
                    } else {
                        firmwareId = "";
                    }
                }
            }
            synchronized (firmwareIdLock) {
                firmwareIdLock.notifyAll();
            }
        }

        // Process Onboard Device Serial Number
        if (serialLock != null) {
            if (data.length >= 2) {
                if (data[0] == 0) {
                    int length = data[1] & 0xFF;
                    if ((data.length - 2) >= length) {
                        byte[] textData = new byte[length];
                        System.arraycopy(data, 2, textData, 0, length);
                        deviceSerial = MTParser.getTextString(textData, 0, length);
                    } else {
                        deviceSerial = "";
                    }
                }
            }
            synchronized (serialLock) {
                serialLock.notifyAll();
            }
        }

        byte[] copy = Arrays.copyOf(data, data.length);
        Log.i(TAG, "Data Copy Length=" + copy.length);
        if (m_serviceAdapter != null) {
            m_serviceAdapter.OnCommandData(copy);
        }

    }

    /**
     * Writes without response to the read-status characteristic, and does nothing when the service
     * is missing.
     */
    protected void writeStatus(byte[] data) {
        BluetoothGattService gattService = getGattService();
        if (gattService != null) {
            // Write the Read Status Characteristic
            Log.i(TAG, "BLEService Write Status");
            BluetoothGattCharacteristic charReadStatus = gattService.getCharacteristic(MTDeviceConstants.UUID_SCRA_BLE_DEVICE_READ_STATUS);
            charReadStatus.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            charReadStatus.setValue(data);
            queueCharacteristicWrite(charReadStatus);
        }
    }

    /**
     * Writes with response to the command characteristic; with the service missing the command is
     * only logged and dropped.
     */
    protected void writeCommand(byte[] data) {
        BluetoothGattService gattService = getGattService();
        if (gattService != null) {
            // Write the Command Characteristic
            Log.i(TAG, "BLEService Write Command");
            BluetoothGattCharacteristic charCommandData = gattService.getCharacteristic(MTDeviceConstants.UUID_SCRA_BLE_DEVICE_COMMAND_DATA);
            charCommandData.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            charCommandData.setValue(data);
            queueCharacteristicWrite(charCommandData);
        } else {
            Log.i(TAG, "BLEService Write Command:gattService is Null");
        }
    }

    /**
     * Queues a read of the command characteristic; the result is handed to handleCommandData from
     * onCharacteristicRead.
     */
    protected void readCommandData() {
        BluetoothGattService gattService = getGattService();
        BluetoothGattCharacteristic charCommandData = gattService.getCharacteristic(MTDeviceConstants.UUID_SCRA_BLE_DEVICE_COMMAND_DATA);
        queueCharacteristicRead(charCommandData);
    }

    /**
     * Queues a read of the card-data characteristic; the result is parsed by processDataPacket
     * from onCharacteristicRead.
     */
    protected void readCardData() {
        BluetoothGattService gattService = getGattService();
        BluetoothGattCharacteristic charCardData = gattService.getCharacteristic(MTDeviceConstants.UUID_SCRA_BLE_DEVICE_CARD_DATA);
        queueCharacteristicRead(charCardData);
    }

    /**
     * Only the event reaches the adapter; the error argument is not passed on.
     */
    protected void OnCardDataError(CardDataError error) {
        if (m_serviceAdapter != null) {
            m_serviceAdapter.OnCardDataError();
        }
    }

    /**
     * Byte 0 selects command data (0) or card data (anything else), and bytes 2 and 3 hold a
     * little-endian length, unlike the big-endian header in processDataPacket. For {0x01, 0x00,
     * 0x10, 0x00} the length is 16, so card data is read. A length of zero, or a buffer shorter
     * than four bytes, triggers no read.
     */
    protected void OnNotificationReceived(byte[] rxBuffer) {
        int rxLen = rxBuffer.length;

        if (rxLen > 0) {
            int notificationLength = 0;

            // Save the notification
            lastNotification = Arrays.copyOf(rxBuffer, rxBuffer.length);

            if (rxLen >= 4) {
                notificationLength = ((rxBuffer[3] & 0xFF) << 8) + (rxBuffer[2] & 0xFF);
            }

            if (notificationLength > 0)  // If the device has data for the host
            {
                if (rxBuffer[0] == 0) // Command Data Ready
                {
                    // Read command data from the device
                    readCommandData();
                } else // Card Data Ready
                {
                    // Read card data from the device
                    readCardData();
                }
            }
        }
    }

    /**
     * The value 0xFF means no sequenced transfer is in progress; it is reset on the terminator
     * packet and whenever a descriptor write reports Connected.
     */
    private byte lastPacketSeq = (byte) 0xFF;

    /**
     * Reassembles card data sent as numbered packets: byte 0 is the sequence number and the rest
     * is payload. Sequence 0 starts a new buffer, each later packet must be exactly one higher
     * than the last accepted one, and 0xFF ends the transfer and parses the buffer. For sequences
     * 0, 1, 2 then 0xFF, the three payloads are concatenated and passed to processDataPacket.
     */
    protected void OnCardDataReceived(byte[] rxBuffer) {
        int rxLen = rxBuffer.length;
        if (rxLen > 0) {
            byte packetCount = 0;
            int packetLength = 0;
            boolean packetError = false;

            if (rxLen >= 1) {
                packetCount = rxBuffer[0];
            }

            // The terminator's own payload is ignored. The buffer is not cleared here; the next
            // transfer's packet 0 discards it.
            if (packetCount == (byte) 0xFF) {
                lastPacketSeq = (byte) 0xFF;
                if (cardDataBuffer != null) {
                    processDataPacket(cardDataBuffer);
                }
            } else {
                if (packetCount == 0) {
                    cardDataBuffer = null;
                } else {
                    // The expected value is computed as an int from the signed byte, so sequences
                    // run 0 to 127; byte 0x80 reads as -128 and never equals 128, which ends a
                    // longer transfer with a packet error.
                    if ((lastPacketSeq + 1) != packetCount) {
                        packetError = true;
                    }
                }

                // The sequence is recorded only for accepted packets, so after a gap every packet
                // is rejected until a new transfer starts at 0.
                if (!packetError) {
                    lastPacketSeq = packetCount;
                }

                if (packetError) {
                    // Error, Lost Packet
                    cardDataBuffer = null;
                    OnCardDataError(CardDataError.PACKET_ERROR);
                    return;
                } else {
                    // Payload is everything after the sequence byte; a packet with only the
                    // sequence byte advances the sequence without adding data.
                    packetLength = rxLen - 1;
                    if (packetLength > 0) {
                        if (cardDataBuffer == null) {
                            cardDataBuffer = new byte[packetLength];
                            System.arraycopy(rxBuffer, 1, cardDataBuffer, 0, packetLength);
                        } else {
                            // Each packet reallocates the buffer to old length plus payload and
                            // copies both parts, so the bytes keep arrival order.
                            byte[] newData = new byte[cardDataBuffer.length + packetLength];
                            System.arraycopy(cardDataBuffer, 0, newData, 0, cardDataBuffer.length);
                            System.arraycopy(rxBuffer, 1, newData, cardDataBuffer.length, packetLength);
                            cardDataBuffer = newData;
                        }
                    }
                }
            }
        }
    }

    /**
     * The flag keeps the bond receiver from being registered twice; unregisterReceiver uses the
     * same flag so unregistering runs only after a registration.
     */
    protected void registerReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            m_context.registerReceiver(bondStateReceiver, filter);
        }
    }

    protected void unregisterReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false;
            m_context.unregisterReceiver(bondStateReceiver);
        }
    }

    /**
     * Reacts to bond state changes broadcast for any device, since the device extra is read but
     * not compared with the connected one.
     */
    private BroadcastReceiver bondStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getStringExtra(BluetoothDevice.EXTRA_NAME);
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
            int prevBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1);

            // A bonding-to-bonded transition in retry mode sets reconnectAfterBond, which turns
            // the coming disconnect into a close-and-reconnect.
            if (prevBondState == BluetoothDevice.BOND_BONDING && bondState == BluetoothDevice.BOND_BONDED) {
                if (connectionRetry) {
                    reconnectAfterBond = true;
                }
            }

            Log.i(TAG, "Bond state changed for: " + name + ", new state: " + bondState + " previous: " + prevBondState);
            Log.i(TAG, "BroadcastReceiver Bond State = " + bondState);

            // Once the bond exists during a pending bond, the receiver is removed and a disconnect
            // is posted after one second; because reconnectAfterBond may still be set, the
            // disconnect callback can then reconnect on the bonded link.
            if (bondState == BluetoothDevice.BOND_BONDED) {
                if (bondPending) {
                    unregisterReceiver();
                    // Pairing has ended. Disconnect and try to reconnect.
                    Log.i(TAG, "Device has just been paired, disconnect and reconnect...");
                    Message msg = new Message();
                    msg.what = msgDisconnect;
                    commandHandler.sendMessageDelayed(msg, 1000);
                }
            } else if (bondState == BluetoothDevice.BOND_NONE) {
                bondPending = false;
                reportBondingFailure();

                if (name == null) {
                    Message msg = new Message();
                    msg.what = msgDisconnectNoRetry;
                    commandHandler.sendMessageDelayed(msg, 1000);
                    Log.i(TAG, "Disconnect...");
                }
            }
        }
    };

    /**
     * Unlike connect, this skips the Disconnected check and does not clear the disconnect request.
     */
    public void reconnect() {
        Log.i(TAG, "Reconnect to Gatt...");
        connectGatt();
    }

    /**
     * The retry mode can change only while Disconnected; calls in any other state are ignored.
     */
    @Override
    public void setConnectionRetry(boolean retry) {
        if (m_state != MTServiceState.Disconnected) {
            return;
        }
        connectionRetry = retry;
    }

    /**
     * Starts a connection only from Disconnected, clearing any disconnect request left from an
     * earlier attempt.
     */
    @Override
    public void connect() {
        if (m_state != MTServiceState.Disconnected) {
            Log.i(TAG, "Service is not disconnected");
            return;
        }
        setDisconnectRequest(false);
        connectGatt();
    }

    /**
     * Sets Connecting first, so each early failure reports to the adapter and returns to
     * Disconnected. A client left from a previous connect to the same address is closed before a
     * new one is created. The GATT callback carries the connection on from here.
     */
    public void connectGatt() {
        setState(MTServiceState.Connecting);

        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) m_context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                reportConnectionFailure();
                setState(MTServiceState.Disconnected);
                return;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            reportConnectionFailure();
            setState(MTServiceState.Disconnected);
            return;
        }

        if (m_address == null) {
            Log.w(TAG, "Unspecified address.");
            reportConnectionFailure();
            setState(MTServiceState.Disconnected);
            return;
        }

        if (lastAddress != null && m_address.equals(lastAddress) && bluetoothGatt != null) {
            Log.i(TAG, "Close Gatt Client");
            bluetoothGatt.close();
            Log.d(TAG, "Unload the existing mBluetoothGatt instance");
            bluetoothGatt = null;
        }

        // Fresh per-attempt state for the new connection.
        connectAttempts = 0;
        discoveryBondCheck = false;

        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(m_address);
        if (device == null) {
            Log.w(TAG, "Device not found.  Unable to connect.");
            reportConnectionFailure();
            setState(MTServiceState.Disconnected);
            return;
        }

        // The flag is reset without calling unregisterReceiver, so the next registerReceiver will
        // register again.
        receiverRegistered = false;

        Log.i(TAG, "Connect to Gatt...");
        // A direct connection attempt (autoConnect false); every later step of the connection
        // arrives through gattCallback.
        bluetoothGatt = device.connectGatt(m_context, false, gattCallback);
        // A null client leads to Disconnecting, then a no-retry disconnect after one second; with
        // no client, disconnectGatt only moves the state to Disconnected.
        if (bluetoothGatt == null) {
            Log.w(TAG, "Unable to connect to Gatt.  Disconnecting...");
            reportConnectionFailure();
            setState(MTServiceState.Disconnecting);
            Message msg = new Message();
            msg.what = msgDisconnectNoRetry;
            commandHandler.sendMessageDelayed(msg, 1000);
        }

        // Recorded even when creating the client failed, so the next connect to this address
        // closes any client that exists.
        lastAddress = m_address;
    }

    /**
     * Applies to the next timer scheduled; zero or less disables the discovery and reconnect
     * timeouts.
     */
    @Override
    public void setConnectionTimeout(int timeout) {
        connectionTimeoutMs = timeout;
    }

    /**
     * Does nothing when already Disconnected or Disconnecting. During Connecting the disconnect is
     * only recorded and a five-second forced-disconnect timer is armed; repeated calls neither
     * record it again nor restart the timer. In any other state the link is torn down at once.
     */
    @Override
    public void disconnect() {
        if (m_state == MTServiceState.Disconnected) {
            return;
        }
        if (m_state == MTServiceState.Disconnecting) {
            return;
        }
        if (m_state == MTServiceState.Connecting) {
            // Defer the disconnect until the connection attempt settles
            if (!isDisconnectRequested()) {
                setDisconnectRequest(true);
                StartConnectingTimeout();
            }
            return;
        }
        disconnectGatt();
    }

    private void setDisconnectRequest(boolean requested) {
        Log.i(TAG, "setDisconnectRequest=" + requested);
        disconnectRequested = requested;
    }

    private boolean isDisconnectRequested() {
        return disconnectRequested;
    }

    /**
     * Sets Disconnected immediately instead of waiting for the callback; the STATE_DISCONNECTED
     * callback later closes the client. With no adapter it returns without changing the state.
     */
    public void disconnectGatt() {
        Log.i(TAG, "disconnectGatt");
        if (bluetoothAdapter == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        if (bluetoothGatt != null) {
            Log.i(TAG, "MTBLEService Disconnect Called Gatt disconnect");
            bluetoothGatt.disconnect();
        } else {
            Log.i(TAG, "Gatt is NULL");
        }
        setState(MTServiceState.Disconnected);
    }

    /**
     * The anonymous Runnable is run directly on the caller's thread, not on another thread, so the
     * caller blocks for the queueing and the 500 ms sleep. Holding commandLock across both spaces
     * commands from different threads at least 500 ms apart. The data is cloned before use and the
     * method always returns true.
     */
    @Override
    public boolean sendData(final byte[] data) {
        new Runnable() {
            byte[] commandData;

            {
                commandData = data.clone();
            }

            @Override
            public void run() {
                Log.i(TAG, "sendData");
                commandLock.lock();
                writeCommand(commandData);
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                commandLock.unlock();
            }
        }.run();
        return true;
    }

    /**
     * Blocks up to two seconds after the command is sent and returns BATTERY_LEVEL_NA if not
     * Connected or if no matching reply arrived. sendData runs inside the synchronized block, so a
     * fast reply cannot notify before wait releases the monitor and is not missed.
     */
    @Override
    public long getBatteryLevel() {
        long level = MTDeviceConstants.BATTERY_LEVEL_NA;
        if (m_state == MTServiceState.Connected) {
            batteryLock = new Object();
            batteryLevel = MTDeviceConstants.BATTERY_LEVEL_NA;
            synchronized (batteryLock) {
                try {
                    sendData(MTDeviceConstants.SCRA_DEVICE_COMMAND_BLE_GET_BATTERY_LEVEL);
                    batteryLock.wait(2000);
                } catch (InterruptedException e) {
                }
            }
            level = batteryLevel;
            // Clearing the lock tells handleCommandData that no battery reply is awaited any more.
            batteryLock = null;
        }
        return level;
    }

    /**
     * Follows the battery-query pattern but waits for a text reply; an empty string means not
     * Connected, no reply in time, or a reply that did not parse. Any command reply during the
     * wait ends it early, possibly with the name still empty.
     */
    @Override
    public String getDeviceName() {
        String result = "";
        if (m_state == MTServiceState.Connected) {
            Object lock = deviceNameLock = new Object();
            deviceName = "";
            synchronized (lock) {
                try {
                    sendData(MTDeviceConstants.SCRA_DEVICE_COMMAND_BLE_GET_DEVICE_NAME);
                    deviceNameLock.wait(2000);
                } catch (InterruptedException e) {
                }
            }
            result = deviceName;
            deviceNameLock = null;
        }
        return result;
    }

    /**
     * Same wait-and-parse sequence as getDeviceName, sending the firmware ID command and returning
     * an empty string on timeout or failure.
     */
    @Override
    public String getFirmwareID() {
        String result = "";
        if (m_state == MTServiceState.Connected) {
            Object lock = firmwareIdLock = new Object();
            firmwareId = "";
            synchronized (lock) {
                try {
                    sendData(MTDeviceConstants.SCRA_DEVICE_COMMAND_GET_FIRMWARE_ID);
                    firmwareIdLock.wait(2000);
                } catch (InterruptedException e) {
                }
            }
            result = firmwareId;
            firmwareIdLock = null;
        }
        return result;
    }

    /**
     * Same wait-and-parse sequence as getDeviceName, sending the serial number command and
     * returning an empty string on timeout or failure.
     */
    @Override
    public String getDeviceSerial() {
        String result = "";
        if (m_state == MTServiceState.Connected) {
            Object lock = serialLock = new Object();
            deviceSerial = "";
            synchronized (lock) {
                try {
                    sendData(MTDeviceConstants.SCRA_DEVICE_COMMAND_GET_DEVICE_SN);
                    serialLock.wait(2000);
                } catch (InterruptedException e) {
                }
            }
            result = deviceSerial;
            serialLock = null;
        }
        return result;
    }

    @Override
    public boolean isOutputChannelConfigurable() {
        return true;
    }

    @Override
    public boolean isServiceEMV() {
        return true;
    }

    /**
     * Runs on the connection Timer's thread when discovery or a reconnect takes too long; it marks
     * the link Disconnecting and posts a no-retry disconnect after one second to commandHandler.
     */
    class ConnectionTimerTask extends TimerTask {

        @Override
        public void run() {
            Log.i(TAG, "ConnectionTimerTask");
            setState(MTServiceState.Disconnecting);
            Message msg = new Message();
            msg.what = msgDisconnectNoRetry;
            commandHandler.sendMessageDelayed(msg, 1000);
        }
    }

    /**
     * Runs on the bond Timer's thread when a link stays in the bonding state too long, with the
     * same effect as ConnectionTimerTask.
     */
    class DisconnectTimerTask extends TimerTask {

        @Override
        public void run() {
            setState(MTServiceState.Disconnecting);
            Message msg = new Message();
            msg.what = msgDisconnectNoRetry;
            commandHandler.sendMessageDelayed(msg, 1000);
        }
    }

    /**
     * Field initializers run at construction, so commandHandler binds to the constructing thread's
     * looper; each Timer runs its tasks on its own background thread.
     */
    private Handler commandHandler = new PendingCommandHandler();
    private Timer connectionTimer = new Timer();
    private Timer bondTimer = new Timer();

    /**
     * These initial instances are never scheduled; they exist so the callbacks can call cancel
     * before any timeout has been armed.
     */
    DisconnectTimerTask bondTimeoutTask = new DisconnectTimerTask();
    ConnectionTimerTask connectionTimeoutTask = new ConnectionTimerTask();

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Any pending connection timeout is cancelled; each schedule below arms a fresh task.
            connectionTimeoutTask.cancel();

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.i(TAG, "BluetoothGattCallback::onConnectionStateChange:BluetoothProfile.STATE_CONNECTED");
                // Adopts the client passed to the callback and drops queued operations and partial
                // packet data from any earlier link.
                bluetoothGatt = gatt;

                pendingCharacteristicReads.clear();
                pendingCharacteristicWrites.clear();
                sentCharacteristicActions.clear();
                pendingDescriptorWrites.clear();
                sentDescriptorActions.clear();

                pendingData = null;

                int bondState = gatt.getDevice().getBondState();

                Log.i(TAG, "GattCallback Bond State = " + bondState);

                // An already bonded device goes straight to service discovery after 200 ms,
                // cancelling any bond timeout.
                if (bondState == BluetoothDevice.BOND_BONDED) {
                    if (bondTimer != null) {
                        bondTimeoutTask.cancel();
                    }
                    setState(MTServiceState.Connecting);
                    //Start service discovery
                    Message msg = new Message();
                    msg.what = msgDiscoverServices;
                    commandHandler.sendMessageDelayed(msg, 200);
                } else if (bondState == BluetoothDevice.BOND_NONE) {
                    setState(MTServiceState.Connecting);
                    bondPending = true;

                    registerReceiver();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        if (gatt.getDevice().createBond() == true) {
                            Log.i(TAG, "GattCallback Bond Created = true");
                            Log.i(TAG, "GattCallback Bond Device Name = " + gatt.getDevice().getName());
                        } else {
                            Log.i(TAG, "GattCallback Bond Created = false");
                        }
                    } else {
                        Message msg = new Message();
                        msg.what = msgDiscoverServices;
                        commandHandler.sendMessageDelayed(msg, 200);
                    }
                } else {
                    if (bondTimeoutMs > 0) {
                        if (bondTimer != null) try {
                            bondTimer.schedule(bondTimeoutTask = new DisconnectTimerTask(), bondTimeoutMs);
                        } catch (Exception exc) {
                        }
                    }
                }

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.i(TAG, "BluetoothGattCallback::onConnectionStateChange:BluetoothProfile.STATE_DISCONNECTED");

                // A drop during bonding reports a bonding failure; otherwise a drop while still
                // Connecting is a connection failure. A requested disconnect already set
                // Disconnected, so it reports neither.
                if (bondPending) {
                    reportBondingFailure();
                } else if (m_state == MTServiceState.Connecting) {
                    reportConnectionFailure();
                }

                // Removes deferred steps that would otherwise run against a dropped client;
                // msgReconnect may be posted again just below.
                commandHandler.removeMessages(msgDiscoverServices);
                commandHandler.removeMessages(msgEnableNotification);
                commandHandler.removeMessages(msgReconnect);

                if (bondTimer != null) {
                    bondTimeoutTask.cancel();
                }

                Log.i(TAG, "Disconnected from GATT server.");
                // After a bond, the client is closed and a reconnect is posted after two seconds,
                // guarded by a connection timeout. reconnectAfterBond stays set until setup
                // completes or a no-retry disconnect clears it, so another drop reconnects again.
                if (reconnectAfterBond) {
                    unregisterReceiver();

                    Log.i(TAG, "Close Gatt Client");
                    bluetoothGatt.close();
                    Log.i(TAG, "Reconnecting to GATT server...");
                    Message msg = new Message();
                    msg.what = msgReconnect;
                    commandHandler.sendMessageDelayed(msg, 2000);

                    if (connectionTimeoutMs > 0) {
                        if (connectionTimer != null) try {
                            connectionTimer.schedule(connectionTimeoutTask = new ConnectionTimerTask(), connectionTimeoutMs);
                        } catch (Exception exc) {
                        }
                    }
                } else {

                    // Final teardown: queues emptied, receiver removed, state Disconnected, client
                    // closed, and the disconnect request cleared so the next connect starts clean.
                    pendingCharacteristicReads.clear();
                    pendingCharacteristicWrites.clear();
                    sentCharacteristicActions.clear();
                    pendingDescriptorWrites.clear();
                    sentDescriptorActions.clear();

                    unregisterReceiver();
                    Log.i(TAG, "Disconnected from GATT server.");
                    setState(MTServiceState.Disconnected);
                    Log.i(TAG, "Close Gatt Client");
                    bluetoothGatt.close();
                    setDisconnectRequest(false);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.i(TAG, "onServicesDiscovered Status=" + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                connectionTimeoutTask.cancel();
                int bondState = gatt.getDevice().getBondState();

                Log.i(TAG, "ServicesDiscovered Bond State = " + bondState);

                if (bondState == BluetoothDevice.BOND_BONDED) {
                    discoveryBondCheck = false;
                    setNotification(true);
                } else if (bondState == BluetoothDevice.BOND_NONE) {
                    if (bondPending) {
                        setNotification(true);
                    }
                }
            } else {
                Log.i(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Log.i(TAG, "BLEService onCharacteristicChanged " + characteristic.getUuid().toString());

            byte[] data;

            if (MTDeviceConstants.UUID_SCRA_BLE_DEVICE_CARD_DATA.equals(characteristic.getUuid())) {
                Log.i(TAG, "BLEService onCharacteristicChanged UUID_SCRA_BLE_DEVICE_CARD_DATA");
                data = characteristic.getValue();
                if (data.length > 0) {
                    OnCardDataReceived(data);
                }
            } else if (MTDeviceConstants.UUID_SCRA_BLE_DEVICE_NOTIFY_DATA.equals(characteristic.getUuid())) {
                Log.i(TAG, "BLEService onCharacteristicChanged UUID_SCRA_BLE_DEVICE_NOTIFY_DATA");
                data = characteristic.getValue();
                if (data.length > 0) {
                    OnNotificationReceived(data);
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            boolean success = false;

            Log.i(TAG, "BLEService onCharacteristicRead status=0x" + String.format("%02X", status) + ", UUID=" + characteristic.getUuid().toString());

            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.w(TAG, "BLEService onCharacteristicRead status != 0");
            }

            try {
                writeLock.lock();
                // The flag here means the lock is still held. The matching branch unlocks early so
                // processActionQueues can take the lock itself, and clears the flag so the finally
                // block does not unlock a second time.
                success = true;
                if (sentCharacteristicActions.size() > 0) {
                    CharacteristicAction action = sentCharacteristicActions.peek();
                    if (action != null && action.isWrite == false && action.characteristic.getUuid() == characteristic.getUuid()) {
                        Log.i(TAG, "BLEService onCharacteristicRead UUID=" + characteristic.getUuid().toString() + " was read successfully");
                        sentCharacteristicActions.remove();
                        writeLock.unlock();
                        success = false;

                        processActionQueues();
                    }
                }
            } finally {
                if (success != false) {
                    writeLock.unlock();
                }
            }

            Log.i(TAG, "BLEService onCharacteristicRead, UUID=" + characteristic.getUuid().toString());
            Log.i(TAG, "BLEService onCharacteristicRead, len=0x" + String.format("%02X", characteristic.getValue().length));
            Log.i(TAG, "BLEService onCharacteristicRead, Data:\n" + MTParser.getHexString(characteristic.getValue()) + "\n");

            try {
                // Only a successful read delivers data; the other statuses are only logged.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    Log.i(TAG, "BLEService onCharacteristicRead GATT_SUCCESS");
                    byte[] data;
                    data = characteristic.getValue();

                    if (MTDeviceConstants.UUID_SCRA_BLE_DEVICE_CARD_DATA.equals(characteristic.getUuid())) {
                        Log.i(TAG, "onCharacteristicRead CARD_DATA");
                        processDataPacket(data);
                    } else if (MTDeviceConstants.UUID_SCRA_BLE_DEVICE_COMMAND_DATA.equals(characteristic.getUuid())) {
                        Log.i(TAG, "onCharacteristicRead COMMAND_DATA");
                        handleCommandData(data);
                    }
                } else if (status == BluetoothGatt.GATT_READ_NOT_PERMITTED) {
                    Log.w(TAG, "BLEService onCharacteristicRead GATT_READ_NOT_PERMITTED");
                } else if (status == BluetoothGatt.GATT_WRITE_NOT_PERMITTED) {
                    Log.w(TAG, "BLEService onCharacteristicRead GATT_WRITE_NOT_PERMITTED");
                } else if (status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION) {
                    Log.w(TAG, "BLEService onCharacteristicRead GATT_INSUFFICIENT_AUTHENTICATION");
                } else if (status == BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED) {
                    Log.w(TAG, "BLEService onCharacteristicRead GATT_REQUEST_NOT_SUPPORTED");
                } else if (status == BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION) {
                    Log.w(TAG, "BLEService onCharacteristicRead GATT_INSUFFICIENT_ENCRYPTION");
                } else if (status == BluetoothGatt.GATT_INVALID_OFFSET) {
                    Log.w(TAG, "BLEService onCharacteristicRead GATT_INVALID_OFFSET");
                } else if (status == BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH) {
                    Log.w(TAG, "BLEService onCharacteristicRead GATT_INVALID_ATTRIBUTE_LENGTH");
                } else if (status == BluetoothGatt.GATT_FAILURE) {
                    Log.w(TAG, "BLEService onCharacteristicRead GATT_FAILURE");
                }
            } catch (Exception exc) {
                Log.w(TAG, "BLEService onCharacteristicRead Exception Caught: " + exc.toString());
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            String str = null;
            boolean success = false;

            str = "BLEService onCharacteristicWrite status=0x" + String.format("%02X", status) + ", UUID=" + characteristic.getUuid().toString();
            Log.i(TAG, str);

            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.w(TAG, "BLEService onCharacteristicWrite status != 0");
            }

            try {
                writeLock.lock();
                success = true;
                if (sentCharacteristicActions.size() > 0) {
                    CharacteristicAction action = sentCharacteristicActions.peek();

                    if (action != null && action.isWrite == true && action.characteristic.getUuid() == characteristic.getUuid()) {
                        str = "BLEService onCharacteristicWrite UUID=" + characteristic.getUuid().toString() + " was written successfully";
                        Log.i(TAG, str);
                        sentCharacteristicActions.remove();
                        writeLock.unlock();
                        success = false;

                        processActionQueues();
                    }
                }
            } finally {
                if (success != false) {
                    writeLock.unlock();
                }
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

            boolean success = false;

            Log.i(TAG, "BLEService onDescriptorRead status=0x" + String.format("%02X", status));

            if ((status & BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION) == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION) {
                Log.i(TAG, "BLEService onDescriptorRead GATT_INSUFFICIENT_AUTHENTICATION");
                Log.i(TAG, "BLEService onDescriptorRead BondState=0x" + String.format("%04X", gatt.getDevice().getBondState()));
            }

            try {
                writeLock.lock();
                success = true;
                if (sentDescriptorActions.size() > 0) {
                    DescriptorAction action = sentDescriptorActions.peek();
                    if (action.isWrite == false && action.descriptor.getUuid() == descriptor.getUuid()) {
                        Log.i(TAG, "BLEService onDescriptorRead UUID=" + descriptor.getUuid().toString() + " was read successfully");
                        sentDescriptorActions.remove();
                        writeLock.unlock();
                        success = false;

                        processActionQueues();
                    }
                }
            } finally {
                if (success != false) {
                    writeLock.unlock();
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            boolean success = false;
            String str = "BLEService onDescriptorWrite status=0x" + String.format("%02X", status);
            Log.i(TAG, str);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (!bondPending) {
                    if (connectionRetry) {
                        if (isDisconnectRequested()) {
                            setState(MTServiceState.Disconnecting);
                            Message msg = new Message();
                            msg.what = msgDisconnectNoRetry;
                            commandHandler.sendMessageDelayed(msg, 1000);
                        } else {
                            Log.i(TAG, "BLEService onDescriptorWrite SetState to CONNECTED");
                            setState(MTServiceState.Connected);
                            lastPacketSeq = (byte) 0xFF;
                        }
                    } else {
                        Log.i(TAG, "BLEService onDescriptorWrite SetState to CONNECTED");
                        setState(MTServiceState.Connected);
                        lastPacketSeq = (byte) 0xFF;
                    }
                    reconnectAfterBond = false;

                    if (isDisconnectRequested()) {
                        setDisconnectRequest(false);
                        disconnectGatt();
                    }
                }
            } else if (status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION) {
                Log.i(TAG, "BLEService onDescriptorWrite GATT_INSUFFICIENT_AUTHENTICATION");
            }

            // Whatever the status, the matching in-flight write is retired and the next action
            // issued, using the same early-unlock flag as the other completion callbacks.
            try {
                writeLock.lock();
                success = true;

                if (sentDescriptorActions.size() > 0) {
                    DescriptorAction action = sentDescriptorActions.peek();
                    if (action.isWrite == true && action.descriptor.getUuid() == descriptor.getUuid()) {
                        sentDescriptorActions.remove();
                        writeLock.unlock();
                        success = false;

                        processActionQueues();
                    }
                }
            } finally {
                if (success != false) {
                    writeLock.unlock();
                }
            }
        }
    };
}
