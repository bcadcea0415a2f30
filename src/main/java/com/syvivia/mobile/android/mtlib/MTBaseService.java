package com.syvivia.mobile.android.mtlib;

import android.content.Context;

import java.util.UUID;

/**
 * Base of the reader connections: the reader's address and service, its state, and the adapter
 * that hears about state changes and data. Set the context, address, service UUID and adapter
 * before calling connect.
 */
public abstract class MTBaseService {

    /**
     * Null until setContext is called; nothing in this class checks it.
     */
    protected Context m_context;
    protected String m_address;
    protected UUID m_serviceUUID;
    /**
     * Starts Disconnected, so setState(Disconnected) on a new service fires no callback.
     */
    protected MTServiceState m_state = MTServiceState.Disconnected;
    protected MTServiceAdapter m_serviceAdapter;

    public void setContext(Context context) {
        m_context = context;
    }

    public void setAddress(String address) {
        m_address = address;
    }

    public String getAddress() {
        return m_address;
    }

    public void setServiceUUID(UUID serviceUUID) {
        m_serviceUUID = serviceUUID;
    }

    public void setServiceAdapter(MTServiceAdapter serviceAdapter) {
        m_serviceAdapter = serviceAdapter;
    }

    public MTServiceState getState() {
        return m_state;
    }

    /** Records the new state and tells the adapter when it changed. */
    protected void setState(MTServiceState state) {
        // Repeating the current state is ignored, so the adapter only hears real changes.
        if (m_state == state) {
            return;
        }
        m_state = state;
        // A state change made before an adapter is set is recorded but reported to no one.
        if (m_serviceAdapter != null) {
            m_serviceAdapter.OnStateChanged(state);
        }
    }

    public abstract void setConnectionRetry(boolean retry);

    public abstract void connect();

    public abstract void setConnectionTimeout(int timeout);

    public abstract void disconnect();

    public abstract boolean sendData(byte[] data);

    public abstract long getBatteryLevel();

    public abstract String getDeviceName();

    public abstract String getFirmwareID();

    public abstract String getDeviceSerial();

    public abstract boolean isOutputChannelConfigurable();

    public abstract boolean isServiceEMV();
}
