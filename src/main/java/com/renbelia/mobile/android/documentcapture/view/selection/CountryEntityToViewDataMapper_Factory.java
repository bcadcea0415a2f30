/*
 * Builds CountryEntityToViewDataMapper objects from a LocalisedCountriesProvider and a
 * DocumentTypeEntityToViewDataMapper. get() resolves both providers and hands them to newInstance,
 * so each call produces a new mapper. create builds a new factory on each call rather than
 * returning a shared one.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

import com.renbelia.mobile.android.yotisdkcore.core.view.localisation.LocalisedCountriesProvider;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryEntityToViewDataMapper_Factory implements Factory<CountryEntityToViewDataMapper> {
  @Override
  public CountryEntityToViewDataMapper get() {
    // Argument order matters: the countries provider goes first and the document type mapper
    // second, matching the mapper's constructor as newInstance calls it.
    return newInstance(countriesProvider.get(), documentTypeMapper.get());
  }

  private final Provider<LocalisedCountriesProvider> countriesProvider;

  private final Provider<DocumentTypeEntityToViewDataMapper> documentTypeMapper;

  public CountryEntityToViewDataMapper_Factory(Provider<LocalisedCountriesProvider> countriesProvider,
      Provider<DocumentTypeEntityToViewDataMapper> documentTypeMapper) {
    this.countriesProvider = countriesProvider;
    this.documentTypeMapper = documentTypeMapper;
  }

  public static CountryEntityToViewDataMapper_Factory create(
      Provider<LocalisedCountriesProvider> countriesProvider,
      Provider<DocumentTypeEntityToViewDataMapper> documentTypeMapper) {
    return new CountryEntityToViewDataMapper_Factory(countriesProvider, documentTypeMapper);
  }

  /**
   * newInstance lets callers that already hold both dependencies build a mapper without going
   * through providers.
   */
  public static CountryEntityToViewDataMapper newInstance(LocalisedCountriesProvider countriesProvider,
      DocumentTypeEntityToViewDataMapper documentTypeMapper) {
    return new CountryEntityToViewDataMapper(countriesProvider, documentTypeMapper);
  }
}
