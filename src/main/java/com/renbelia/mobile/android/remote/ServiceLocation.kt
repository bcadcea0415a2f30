package com.renbelia.mobile.android.remote

/**
 * UNITED_KINGDOM and DEFAULT point to the same host.
 */
enum class ServiceLocation(val url: String) {
    UNITED_KINGDOM("https://api.identity-host.example:443"),
    CANADA("https://api1.identity-host-ca.example:443"),
    DEFAULT("https://api.identity-host.example:443")
}
