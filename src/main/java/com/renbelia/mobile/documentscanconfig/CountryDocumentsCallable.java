/*
 * Binds a repository and one country code into a Callable. Only when call() runs does it pass both
 * to the static CountryCodeRepository.loadCountryDocuments and return that country's document
 * strings.
 */
package com.renbelia.mobile.documentscanconfig;

import java.util.List;
import java.util.concurrent.Callable;

/* Holds state for the call */
final class CountryDocumentsCallable implements Callable<List<String>> {

    final CountryCodeRepository repository;
    final CountryCode countryCode;

    CountryDocumentsCallable(CountryCodeRepository repository, CountryCode countryCode) {
        this.repository = repository;
        this.countryCode = countryCode;
    }

    @Override
    public List<String> call() {
        return CountryCodeRepository.loadCountryDocuments(repository, countryCode);
    }
}
