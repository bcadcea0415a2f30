package com.renbelia.mobile.android.yotisdkcore

import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.renbelia.mobile.android.commonui.SessionExpiredFragment
import com.renbelia.mobile.android.commonui.extension.RESULT_CLOSE_YOTIDOCSDK
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.SessionStatusProvider
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.SessionStatusRepositoryImpl
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatusType
import com.renbelia.mobile.android.yotisdkcore.core.data.cache.ResourceConfigurationCacheDataStore
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.YotiSdkHomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import com.renbelia.mobile.android.commonui.R as CommonR

/**
 * The identity SDK as a host app starts it (YotiSdk ... start from an activity), against the stub
 * SDK server.
 */
@RunWith(RobolectricTestRunner::class)
class YotiSdkTest {

    private lateinit var server: StubServer
    private lateinit var host: Activity

    @Before
    fun setUp() {
        server = StubServer().start()
        System.setProperty("mobileagent.identity.url", server.baseUrl())
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(cameras()).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("mobileagent.identity.url")
    }

    @Test
    fun startShowsTheSessionStepsAndCachesEachResource() {
        val home = start(STEPS_SESSION, STEPS_TOKEN)
        val steps = home.findViewById<RecyclerView>(R.id.stepList)
        until { home.findViewById<RecyclerView>(R.id.stepList)?.adapter?.itemCount == 3 }

        assertEquals("Verify your identity", text(home, R.id.textViewTitle))
        assertEquals("Start", text(home, R.id.buttonContinue))
        assertStep(home, 0, "Your Saudi identity document", "Next")
        assertStep(home, 1, "Your utility bill as proof of address", "To do")
        assertStep(home, 2, "A short scan of your face", "To do")

        // Each resource's configuration is cached for the feature that captures it
        val module = ResourceConfigurationModule(home, "req-proof-of-address")
        val cached = ResourceConfigurationCacheDataStore(
            module.providesConfigurationPreferences(), module.providesRequirementId(), Gson()
        ).getResourceConfiguration()
        assertEquals("req-proof-of-address", cached.requirementId)
        assertEquals(1, cached.tasks.size)
    }

    @Test
    fun continueLaunchesTheNextStepAndItsResultCompletesIt() {
        val home = start(STEPS_SESSION, STEPS_TOKEN)
        until { home.findViewById<RecyclerView>(R.id.stepList)?.adapter?.itemCount == 3 }

        home.findViewById<View>(R.id.buttonContinue).performClick()
        idle()
        val launched = shadowOf(home).nextStartedActivityForResult
        assertEquals(1003, launched.requestCode)
        assertEquals(
            "com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureActivity",
            launched.intent.component!!.className
        )

        shadowOf(home).receiveResult(launched.intent, Activity.RESULT_OK, null)
        idle()
        assertStep(home, 0, "Your Saudi identity document", "Done")
        assertStep(home, 1, "Your utility bill as proof of address", "Next")
        assertEquals("Continue", text(home, R.id.buttonContinue))
    }

    @Test
    fun startIsRefusedWithoutCameraTokenOrSessionId() {
        assertFalse(YotiSdk(host).setSessionId(STEPS_SESSION).start(host, 9001))
        assertEquals(SessionStatusType.NO_SESSION_TOKEN.code, statusCode())

        assertFalse(YotiSdk(host).setClientSessionToken(STEPS_TOKEN).start(host, 9001))
        assertEquals(SessionStatusType.NO_SESSION_ID.code, statusCode())

        shadowOf(cameras()).removeCamera("0")
        assertFalse(YotiSdk(host).setSessionId(STEPS_SESSION).setClientSessionToken(STEPS_TOKEN).start(host, 9001))
        assertEquals(SessionStatusType.NO_CAMERA.code, statusCode())
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun gotItDeletesTheTokenAndReturnsOk() {
        val home = start("ses-7c2e9a51-all-captured", "tok-51a8c3f0-all-captured")
        val session = server.store.find("identitySessions", "id", "ses-7c2e9a51-all-captured")
        until {
            home.findViewById<View>(R.id.buttonGotIt)?.visibility == View.VISIBLE &&
                session.get("tokenDeleted").asBoolean
        }
        assertEquals(View.GONE, home.findViewById<View>(R.id.buttonContinue).visibility)
        assertEquals("All done", text(home, R.id.textViewTitle))

        home.findViewById<View>(R.id.buttonGotIt).performClick()
        idle()
        assertTrue(home.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(home).resultCode)
        assertEquals(SessionStatusType.SESSION_FINISHED_WITH_SUCCESS.code, statusCode())
    }

    @Test
    fun backPressCancelsTheSession() {
        val home = start(STEPS_SESSION, STEPS_TOKEN)
        until { home.findViewById<RecyclerView>(R.id.stepList)?.adapter != null }

        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(home).resultCode)
        assertEquals(SessionStatusType.USER_CANCELLED_SESSION.code, statusCode())
        assertFalse(server.store.find("identitySessions", "id", STEPS_SESSION).get("tokenDeleted").asBoolean)
    }

    @Test
    fun expiredSessionShowsTheExpiredScreenThatClosesTheSdk() {
        val home = start("ses-0d4b6f18-expired", "tok-e2c7a9b3-expired")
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
    fun wrongTokenIsAnUnauthorisedRequest() {
        val home = start(STEPS_SESSION, "not-the-session-token")
        until { home.supportFragmentManager.findFragmentByTag("SESSION_EXPIRED") != null }
        assertEquals(SessionStatusType.UNAUTHORISED_REQUEST.code, statusCode())
    }

    @Test
    fun unknownSessionShowsAnErrorAndTryAgainLoadsItOnceItExists() {
        val sessions = server.store.table("identitySessions")
        val session = server.store.find("identitySessions", "id", STEPS_SESSION)
        sessions.remove(session)
        val home = start(STEPS_SESSION, STEPS_TOKEN)
        until { ShadowDialog.getLatestDialog() is AlertDialog }
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            "Something went wrong",
            error.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
        )
        assertEquals(SessionStatusType.SESSION_NOT_FOUND.code, statusCode())

        sessions.add(session)
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { home.findViewById<RecyclerView>(R.id.stepList)?.adapter?.itemCount == 3 }
    }

    /** Starts the SDK from the host as an app does, then opens the activity it asked for. */
    private fun start(sessionId: String, token: String): YotiSdkHomeActivity {
        assertTrue(YotiSdk(host).setSessionId(sessionId).setClientSessionToken(token).start(host, 9001))
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(9001, started.requestCode)
        assertEquals(YotiSdkHomeActivity::class.java.name, started.intent.component!!.className)
        return Robolectric.buildActivity(YotiSdkHomeActivity::class.java, started.intent).setup().get()
    }

    private fun assertStep(activity: Activity, position: Int, description: String, status: String) {
        val steps = activity.findViewById<RecyclerView>(R.id.stepList)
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

    private fun cameras() = host.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    private fun statusCode(): Int {
        idle()
        val preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("yotidocs_session_shared_prefs", Context.MODE_PRIVATE)
        return SessionStatusProvider(SessionStatus(SessionStatusRepositoryImpl(preferences))).sessionStatusCode
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            idle()
            Thread.sleep(5)
        }
    }

    private companion object {
        const val STEPS_SESSION = "ses-3f6a1c20-identity-steps"
        const val STEPS_TOKEN = "tok-9b1d7e44-identity-steps"
    }
}
