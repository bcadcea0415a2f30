/*
 * Maps DocumentCaptureTypeEntity ordinals to case numbers for a switch that singles out only one
 * capture type.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity;

/**
 * Ordinal lookup table used by switches over {@link DocumentResourceConfigEntity.DocumentCaptureTypeEntity}.
 */
public final class IdDocumentCaptureTypeSwitchMap {
    /**
     * Only ID_DOCUMENT is set, to case 1. SUPPLEMENTARY_DOCUMENT and any other constant stay 0,
     * unlike DocumentCaptureTypeSwitchMap, which also numbers SUPPLEMENTARY_DOCUMENT.
     */
    public static final int[] $SwitchMap$com$yoti$mobile$android$yotisdkcore$feature$documentcapture$domain$DocumentResourceConfigEntity$DocumentCaptureTypeEntity = new int[DocumentResourceConfigEntity.DocumentCaptureTypeEntity.values().length];

    static {
        $SwitchMap$com$yoti$mobile$android$yotisdkcore$feature$documentcapture$domain$DocumentResourceConfigEntity$DocumentCaptureTypeEntity[DocumentResourceConfigEntity.DocumentCaptureTypeEntity.ID_DOCUMENT.ordinal()] = 1;
    }
}
