package com.renbelia.mobile.android.mrtd

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.renbelia.mobile.android.mrtd.di.MrtdCaptureModule
import com.renbelia.mobile.android.mrtd.di.MrtdComponent
import com.renbelia.mobile.android.mrtd.di.MrtdComponentImpl
import com.renbelia.mobile.android.mrtd.domain.model.BacCredential
import com.renbelia.mobile.android.mrtd.view.MrtdCaptureActivity
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule
import com.renbelia.mobile.android.yotisdkcore.core.view.IFeatureConfiguration
import com.renbelia.mobile.android.yotisdkcore.feature.FeatureSession

/**
 * The passport-chip (NFC) feature: starts [MrtdCaptureActivity] with the MRZ credential and builds
 * the component its screens inject from.
 *
 * Result of the activity: RESULT_OK with [chipData] holding the data groups (keyed by LDS tag) when
 * the chip was read; RESULT_OK with no chip data when the user goes on without the chip;
 * RESULT_FLOW_CANCELED when the user leaves the chip step.
 */
class MrtdFeature private constructor() :
    FeatureSession<MrtdComponent, MrtdCaptureActivity>(MrtdCaptureActivity::class) {

    override val featureConfigurationKey: String
        get() = CONFIGURATION_KEY

    override fun buildFeatureComponent(
        activity: Activity,
        featureConfiguration: IFeatureConfiguration
    ): MrtdComponent {
        // Throws ClassCastException if the configuration under CONFIGURATION_KEY is not an
        // MrtdCaptureConfiguration.
        val configuration = featureConfiguration as MrtdCaptureConfiguration
        return MrtdComponentImpl.builder()
            .captureModule(MrtdCaptureModule(configuration.credential))
            .commonModule(CommonModule(activity.applicationContext))
            .build()
    }

    /** Forgets this session, so the next start builds a fresh component for its credential. */
    override fun destroy() {
        // Uses the same monitor as getInstance and createIntent. The identity check stops an older
        // session that finishes late from clearing a newer one that createIntent has already
        // installed.
        synchronized(MrtdFeature) {
            if (instance === this) instance = null
        }
    }

    companion object {
        private const val CONFIGURATION_KEY = "MrtdFeature.featureConfiguration"
        const val EXTRA_CHIP_DATA = "com.renbelia.mobile.android.mrtd.CHIP_DATA"

        @Volatile
        private var instance: MrtdFeature? = null

        @JvmStatic
        fun getInstance(): MrtdFeature = instance ?: synchronized(this) {
            instance ?: MrtdFeature().also { instance = it }
        }

        /**
         * The intent that starts chip reading for [credential], for a caller that starts it for a
         * result itself (e.g. from a fragment).
         */
        @JvmStatic
        fun createIntent(context: Context, credential: BacCredential): Intent {
            // Every new intent replaces the session. The activity it starts then builds its
            // component from this credential, not from an earlier one.
            synchronized(this) { instance = MrtdFeature() }
            return Intent(context, MrtdCaptureActivity::class.java)
                .putExtra(CONFIGURATION_KEY, MrtdCaptureConfiguration(credential))
        }

        /** The data groups a successful read returned, keyed by LDS tag; null when none were read. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun chipData(result: Intent?): Map<Int, ByteArray>? =
            result?.getSerializableExtra(EXTRA_CHIP_DATA) as? Map<Int, ByteArray>
    }
}
