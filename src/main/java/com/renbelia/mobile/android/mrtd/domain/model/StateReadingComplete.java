/*
 * Data-free MrtdEvent; the private constructor keeps INSTANCE as the only one.
 */
package com.renbelia.mobile.android.mrtd.domain.model;

public final class StateReadingComplete extends MrtdEvent {
    public static final StateReadingComplete INSTANCE = new StateReadingComplete();

    private StateReadingComplete() {
    }
}
