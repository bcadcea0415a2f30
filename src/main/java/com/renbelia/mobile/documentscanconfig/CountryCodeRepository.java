package com.renbelia.mobile.documentscanconfig;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The countries whose documents can be scanned and the document types of each, from a table of
 * ISO alpha-3 code to document type names.
 */
public final class CountryCodeRepository implements CountryCodesProvider, CountryDocumentsProvider {
    private final Map<String, List<String>> documentsByCountry;

    public CountryCodeRepository(Map<String, List<String>> documentsByCountry) {
        // The table is copied, so the caller's key order is kept and later map changes do not show
        // here. The document lists inside it are not copied.
        this.documentsByCountry = new LinkedHashMap<>(documentsByCountry);
    }

    @Override
    public Single<List<CountryCode>> getCountryCodes() {
        // Nothing runs until subscription, and fromCallable calls the callable again for each
        // subscriber.
        return Single.fromCallable(new CountryCodesCallable(this));
    }

    @Override
    public Single<List<String>> getCountryDocuments(CountryCode countryCode) {
        return Single.fromCallable(new CountryDocumentsCallable(this, countryCode));
    }

    static List<CountryCode> loadCountryCodes(CountryCodeRepository repository) {
        List<CountryCode> codes = new ArrayList<>();
        // Codes come out in the table's key order.
        for (String iso3Code : repository.documentsByCountry.keySet()) codes.add(new CountryCode(iso3Code));
        return codes;
    }

    static List<String> loadCountryDocuments(CountryCodeRepository repository, CountryCode countryCode) {
        List<String> documents = repository.documentsByCountry.get(countryCode.getIso3Code());
        // An unknown country gives an empty list, never null.
        return documents == null ? Collections.emptyList() : documents;
    }
}
