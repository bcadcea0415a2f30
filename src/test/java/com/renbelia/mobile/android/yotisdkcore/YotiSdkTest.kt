package com.renbelia.mobile.android.yotisdkcore

import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dorrilor.mobileagentpro.Backend
import com.dorrilor.mobileagentpro.ui.updateCustomerInfo.VerifyIdentity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renbelia.mobile.android.commonui.SessionExpiredFragment
import com.renbelia.mobile.android.commonui.extension.RESULT_CLOSE_YOTIDOCSDK
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.SessionStatusProvider
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.SessionStatusRepositoryImpl
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatusType
import com.renbelia.mobile.android.yotisdkcore.core.data.cache.ResourceConfigurationCacheDataStore
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.YotiSdkHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.dorrilor.mobileagentpro.R as AppR
import com.renbelia.mobile.android.commonui.R as CommonR

/**
 * The identity SDK as the app starts it: the customer screen's verify-identity button (VerifyIdentity) for the
 * session the app's backend created, against the stub backend's SDK routes.
 */
@RunWith(RobolectricTestRunner::class)
class YotiSdkTest {

    /**
     * A fresh stub backend for each test.
     */
    @get:Rule
    val backend = Backend()

    private lateinit var verify: VerifyIdentity
    /**
     * A getter, not a copy: tests change, remove and re-add this object on the stub server, and
     * every read sees the current one.
     */
    private val session: JsonObject get() = verify.session

    @Before
    fun openTheCustomerScreen() {
        verify = VerifyIdentity.open(backend)
    }

    @Test
    fun startShowsTheSessionStepsAndCachesEachResource() {
        val home = start()

        assertEquals("Prove your identity", text(home, R.id.textViewTitle))
        assertEquals("Start", text(home, R.id.buttonContinue))
        assertStep(home, 0, "Your Saudi identity document", "Next")
        assertStep(home, 1, "A short scan of your face", "To do")

        // Each resource's configuration is cached for the feature that captures it
        val module = ResourceConfigurationModule(home, "req-id-document")
        val cached = ResourceConfigurationCacheDataStore(
            module.providesConfigurationPreferences(), module.providesRequirementId(), Gson()
        ).getResourceConfiguration()
        assertEquals("req-id-document", cached.requirementId)
        assertEquals(1, cached.tasks.size)
    }

    @Test
    fun continueLaunchesTheNextStepAndItsResultCompletesIt() {
        val home = start()

        home.findViewById<View>(R.id.buttonContinue).performClick()
        idle()
        val launched = shadowOf(home).nextStartedActivityForResult
        assertEquals(1003, launched.requestCode)
        assertEquals(
            "com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureActivity",
            launched.intent.component!!.className
        )

        // A plain RESULT_OK with no data is enough for the tracker to mark the step done and move
        // Next to the face scan.
        shadowOf(home).receiveResult(launched.intent, Activity.RESULT_OK, null)
        idle()
        assertStep(home, 0, "Your Saudi identity document", "Done")
        assertStep(home, 1, "A short scan of your face", "Next")
        assertEquals("Continue", text(home, R.id.buttonContinue))
    }

    @Test
    fun startIsRefusedWithoutCameraTokenOrSessionId() {
        // The app's backend always answers both: only a direct start from the screen can leave one out
        val host = verify.screen
        // A start missing either value returns false and records a status code instead of
        // throwing; each check reads the code straight after.
        assertFalse(YotiSdk(host).setSessionId("ses-without-token").start(host, 9001))
        assertEquals(SessionStatusType.NO_SESSION_TOKEN.code, statusCode())
        assertFalse(YotiSdk(host).setClientSessionToken("tok-without-session").start(host, 9001))
        assertEquals(SessionStatusType.NO_SESSION_ID.code, statusCode())

        // The app's button on a phone without a camera: the SDK does not start
        shadowOf(host.getSystemService(Context.CAMERA_SERVICE) as CameraManager).removeCamera("0")
        host.findViewById<View>(AppR.id.btnVerify).performClick()
        // The camera check comes after work off the main thread, so the test polls for the status
        // instead of idling once.
        until { statusCode() == SessionStatusType.NO_CAMERA.code }
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun backPressCancelsTheSession() {
        val home = start()

        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(home).resultCode)
        assertEquals(SessionStatusType.USER_CANCELLED_SESSION.code, statusCode())
        // Cancelling keeps the server's token; only ending the session after the last step deletes
        // it.
        assertFalse(session.get("tokenDeleted").asBoolean)
    }

    @Test
    fun expiredSessionShowsTheExpiredScreenThatClosesTheSdk() {
        verify.tapVerify()
        // Changed after the tap, so the SDK's own load of the session is what meets EXPIRED.
        session.addProperty("status", "EXPIRED")
        val home = verify.home()
        // The fragment is findable before its view exists; waiting for the view keeps requireView
        // below from throwing.
        until { home.supportFragmentManager.findFragmentByTag("SESSION_EXPIRED")?.view != null }
        val expired = home.supportFragmentManager.findFragmentByTag("SESSION_EXPIRED")!!
        assertTrue(expired is SessionExpiredFragment)
        assertEquals(
            "Your session has expired",
            expired.requireView().findViewById<TextView>(CommonR.id.genericMessageTitle).text.toString()
        )
        assertEquals(SessionStatusType.SESSION_EXPIRED.code, statusCode())

        expired.requireView().findViewById<View>(CommonR.id.genericMessageAction).performClick()
        assertTrue(home.isFinishing)
        assertEquals(RESULT_CLOSE_YOTIDOCSDK, shadowOf(home).resultCode)
    }

    @Test
    fun aTokenTheServerNoLongerHoldsIsAnUnauthorisedRequest() {
        verify.tapVerify()
        // The server now holds a different token from the one the SDK was given. The SDK shows the
        // same expired screen, but the status is UNAUTHORISED_REQUEST.
        session.addProperty("token", "tok-issued-later")
        val home = verify.home()
        until { home.supportFragmentManager.findFragmentByTag("SESSION_EXPIRED") != null }
        assertEquals(SessionStatusType.UNAUTHORISED_REQUEST.code, statusCode())
    }

    @Test
    fun unknownSessionShowsAnErrorAndTryAgainLoadsItOnceItExists() {
        verify.tapVerify()
        val sessions = backend.server.store.table("identitySessions")
        // Removing the row makes the session unknown; adding the same object back restores it for
        // the retry.
        sessions.remove(session)
        val home = verify.home()
        until { ShadowDialog.getLatestDialog() is AlertDialog }
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            "Something went wrong",
            error.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
        )
        assertEquals(SessionStatusType.SESSION_NOT_FOUND.code, statusCode())

        sessions.add(session)
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { steps(home) == session.getAsJsonArray("resources").size() }
    }

    /** The SDK's home activity from the app's start, once it shows the session's steps. */
    private fun start(): YotiSdkHomeActivity {
        val home = verify.tapVerify().home()
        until { steps(home) == session.getAsJsonArray("resources").size() }
        return home
    }

    /**
     * -1 while the list or its adapter is missing, so it never equals a resource count, which is
     * at least 0.
     */
    private fun steps(home: Activity) = home.findViewById<RecyclerView>(R.id.stepList)?.adapter?.itemCount ?: -1

    private fun assertStep(activity: Activity, position: Int, description: String, status: String) {
        val steps = activity.findViewById<RecyclerView>(R.id.stepList)
        // The RecyclerView only creates view holders once it is measured and laid out. Before
        // that, findViewHolderForAdapterPosition returns null. 1080x1920 just has to fit both
        // rows.
        steps.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        steps.layout(0, 0, 1080, 1920)
        val row = steps.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals(description, row.findViewById<TextView>(R.id.stepDescription).text.toString())
        assertEquals(status, row.findViewById<TextView>(R.id.stepStatus).text.toString())
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun statusCode(): Int {
        idle()
        // Reads the code through the SDK's own provider over its preferences file, after idling,
        // so pending main-thread writes are already stored.
        val preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("yotidocs_session_shared_prefs", Context.MODE_PRIVATE)
        return SessionStatusProvider(SessionStatus(SessionStatusRepositoryImpl(preferences))).sessionStatusCode
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun until(condition: () -> Boolean) {
        // Wall-clock deadline of 15 s. Each round idles the main looper, then sleeps 5 ms so
        // background threads can answer the stub server's calls.
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            idle()
            Thread.sleep(5)
        }
    }
}
