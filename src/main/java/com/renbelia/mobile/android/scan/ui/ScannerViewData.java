/*
 * Immutable value holding one flag, whether the scanner screen shows instructions; equality, hash
 * and string form all depend on that flag alone.
 */
package com.renbelia.mobile.android.scan.ui;

public final class ScannerViewData {

    private final boolean showInstructions;

    public ScannerViewData(boolean showInstructions) {
        this.showInstructions = showInstructions;
    }

    public boolean getShowInstructions() {
        return showInstructions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ScannerViewData)) {
            return false;
        }

        ScannerViewData that = (ScannerViewData) o;
        return showInstructions == that.showInstructions;
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, which agrees with equals, so equal instances hash alike.
        return (showInstructions ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ScannerViewData(showInstructions=" + showInstructions + ")";
    }
}
