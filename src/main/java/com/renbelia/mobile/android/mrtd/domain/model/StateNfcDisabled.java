/*
 * Data-free MrtdEvent; the private constructor keeps INSTANCE as the only one.
 */
package com.renbelia.mobile.android.mrtd.domain.model;

public final class StateNfcDisabled extends MrtdEvent {
    public static final StateNfcDisabled INSTANCE = new StateNfcDisabled();

    private StateNfcDisabled() {
    }
}
