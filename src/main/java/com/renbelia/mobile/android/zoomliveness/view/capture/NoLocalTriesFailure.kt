package com.renbelia.mobile.android.zoomliveness.view.capture

import com.renbelia.mobile.android.yotidocs.common.error.Failure
import com.renbelia.mobile.android.zoomliveness.R

/**
 * Every local liveness attempt has been used up.
 */
sealed class NoLocalTriesFailure : Failure.FeatureFailure(
    R.string.yds_invalid_liveness_attempt_header,
    R.string.yds_invalid_liveness_attempt_description
) {
    /**
     * The only instance, so a when over NoLocalTriesFailure needs just this one case.
     */
    object Instance : NoLocalTriesFailure()
}
