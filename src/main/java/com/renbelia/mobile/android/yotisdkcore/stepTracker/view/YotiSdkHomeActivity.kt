/*
 * Hosts the SDK home layout and routes the results of launched flows to the step tracker.
 * Injection runs before super.onCreate so that the factory provider is ready. The activity creates
 * a StepTrackerViewModel from its own ViewModelProvider, which is the same store that
 * activity-scoped fragments use. onActivityResult translates result codes for request 1003 into
 * finishing, completing or closing.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider
import com.renbelia.mobile.android.commonui.extension.RESULT_CLOSE_YOTIDOCSDK
import com.renbelia.mobile.android.commonui.extension.RESULT_FLOW_CANCELED
import com.renbelia.mobile.android.commonui.extension.closeYotiDocSDK
import com.renbelia.mobile.android.commonui.extension.finishWithResult
import com.renbelia.mobile.android.yotisdkcore.R
import com.renbelia.mobile.android.yotisdkcore.YotiSdkFeatureSession
import javax.inject.Inject

internal class YotiSdkHomeActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactoryProvider: SavedStateHandleHolderViewModelFactoryProvider

    private lateinit var stepTrackerViewModel: StepTrackerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved state is passed to the feature component, so the component is built from it
        // when the activity is restored.
        YotiSdkFeatureSession.getOrCreateInstance().getFeatureComponent(
            this,
            savedInstanceState
        ).inject(this@YotiSdkHomeActivity)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_yoti_sdk_home)

        stepTrackerViewModel = ViewModelProvider(this, viewModelFactoryProvider.create(this))
            .get(StepTrackerViewModel::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for any other request code, or any unlisted result code, are left unhandled.
        if (requestCode == 1003) {
            when (resultCode) {
                RESULT_CLOSE_YOTIDOCSDK -> finishWithResult(Activity.RESULT_OK)
                Activity.RESULT_OK -> stepTrackerViewModel.onFlowCompleted()
                RESULT_FLOW_CANCELED -> {
                    // On cancel, the SDK closes only when the ViewModel says so; otherwise the
                    // activity stays open.
                    if (stepTrackerViewModel.shouldCloseSdk()) {
                        closeYotiDocSDK()
                    }
                }
            }
        }
    }
}
