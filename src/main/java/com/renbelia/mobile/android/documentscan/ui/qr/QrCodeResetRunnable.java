/*
 * Resets the scanner view of the held fragment each time it runs; the view is looked up at run
 * time, not when the runnable is made.
 */
package com.renbelia.mobile.android.documentscan.ui.qr;

final class QrCodeResetRunnable implements Runnable {

    final QrCodeFragment fragment;

    QrCodeResetRunnable(QrCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        QrCodeFragment.getScannerView(fragment).reset();
    }
}
