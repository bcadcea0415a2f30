/*
 * Data-free MrtdEvent; the private constructor keeps INSTANCE as the only one.
 */
package com.renbelia.mobile.android.mrtd.domain.model;

public final class StateReadingFailed extends MrtdEvent {
    public static final StateReadingFailed INSTANCE = new StateReadingFailed();

    private StateReadingFailed() {
    }
}
