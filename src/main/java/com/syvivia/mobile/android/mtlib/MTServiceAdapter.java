package com.syvivia.mobile.android.mtlib;

/**
 * Receives what a reader service reports: its state, the data the reader sends and its errors.
 * Every callback does nothing by default. Data callbacks may arrive on a Bluetooth thread.
 */
public abstract class MTServiceAdapter {

    /**
     * setState calls this only when the state actually changes.
     */
    public void OnStateChanged(MTServiceState state) {
    }

    /** Card data (a swipe or a chip transaction) as the reader sent it. */
    public void OnCardData(byte[] data) {
    }

    /** Device data the reader sent on its own. */
    public void OnDeviceData(byte[] data) {
    }

    /** The reply to a command sent with sendData. */
    public void OnCommandData(byte[] data) {
    }

    /**
     * Empty defaults let a subclass override only the callbacks it needs.
     */
    public void OnCardDataError() {
    }

    public void OnDeviceError() {
    }

    public void OnBondingFailure() {
    }
}
