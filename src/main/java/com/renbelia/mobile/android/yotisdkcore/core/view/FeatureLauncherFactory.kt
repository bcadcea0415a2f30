package com.renbelia.mobile.android.yotisdkcore.core.view

import com.renbelia.mobile.android.yotidocs.common.error.YotiSDKDocumentCaptureDependencyNotFoundError
import com.renbelia.mobile.android.yotidocs.common.error.YotiSDKSupplementaryDocumentCaptureDependencyNotFoundError
import com.renbelia.mobile.android.yotidocs.common.error.YotiSDKZoomLivenessDependencyNotFoundError
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.FeatureStep
import javax.inject.Inject

/**
 * Creates the launcher of a step from the launcher class the step names, and hands it the step's
 * configuration. A feature module that is not part of the app fails with the "dependency not
 * found" error of the step's feature type.
 */
class FeatureLauncherFactory @Inject constructor() {

    fun create(step: FeatureStep): FeatureLauncher {
        val launcher = try {
            // The launcher class needs a public no-argument constructor. A missing class, a
            // missing constructor or a throwing constructor all surface as
            // ReflectiveOperationException.
            Class.forName(step.launcherPath).getDeclaredConstructor().newInstance() as FeatureLauncher
        } catch (e: ReflectiveOperationException) {
            throw dependencyNotFound(step.featureType, e)
        } catch (e: ClassCastException) {
            // A class that loads but is not a FeatureLauncher is reported the same way, as a
            // missing dependency.
            throw dependencyNotFound(step.featureType, e)
        }
        // Set before returning, so the caller's start() never finds the property uninitialised.
        launcher.featureConfiguration = step.featureConfiguration
        return launcher
    }

    /**
     * Exhaustive over FeatureType, so a new feature type must get its own error here.
     */
    private fun dependencyNotFound(type: FeatureStep.FeatureType, cause: Throwable) = when (type) {
        FeatureStep.FeatureType.ID_DOCUMENT -> YotiSDKDocumentCaptureDependencyNotFoundError(cause)
        FeatureStep.FeatureType.SUPPLEMENTARY_DOCUMENT -> YotiSDKSupplementaryDocumentCaptureDependencyNotFoundError(cause)
        FeatureStep.FeatureType.ZOOM_LIVENESS -> YotiSDKZoomLivenessDependencyNotFoundError(cause)
    }
}
