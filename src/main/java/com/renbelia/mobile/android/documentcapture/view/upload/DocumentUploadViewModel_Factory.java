/*
 * Dagger factory for DocumentUploadViewModel. It holds providers for the upload interactor, the
 * mapper from document view data to entity, the session status and two error mappers. Each get
 * call pulls one value from every provider and hands them to the view model's constructor. create
 * wraps a given set of providers in a new factory, and newInstance builds a view model straight
 * from ready values.
 */
package com.renbelia.mobile.android.documentcapture.view.upload;

import com.renbelia.mobile.android.documentcapture.domain.UploadDocumentInteractor;
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity;
import com.renbelia.mobile.android.yotidocs.common.Mapper;
import com.renbelia.mobile.android.yotidocs.common.error.ExceptionToFailureMapper;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.ErrorToSessionStatusTypeMapper;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentUploadViewModel_Factory implements Factory<DocumentUploadViewModel> {

    /**
     * All five providers are stored unresolved, so the view model receives whatever each one
     * returns at the moment get runs, not at factory creation.
     */
    private final Provider<UploadDocumentInteractor> uploadDocumentInteractorProvider;
    private final Provider<Mapper<IDocumentViewData, IDocumentEntity>> viewDataToEntityMapperProvider;
    private final Provider<SessionStatus> sessionStatusProvider;
    private final Provider<ErrorToSessionStatusTypeMapper> errorToSessionStatusTypeMapperProvider;
    private final Provider<ExceptionToFailureMapper> exceptionToFailureMapperProvider;

    public DocumentUploadViewModel_Factory(
            Provider<UploadDocumentInteractor> uploadDocumentInteractorProvider,
            Provider<Mapper<IDocumentViewData, IDocumentEntity>> viewDataToEntityMapperProvider,
            Provider<SessionStatus> sessionStatusProvider,
            Provider<ErrorToSessionStatusTypeMapper> errorToSessionStatusTypeMapperProvider,
            Provider<ExceptionToFailureMapper> exceptionToFailureMapperProvider) {
        this.uploadDocumentInteractorProvider = uploadDocumentInteractorProvider;
        this.viewDataToEntityMapperProvider = viewDataToEntityMapperProvider;
        this.sessionStatusProvider = sessionStatusProvider;
        this.errorToSessionStatusTypeMapperProvider = errorToSessionStatusTypeMapperProvider;
        this.exceptionToFailureMapperProvider = exceptionToFailureMapperProvider;
    }

    /**
     * Builds a new DocumentUploadViewModel on every call. The providers are read in constructor
     * order: interactor, mapper, session status, session-status error mapper, then failure mapper.
     */
    @Override
    public DocumentUploadViewModel get() {
        return newInstance(
                uploadDocumentInteractorProvider.get(),
                viewDataToEntityMapperProvider.get(),
                sessionStatusProvider.get(),
                errorToSessionStatusTypeMapperProvider.get(),
                exceptionToFailureMapperProvider.get());
    }

    /**
     * Unlike the argument-free adapter factory, this returns a new factory on each call, because
     * its behaviour depends on the providers passed in.
     */
    public static DocumentUploadViewModel_Factory create(
            Provider<UploadDocumentInteractor> uploadDocumentInteractorProvider,
            Provider<Mapper<IDocumentViewData, IDocumentEntity>> viewDataToEntityMapperProvider,
            Provider<SessionStatus> sessionStatusProvider,
            Provider<ErrorToSessionStatusTypeMapper> errorToSessionStatusTypeMapperProvider,
            Provider<ExceptionToFailureMapper> exceptionToFailureMapperProvider) {
        return new DocumentUploadViewModel_Factory(
                uploadDocumentInteractorProvider,
                viewDataToEntityMapperProvider,
                sessionStatusProvider,
                errorToSessionStatusTypeMapperProvider,
                exceptionToFailureMapperProvider);
    }

    /**
     * Passes the arguments through unchanged and in the same order as the view model's
     * constructor. Adding or reordering a dependency means changing the fields, the constructor,
     * create, get and this method together.
     */
    public static DocumentUploadViewModel newInstance(
            UploadDocumentInteractor uploadDocumentInteractor,
            Mapper<IDocumentViewData, IDocumentEntity> viewDataToEntityMapper,
            SessionStatus sessionStatus,
            ErrorToSessionStatusTypeMapper errorToSessionStatusTypeMapper,
            ExceptionToFailureMapper exceptionToFailureMapper) {
        return new DocumentUploadViewModel(
                uploadDocumentInteractor,
                viewDataToEntityMapper,
                sessionStatus,
                errorToSessionStatusTypeMapper,
                exceptionToFailureMapper);
    }
}
