/*
 * Exposes one constant string through a static getter and keeps no other state.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan;

public final class ScanErrorDialog {

    private static final String scanErrorDialogTag = "SCAN_ERROR_DIALOG_TAG";

    public static final String getScanErrorDialogTag() {
        return scanErrorDialogTag;
    }


}
