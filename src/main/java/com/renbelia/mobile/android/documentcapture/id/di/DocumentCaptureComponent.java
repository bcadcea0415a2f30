/*
 * Declares the Dagger component for ID document capture: a @Singleton-scoped graph rooted at
 * DocumentCaptureModule that extends FeatureComponent and offers field injection for two
 * activities and three fragments.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureActivity;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentPageReviewFragment;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanFragment;
import com.renbelia.mobile.android.documentcapture.id.view.verify.VerifyYourDetailsFragment;
import com.renbelia.mobile.android.yotisdkcore.feature.FeatureComponent;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = DocumentCaptureModule.class)
public interface DocumentCaptureComponent extends FeatureComponent {

    void inject(IdDocumentCaptureActivity target);

    void inject(DocumentScanFragment documentScanView);

    void inject(DocumentPageReviewFragment documentPageReviewView);

    void inject(VerifyYourDetailsFragment verifyYourDetailsFragment);

    /**
     * This overload is the one through which the core session reaches an activity.
     */
    void inject(BaseDocumentCaptureActivity baseDocumentCaptureActivity);
}
