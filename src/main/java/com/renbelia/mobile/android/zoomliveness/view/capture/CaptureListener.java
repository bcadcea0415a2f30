/*
 * Callback for a capture outcome: onSuccess carries no data, and onFailure carries a Failure.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture;

import com.renbelia.mobile.android.yotidocs.common.error.Failure;

public interface CaptureListener {

    void onSuccess();

    void onFailure(Failure failure);
}
