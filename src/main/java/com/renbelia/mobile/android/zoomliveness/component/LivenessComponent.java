/*
 * Declares the singleton-scoped Dagger graph for the liveness feature, combining the feature,
 * remote, schedulers, common and persistence modules, and extends FeatureComponent. Each inject
 * method fills the @Inject members of one screen: the activity or one of four fragments. A screen
 * must call its matching method before it uses injected fields. @Singleton bindings are shared
 * among all these screens for the life of one component instance.
 */
package com.renbelia.mobile.android.zoomliveness.component;

import com.renbelia.mobile.android.remote.di.RemoteModule;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule;
import com.renbelia.mobile.android.yotidocs.common.di.schedulers.SchedulersModule;
import com.renbelia.mobile.android.yotisdkcore.feature.FeatureComponent;
import com.renbelia.mobile.android.zoomliveness.view.LivenessActivity;
import com.renbelia.mobile.android.zoomliveness.view.capture.BiometricConsentFragment;
import com.renbelia.mobile.android.zoomliveness.view.capture.LivenessCaptureFragment;
import com.renbelia.mobile.android.zoomliveness.view.capture.LivenessEducationalFragment;
import com.renbelia.mobile.android.zoomliveness.view.upload.LivenessUploadFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {LivenessFeatureModule.class,
                RemoteModule.class,
                SchedulersModule.class,
                CommonModule.class,
                PersistenceModule.class}
)
public interface LivenessComponent extends FeatureComponent {

    void injectActivity(LivenessActivity livenessActivity);

    void injectLivenessEducationalFragment(LivenessEducationalFragment livenessEducationalFragment);

    void injectLivenessCaptureFragment(LivenessCaptureFragment livenessCaptureFragment);

    void injectLivenessUploadFragment(LivenessUploadFragment livenessUploadFragment);

    void injectBiometricConsentFragment(BiometricConsentFragment biometricConsentFragment);
}
