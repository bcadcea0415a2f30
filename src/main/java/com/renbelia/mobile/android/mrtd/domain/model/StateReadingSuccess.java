package com.renbelia.mobile.android.mrtd.domain.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chip was read: its data groups, keyed by LDS tag (0x61 for DG1, 0x75 for DG2, 0x77 for the
 * document security object), in the order they were read.
 */
public final class StateReadingSuccess extends MrtdEvent {
    private final Map<Integer, byte[]> dataGroups;

    public StateReadingSuccess(Map<Integer, byte[]> dataGroups) {
        // Copying into a LinkedHashMap keeps the read order and cuts the link to the caller's map.
        // The byte arrays are shared, not copied. A null map throws NullPointerException.
        this.dataGroups = Collections.unmodifiableMap(new LinkedHashMap<>(dataGroups));
    }

    public Map<Integer, byte[]> getDataGroups() {
        return dataGroups;
    }
}
