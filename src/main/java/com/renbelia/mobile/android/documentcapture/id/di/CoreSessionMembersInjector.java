/*
 * Dagger members injector for BaseDocumentCaptureActivity, whose only injected member is
 * coreSession.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import com.renbelia.mobile.android.documentcapture.di.DocumentCaptureCoreSession;

import dagger.MembersInjector;

public final class CoreSessionMembersInjector
        implements MembersInjector<BaseDocumentCaptureActivity> {

    @Override
    public void injectMembers(BaseDocumentCaptureActivity instance) {
        injectCoreSession(instance, null);
    }

    /**
     * Assigns the field directly rather than through a setter, so coreSession must stay visible to
     * this package. Whatever value is passed, including null, is stored as is.
     */
    public static void injectCoreSession(BaseDocumentCaptureActivity instance,
                                         DocumentCaptureCoreSession coreSession) {
        instance.coreSession = coreSession;
    }
}
