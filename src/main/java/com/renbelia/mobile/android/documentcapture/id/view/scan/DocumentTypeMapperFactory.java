/*
 * Builds DocumentCaptureToEntityMapper instances from a DocumentTypeViewDataToEntityMapper and a
 * CountryCodeHelper. create only wraps the two providers, so nothing is fetched until get() is
 * called. get() draws both values and hands them to newInstance.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan;

import com.renbelia.mobile.android.common.ui.components.utils.CountryCodeHelper;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentTypeViewDataToEntityMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentTypeMapperFactory implements Factory<DocumentCaptureToEntityMapper> {
  private final Provider<DocumentTypeViewDataToEntityMapper> mapperProvider;

  private final Provider<CountryCodeHelper> helperProvider;

  public DocumentTypeMapperFactory(Provider<DocumentTypeViewDataToEntityMapper> mapperProvider,
      Provider<CountryCodeHelper> helperProvider) {
    this.mapperProvider = mapperProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public DocumentCaptureToEntityMapper get() {
    // Each call builds a new mapper. The mapper argument is fetched before the helper, matching
    // the constructor's parameter order.
    return newInstance(mapperProvider.get(), helperProvider.get());
  }

  public static DocumentTypeMapperFactory create(Provider<DocumentTypeViewDataToEntityMapper> mapperProvider,
      Provider<CountryCodeHelper> helperProvider) {
    return new DocumentTypeMapperFactory(mapperProvider, helperProvider);
  }

  public static DocumentCaptureToEntityMapper newInstance(DocumentTypeViewDataToEntityMapper mapper,
      CountryCodeHelper helper) {
    return new DocumentCaptureToEntityMapper(mapper, helper);
  }
}
