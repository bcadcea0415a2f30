/*
 * Hosts the liveness capture flow: it injects itself from the shared liveness session, creates the
 * CaptureViewModel that its fragments also fetch from this activity, and on a fresh start waits
 * for the model's first navigation event to pick the navigation graph's start destination. Zoom
 * session results from onActivityResult are handed to the same model. When the activity is
 * finishing, the model's Zoom cache is cleared. Injection must come before any view model use,
 * since the factory provider is an injected field.
 */
package com.renbelia.mobile.android.zoomliveness.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.jalvolia.zoom.sdk.ZoomSessionActivity
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider
import com.renbelia.mobile.android.commonui.extension.observeOnce
import com.renbelia.mobile.android.zoomliveness.LivenessSession
import com.renbelia.mobile.android.zoomliveness.R
import com.renbelia.mobile.android.zoomliveness.view.capture.CaptureViewModel
import javax.inject.Inject

/**
 * Scopes CaptureViewModel to this activity, so the consent fragment, which builds its provider
 * from requireActivity(), observes the same model instance.
 */
class LivenessActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactoryProvider: SavedStateHandleHolderViewModelFactoryProvider

    private lateinit var livenessCaptureViewModel: CaptureViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate because restored fragments are re-attached there, and their
        // onAttach asks the same session for its feature component.
        LivenessSession.getOrCreate()
            .getFeatureComponent(this, savedInstanceState)
            .injectActivity(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_liveness)

        livenessCaptureViewModel = ViewModelProvider(this, viewModelFactoryProvider.create(this))
            .get(CaptureViewModel::class.java)

        // Only a fresh start subscribes; after recreation the start destination is not chosen
        // again from the model.
        if (savedInstanceState == null) {
            // Takes just the first event: ConsentRequired starts at biometric consent,
            // ConsentNotRequired starts at the educational screen.
            observeOnce(livenessCaptureViewModel.navigationLiveData, ::onNavigationEventChanged)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        val navController =
            (supportFragmentManager.findFragmentById(R.id.livenessNavigationFragment) as NavHostFragment)
                .navController

        // Re-sets the graph with the start destination declared in its XML, because the start
        // destination chosen at runtime is not reapplied on recreation.
        navController.graph = navController.navInflater.inflate(R.navigation.liveness_nav_graph)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Check which request we're responding to
        if (requestCode == 1002) {
            // Only results for request code 1002 reach the model; a null Intent is passed on as a
            // null session result, not parsed.
            livenessCaptureViewModel.onZoomSessionResult(
                this,
                data?.let { ZoomSessionActivity.getZoomSessionResultFromActivityResult(data) }
            )
        }
    }

    override fun onPause() {
        // Skipped on plain pauses and configuration changes, so the Zoom cache survives rotation
        // and is cleared only when the activity is really closing.
        if (isFinishing) {
            livenessCaptureViewModel.clearZoomCache(this)
        }
        super.onPause()
    }

    private fun onNavigationEventChanged(captureState: CaptureViewModel.CaptureState) {
        when (captureState) {
            is CaptureViewModel.CaptureState.ConsentRequired -> navigateToBiometricConsent()
            is CaptureViewModel.CaptureState.ConsentNotRequired -> navigateToEducational()
        }
    }

    private fun navigateToBiometricConsent() {
        val navController =
            (supportFragmentManager.findFragmentById(R.id.livenessNavigationFragment) as NavHostFragment)
                .navController

        // Replacing the whole graph with a new start destination makes the chosen screen the root
        // of the back stack.
        navController.graph = navController.navInflater.inflate(R.navigation.liveness_nav_graph).apply {
            setStartDestination(R.id.biometricConsentFragment)
        }
    }

    private fun navigateToEducational() {
        val navController =
            (supportFragmentManager.findFragmentById(R.id.livenessNavigationFragment) as NavHostFragment)
                .navController

        navController.graph = navController.navInflater.inflate(R.navigation.liveness_nav_graph).apply {
            setStartDestination(R.id.livenessEducationalFragment)
        }
    }

}
