/*
 * Exposes the document strings for a given country code as an RxJava Single.
 */
package com.renbelia.mobile.documentscanconfig;

import io.reactivex.Single;

import java.util.List;

public interface CountryDocumentsProvider {

    Single<List<String>> getCountryDocuments(CountryCode countryCode);
}
