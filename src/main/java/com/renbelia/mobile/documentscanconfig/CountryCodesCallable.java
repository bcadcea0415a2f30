/*
 * Wraps a CountryCodeRepository in a Callable so the country code list is loaded only when call()
 * runs, by handing the stored repository to the static CountryCodeRepository.loadCountryCodes.
 */
package com.renbelia.mobile.documentscanconfig;

import java.util.List;
import java.util.concurrent.Callable;

/* Holds state for the call */
final class CountryCodesCallable implements Callable<List<CountryCode>> {

    final CountryCodeRepository repository;

    CountryCodesCallable(CountryCodeRepository repository) {
        this.repository = repository;
    }

    @Override
    public List<CountryCode> call() {
        return CountryCodeRepository.loadCountryCodes(repository);
    }
}
