/*
 * Returns, through one static getter, the educational raw resource id, which is fixed at class
 * load.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture;

import com.renbelia.mobile.android.zoomliveness.R;

public final class EducationalRawResource {

    private static final int educationalRawId = R.raw.jalvolia_educational;

    public static final int getEducationalRawId() {
        return educationalRawId;
    }
}
