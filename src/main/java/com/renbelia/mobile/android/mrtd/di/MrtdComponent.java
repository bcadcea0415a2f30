/*
 * Declares the singleton-scoped Dagger component for the MRTD feature. It is built from the core,
 * capture, feature and common modules and extends FeatureComponent. Each inject method fills the
 * injected members of one screen instance, so a fragment or activity must be passed in before it
 * uses those members.
 */
package com.renbelia.mobile.android.mrtd.di;

import com.renbelia.mobile.android.mrtd.view.MrtdCaptureActivity;
import com.renbelia.mobile.android.mrtd.view.MrtdErrorFragment;
import com.renbelia.mobile.android.mrtd.view.MrtdGuidelinesFragment;
import com.renbelia.mobile.android.mrtd.view.MrtdReadFragment;
import com.renbelia.mobile.android.mrtd.view.MrtdScanFragment;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule;
import com.renbelia.mobile.android.yotisdkcore.feature.FeatureComponent;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton-scoped bindings are shared within one component instance, not across the whole
 * process.
 */
@Singleton
@Component(
        modules = {
                MrtdCoreModule.class,
                MrtdCaptureModule.class,
                MrtdModule.class,
                CommonModule.class
        }
)
public interface MrtdComponent extends FeatureComponent {
    void injectGuidelinesFragment(MrtdGuidelinesFragment guidelinesFragment);

    void injectScanFragment(MrtdScanFragment scanFragment);

    void injectReadFragment(MrtdReadFragment readFragment);

    void injectErrorFragment(MrtdErrorFragment errorFragment);

    void injectCaptureActivity(MrtdCaptureActivity captureActivity);
}
