/*
 * Declares the singleton-scoped injection component for the step-tracker screens. It lists the
 * modules that supply its bindings and the two targets it can populate, and it inherits whatever
 * FeatureComponent declares.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.di;

import com.renbelia.mobile.android.remote.di.RemoteModule;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule;
import com.renbelia.mobile.android.yotidocs.common.di.schedulers.SchedulersModule;
import com.renbelia.mobile.android.yotisdkcore.core.di.SdkCoreApiServiceModule;
import com.renbelia.mobile.android.yotisdkcore.core.di.SessionConfigurationModule;
import com.renbelia.mobile.android.yotisdkcore.feature.FeatureComponent;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.StepTrackerFragment;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.YotiSdkHomeActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                SdkCoreApiServiceModule.class,
                SessionConfigurationModule.class,
                SessionConfigurationModule2.class,
                RemoteModule.class,
                SchedulersModule.class,
                StepTrackerBindingsModule.class,
                CommonModule.class
        })
public interface StepTrackerComponent extends FeatureComponent {

    // Fills the fragment's view-model factory provider and list adapter; it must run before the
    // fragment uses either.
    void inject(StepTrackerFragment stepTrackerFragment);

    // Fills only the activity's view-model factory provider.
    void inject(YotiSdkHomeActivity yotiSdkHomeActivity);

}
