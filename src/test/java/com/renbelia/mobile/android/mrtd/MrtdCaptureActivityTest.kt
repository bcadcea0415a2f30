package com.renbelia.mobile.android.mrtd

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.renbelia.mobile.android.mrtd.domain.model.BacCredential
import com.renbelia.mobile.android.mrtd.view.MrtdCaptureActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNfcAdapter
import standin.nfc.PassportChip

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChipIsoDepShadow::class])
class MrtdCaptureActivityTest {

    private val passport = PassportChip("L898902C", "690806", "940623", "ERIKSSON", "ANNA MARIA", "UTO", 'F')
    private lateinit var adapter: NfcAdapter
    private lateinit var controller: ActivityController<MrtdCaptureActivity>

    @Before
    fun nfcOn() {
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        adapter = NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())
        shadowOf(adapter).setEnabled(true)
    }

    private fun open(documentNumber: String): ActivityController<MrtdCaptureActivity> {
        val intent = MrtdFeature.createIntent(
            RuntimeEnvironment.getApplication(), BacCredential(documentNumber, "690806", "940623")
        )
        controller = Robolectric.buildActivity(MrtdCaptureActivity::class.java, intent).setup()
        return controller
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    private fun MrtdCaptureActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun guidelinesThenTapReadsTheChipAndReturnsItsDataGroups() {
        val activity = open("L898902C").get()
        assertEquals("Scan your passport chip", activity.text(R.id.textViewNfcGuidelinesTitle))

        activity.findViewById<TextView>(R.id.buttonNfcGuidelinesPrimary).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Hold your phone to the passport", activity.text(R.id.mrtdScanTitle))

        shadowOf(adapter).dispatchTagDiscovered(passport.tag())
        awaitMain { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val chipData = MrtdFeature.chipData(shadowOf(activity).resultIntent)!!
        assertEquals(listOf(0x61, 0x75, 0x77), chipData.keys.toList())
        assertArrayEquals(passport.file(0x0101), chipData[0x61])
        assertArrayEquals(passport.file(0x0102), chipData[0x75])
    }

    @Test
    fun aWrongMrzFailsBacAndShowsTheErrorScreen() {
        val activity = open("L898902D").get()
        activity.findViewById<TextView>(R.id.buttonNfcGuidelinesPrimary).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        shadowOf(adapter).dispatchTagDiscovered(passport.tag())
        awaitMain { activity.findViewById<TextView?>(R.id.mrtdErrorTitle) != null }

        assertEquals("The chip could not be read", activity.text(R.id.mrtdErrorTitle))
        activity.findViewById<TextView>(R.id.mrtdErrorSecondaryButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertTrue(shadowOf(activity).resultCode != Activity.RESULT_OK)
    }

    @Test
    fun nfcOffLeadsToTheNfcSettingsAndScanningStartsOnceItIsOn() {
        shadowOf(adapter).setEnabled(false)
        val controller = open("L898902C")
        val activity = controller.get()
        activity.findViewById<TextView>(R.id.buttonNfcGuidelinesPrimary).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Turn on NFC", activity.text(R.id.mrtdScanTitle))

        activity.findViewById<TextView>(R.id.mrtdScanSettingsButton).performClick()
        val settings: Intent = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.panel.action.NFC", settings.action)

        shadowOf(adapter).setEnabled(true)
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Hold your phone to the passport", activity.text(R.id.mrtdScanTitle))
    }
}
