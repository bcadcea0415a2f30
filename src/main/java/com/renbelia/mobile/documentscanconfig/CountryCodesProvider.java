/*
 * Exposes the country code list as an RxJava Single, which emits one list or an error.
 */
package com.renbelia.mobile.documentscanconfig;

import io.reactivex.Single;

import java.util.List;

public interface CountryCodesProvider {

    Single<List<CountryCode>> getCountryCodes();
}
