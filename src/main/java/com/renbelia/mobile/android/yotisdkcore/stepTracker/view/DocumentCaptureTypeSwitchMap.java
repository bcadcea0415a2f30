/*
 * Maps DocumentCaptureTypeEntity ordinals to small case numbers so that a switch over that enum
 * can branch on a plain int.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity;

/**
 * Ordinal lookup table used by switches over {@link DocumentResourceConfigEntity.DocumentCaptureTypeEntity}.
 */
public final class DocumentCaptureTypeSwitchMap {
    /**
     * The array is sized to the enum's value count. Any ordinal the static block does not set
     * keeps Java's default of 0, which matches no case label and falls to the default branch.
     */
    public static final int[] $SwitchMap$com$yoti$mobile$android$yotisdkcore$feature$documentcapture$domain$DocumentResourceConfigEntity$DocumentCaptureTypeEntity = new int[DocumentResourceConfigEntity.DocumentCaptureTypeEntity.values().length];

    static {
        $SwitchMap$com$yoti$mobile$android$yotisdkcore$feature$documentcapture$domain$DocumentResourceConfigEntity$DocumentCaptureTypeEntity[DocumentResourceConfigEntity.DocumentCaptureTypeEntity.ID_DOCUMENT.ordinal()] = 1;
        $SwitchMap$com$yoti$mobile$android$yotisdkcore$feature$documentcapture$domain$DocumentResourceConfigEntity$DocumentCaptureTypeEntity[DocumentResourceConfigEntity.DocumentCaptureTypeEntity.SUPPLEMENTARY_DOCUMENT.ordinal()] = 2;
    }
}
