/*
 * Maps DocumentTypeViewData ordinals to switch case numbers. Only UNKNOWN is given case 1, so
 * every other constant keeps 0 and takes the switch's default path.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData;

/**
 * Ordinal lookup table used by switches over {@link DocumentTypeViewData}.
 */
public final class DocumentTypeViewDataSwitchMap {
    public static final int[] $SwitchMap$com$yoti$mobile$android$yotisdkcore$feature$documentcapture$view$DocumentTypeViewData = new int[DocumentTypeViewData.values().length];

    static {
        $SwitchMap$com$yoti$mobile$android$yotisdkcore$feature$documentcapture$view$DocumentTypeViewData[DocumentTypeViewData.UNKNOWN.ordinal()] = 1;
    }
}
