/*
 * Builds DocumentResourceMapper instances from five dependencies: the document type and objective
 * view-data mappers, a DocumentCaptureStepEnumerator, an IDemonymProvider and the current Session.
 * The constructor only stores providers, and nothing is resolved until get pulls one value from
 * each and passes them to newInstance in a fixed order. newInstance can also be called directly
 * when the five objects are already available. This mapper is one of the two inputs that
 * SessionConfigurationEntityToViewDataMapper_Factory combines.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import com.renbelia.mobile.android.common.ui.components.utils.IDemonymProvider;
import com.renbelia.mobile.android.remote.model.Session;
import com.renbelia.mobile.android.yotisdkcore.core.view.ObjectiveEntityToViewDataMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentResourceConfigEntityToViewDataMapper_Factory
        implements Factory<DocumentResourceMapper> {

    /**
     * Each provider field is final and set once in the constructor, so a factory's dependency set
     * never changes after it is created.
     */
    private final Provider<DocumentTypeEntityToViewDataMapper> documentTypeMapperProvider;
    private final Provider<ObjectiveEntityToViewDataMapper> objectiveMapperProvider;
    private final Provider<DocumentCaptureStepEnumerator> documentCaptureStepEnumeratorProvider;
    private final Provider<IDemonymProvider> demonymProviderProvider;
    private final Provider<Session> sessionProvider;

    public DocumentResourceConfigEntityToViewDataMapper_Factory(
            Provider<DocumentTypeEntityToViewDataMapper> documentTypeMapperProvider,
            Provider<ObjectiveEntityToViewDataMapper> objectiveMapperProvider,
            Provider<DocumentCaptureStepEnumerator> documentCaptureStepEnumeratorProvider,
            Provider<IDemonymProvider> demonymProviderProvider,
            Provider<Session> sessionProvider) {
        this.documentTypeMapperProvider = documentTypeMapperProvider;
        this.objectiveMapperProvider = objectiveMapperProvider;
        this.documentCaptureStepEnumeratorProvider = documentCaptureStepEnumeratorProvider;
        this.demonymProviderProvider = demonymProviderProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * This has the same parameter order as the constructor. Callers use it instead of new so that
     * every factory in this package is created the same way.
     */
    public static DocumentResourceConfigEntityToViewDataMapper_Factory create(
            Provider<DocumentTypeEntityToViewDataMapper> documentTypeMapperProvider,
            Provider<ObjectiveEntityToViewDataMapper> objectiveMapperProvider,
            Provider<DocumentCaptureStepEnumerator> documentCaptureStepEnumeratorProvider,
            Provider<IDemonymProvider> demonymProviderProvider,
            Provider<Session> sessionProvider) {
        return new DocumentResourceConfigEntityToViewDataMapper_Factory(documentTypeMapperProvider,
                objectiveMapperProvider, documentCaptureStepEnumeratorProvider,
                demonymProviderProvider, sessionProvider);
    }

    /**
     * The arguments go straight into the DocumentResourceMapper constructor in the order it
     * declares them. All five types differ, so swapping two arguments fails to type-check instead
     * of silently passing a dependency into the wrong slot.
     */
    public static DocumentResourceMapper newInstance(
            DocumentTypeEntityToViewDataMapper documentTypeMapper,
            ObjectiveEntityToViewDataMapper objectiveMapper,
            DocumentCaptureStepEnumerator documentCaptureStepEnumerator,
            IDemonymProvider demonymProvider,
            Session session) {
        return new DocumentResourceMapper(
                documentTypeMapper,
                objectiveMapper,
                documentCaptureStepEnumerator,
                demonymProvider,
                session
        );
    }

    @Override
    public DocumentResourceMapper get() {
        // Each call queries every provider in field order and builds a new mapper. The Session in
        // it is whatever sessionProvider returns at that moment, not a value captured when the
        // factory was made. If a provider throws, no mapper is built.
        return newInstance(
                documentTypeMapperProvider.get(),
                objectiveMapperProvider.get(),
                documentCaptureStepEnumeratorProvider.get(),
                demonymProviderProvider.get(),
                sessionProvider.get()
        );
    }
}
