/*
 * Dagger component for the supplementary document flow, built from DocumentCaptureModule and
 * extending FeatureComponent; its four methods fill the members of the objects passed in.
 */
package com.renbelia.mobile.android.documentcapture.sup.dependencies;

import com.renbelia.mobile.android.documentcapture.sup.view.SupDocumentCaptureActivity;
import com.renbelia.mobile.android.documentcapture.sup.view.review.DocumentReviewFragment;
import com.renbelia.mobile.android.documentcapture.sup.view.scan.DocumentGuidelinesFragment;
import com.renbelia.mobile.android.yotisdkcore.feature.FeatureComponent;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {DocumentCaptureModule.class})
public interface SupDocumentComponent extends FeatureComponent {

    // Each inject method must be called with its target before that target uses the members it
    // receives.
    void injectDocumentCapture(CoreSessionHolder coreSessionHolder);

    void injectActivity(SupDocumentCaptureActivity activity);

    void injectReviewFragment(DocumentReviewFragment fragment);

    void injectGuidelinesFragment(DocumentGuidelinesFragment fragment);
}
