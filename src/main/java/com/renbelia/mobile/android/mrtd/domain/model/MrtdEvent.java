package com.renbelia.mobile.android.mrtd.domain.model;

/**
 * Base of the events a chip read reports to the capture screens.
 */
public abstract class MrtdEvent {
}
