/*
 * Builds a DocumentCaptureCoreSession from five dependencies supplied by javax.inject Providers.
 * The factory keeps one Provider for each session constructor argument. get() pulls one value from
 * each Provider and hands the five to newInstance, which calls the session constructor directly.
 * create() and the public constructor build the same factory, and callers that already hold the
 * five values can call newInstance without any providers.
 */
package com.renbelia.mobile.android.documentcapture.di;

import android.content.Context;

import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentCaptureCoreSession_Factory implements Factory<DocumentCaptureCoreSession> {
  /**
   * These Provider fields are read only in get(), so whether each session gets a fresh or a shared
   * Context, dependency provider or configuration depends on how each Provider behaves, not on
   * this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IDocumentSelectionDependenciesProvider> selectionDependenciesProvider;

  private final Provider<IDocumentScanDependenciesProvider> scanDependenciesProvider;

  private final Provider<IDocumentUploadDependenciesProvider> uploadDependenciesProvider;

  private final Provider<DocumentCaptureConfiguration> configurationProvider;

  public DocumentCaptureCoreSession_Factory(Provider<Context> contextProvider,
      Provider<IDocumentSelectionDependenciesProvider> selectionDependenciesProvider,
      Provider<IDocumentScanDependenciesProvider> scanDependenciesProvider,
      Provider<IDocumentUploadDependenciesProvider> uploadDependenciesProvider,
      Provider<DocumentCaptureConfiguration> configurationProvider) {
    this.contextProvider = contextProvider;
    this.selectionDependenciesProvider = selectionDependenciesProvider;
    this.scanDependenciesProvider = scanDependenciesProvider;
    this.uploadDependenciesProvider = uploadDependenciesProvider;
    this.configurationProvider = configurationProvider;
  }

  public static DocumentCaptureCoreSession_Factory create(Provider<Context> contextProvider,
      Provider<IDocumentSelectionDependenciesProvider> selectionDependenciesProvider,
      Provider<IDocumentScanDependenciesProvider> scanDependenciesProvider,
      Provider<IDocumentUploadDependenciesProvider> uploadDependenciesProvider,
      Provider<DocumentCaptureConfiguration> configurationProvider) {
    // Static wrapper around the constructor; it adds no checks, so a null Provider passed here
    // only fails later, when get() calls it.
    return new DocumentCaptureCoreSession_Factory(contextProvider, selectionDependenciesProvider, scanDependenciesProvider, uploadDependenciesProvider, configurationProvider);
  }

  public static DocumentCaptureCoreSession newInstance(Context context,
      IDocumentSelectionDependenciesProvider selectionDependencies,
      IDocumentScanDependenciesProvider scanDependencies,
      IDocumentUploadDependenciesProvider uploadDependencies,
      DocumentCaptureConfiguration configuration) {
    // Passes the arguments straight to the session constructor in the same order, with no null
    // checks, so the session sees whatever values the caller supplies.
    return new DocumentCaptureCoreSession(context, selectionDependencies, scanDependencies, uploadDependencies, configuration);
  }

  @Override
  public DocumentCaptureCoreSession get() {
    // The Providers are called in constructor-argument order: context, selection, scan, upload,
    // then configuration; if one throws, the later Providers are not called and no session is
    // created.
    return newInstance(contextProvider.get(), selectionDependenciesProvider.get(), scanDependenciesProvider.get(), uploadDependenciesProvider.get(), configurationProvider.get());
  }
}
