package com.syvivia.mobile.android.mtlib;

/**
 * The connection state of a reader service.
 */
public enum MTServiceState {
    /**
     * Every MTBaseService starts in this state.
     */
    Disconnected,
    Connecting,
    Connected,
    Disconnecting
}
