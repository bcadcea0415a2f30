package com.dorrilor.mobileagentpro.ui.signaturesList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.GetReservationsRequest;
import com.dorrilor.mobileagentpro.models.request.Signature;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.chargesSummary.ChargesSummaryActivity;
import com.dorrilor.mobileagentpro.ui.payment.PaymentActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The extra signatures a location asks for at check-out (Riyadh asks for two), as the charges summary opens the
 * screen: each must be signed, Back returns to the previous one, and the list goes back as "signatures_map".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignaturesActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Reaches the screen the way the user does: a reservation from the backend, Next on payment,
     * then whatever intent the summary uses to start the signatures.
     */
    private SignaturesActivity openedByTheSummary() throws Exception {
        LoginPreferenceUtil prefs = new LoginPreferenceUtil(RuntimeEnvironment.getApplication());
        prefs.setServerName(backend.server.hostAndPort());
        prefs.setClientID("1");
        prefs.setActivationToken("tok-acme-agent-0003");
        prefs.setMail("tamm.agent@acmefleet.example");
        prefs.setLocationId("3");
        // The client uses the same server, client id and token as the stored session, so the
        // reservation handed to payment is one the backend really returned; get(0) throws if the
        // list comes back empty.
        RestfulAPIs api = RetrofitService.getClientService(backend.server.hostAndPort(), "1", "tok-acme-agent-0003").create(RestfulAPIs.class);
        Intent payment = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("reservation",
                api.getReservations(new GetReservationsRequest(6, "tamm.agent@acmefleet.example")).execute().body().getReservations().get(0));
        PaymentActivity paymentScreen = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        // Robolectric doesn't launch the next activity itself, so each hop takes the started
        // intent and builds the next screen from it.
        paymentScreen.findViewById(R.id.PaymentNext).performClick();
        ChargesSummaryActivity summary = Robolectric.buildActivity(ChargesSummaryActivity.class,
                shadowOf(paymentScreen).getNextStartedActivity()).setup().get();
        // The payment screen's start of the summary stays in Robolectric's for-result list: wait for the summary's own.
        Backend.until(() -> SignaturesActivity.class.getName().equals(shadowOf(summary).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        // getNext removes the intent that the peek above only inspected.
        return Robolectric.buildActivity(SignaturesActivity.class, shadowOf(summary).getNextStartedActivityForResult().intent).setup().get();
    }

    private static void signAndNext(Activity screen) {
        SignaturePad pad = screen.findViewById(R.id.signatures_pad);
        long t = SystemClock.uptimeMillis();
        // Down, move and up at three distinct points with rising times draw one stroke, which the
        // pad needs before it counts as signed.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 90, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 140, 50, 0));
        screen.findViewById(R.id.btn_signatures_next).performClick();
    }

    private static String shown(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_signature_name)).getText().toString();
    }

    @Test
    public void eachSignatureIsRequiredAndBackSignsThePreviousAgain() throws Exception {
        SignaturesActivity screen = openedByTheSummary();
        assertEquals("1 of 2: Fuel policy", shown(screen));

        // Next with an empty pad shows a toast and keeps the first signature on screen.
        screen.findViewById(R.id.btn_signatures_next).performClick();
        assertEquals(screen.getString(R.string.signature_is_required), ShadowToast.getTextOfLatestToast());
        assertEquals("1 of 2: Fuel policy", shown(screen));

        signAndNext(screen);
        assertEquals("2 of 2: TAMM consent", shown(screen));
        // Back on the second signature goes to the first one without finishing the screen, and the
        // first must then be signed again.
        screen.onBackPressed();
        assertEquals("1 of 2: Fuel policy", shown(screen));
        assertFalse(screen.isFinishing());

        // Two more signatures are needed: the first again, then the second.
        signAndNext(screen);
        signAndNext(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result lists the signatures in the order they were signed, so setup ids 1 and 2
        // follow the screen order.
        List<Signature> signed = shadowOf(screen).getResultIntent().getParcelableArrayListExtra(ChargesSummaryActivity.INTENT_SIGNATURES_MAP);
        assertEquals(2, signed.size());
        assertEquals(1, (int) signed.get(0).getSignatureSetupId());
        assertEquals(2, (int) signed.get(1).getSignatureSetupId());
    }
}
