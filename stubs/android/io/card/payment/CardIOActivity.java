/*
 * STAND-IN: for card.io's scanner screen (io.card.payment.CardIOActivity). The real library's classes
 * fail JVM verification and its scanner needs the camera and a native engine, so this screen stands
 * in for the scanner device: it has no camera to read a card with and ends at once as a cancelled
 * scan (RESULT_CANCELED, no "io.card.payment.scanResult" extra), which the callers already handle.
 */
package io.card.payment;

import android.app.Activity;
import android.os.Bundle;

public class CardIOActivity extends Activity {

    /** Boolean extra: the scan must also capture the expiry date. */
    public static final String EXTRA_REQUIRE_EXPIRY = "io.card.payment.requireExpiry";

    /** Result extra holding the scanned {@link CreditCard}. */
    public static final String EXTRA_SCAN_RESULT = "io.card.payment.scanResult";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
