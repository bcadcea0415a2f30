/*
 * Holds two Android NFC settings action strings as a Kotlin sequence in a fixed order, with the
 * panel action first. The getter returns the sequence as a raw type.
 */
package com.renbelia.mobile.android.mrtd.view;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class NfcSettingsIntents {
    private static final Sequence<String> nfcSettingsActions = SequencesKt.sequenceOf("android.settings.panel.action.NFC", "android.settings.NFC_SETTINGS");

    public static final Sequence getNfcSettingsActions() {
        return nfcSettingsActions;
    }
}
