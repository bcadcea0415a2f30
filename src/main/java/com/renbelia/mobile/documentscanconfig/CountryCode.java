package com.renbelia.mobile.documentscanconfig;

import java.util.Objects;

/**
 * A country, by its ISO 3166 alpha-3 code.
 */
public final class CountryCode {
    private final String iso3Code;

    public CountryCode(String iso3Code) {
        this.iso3Code = iso3Code;
    }

    public String getIso3Code() {
        return iso3Code;
    }

    @Override
    public boolean equals(Object o) {
        // Codes compare as exact, case-sensitive strings, and two codes holding null are equal.
        return o instanceof CountryCode && Objects.equals(iso3Code, ((CountryCode) o).iso3Code);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(iso3Code);
    }
}
