/*
 * Data-free MrtdEvent; the private constructor keeps INSTANCE as the only one.
 */
package com.renbelia.mobile.android.mrtd.domain.model;

public final class StateIdle extends MrtdEvent {
    public static final StateIdle INSTANCE = new StateIdle();

    private StateIdle() {
    }
}
