/*
 * Declares how a fragment starts a scan and obtains the Uri of its capture.
 */
package com.renbelia.mobile.android.documentcapture.sup.view.scan;

import android.net.Uri;

import androidx.fragment.app.Fragment;

public interface ScanFragmentNavigator {

    void launchScan(Fragment fragment);
    Uri getCaptureUri(Fragment fragment);
}
