/*
 * Exposes MRTD events as a Kotlin Flow, with calls to start and stop listening.
 */
package com.renbelia.mobile.android.mrtd.domain;

import com.renbelia.mobile.android.mrtd.domain.model.MrtdEvent;

import kotlinx.coroutines.flow.Flow;

public interface NfcEventSource {
    Flow<MrtdEvent> getEvents();

    void startListening();

    void stopListening();
}
