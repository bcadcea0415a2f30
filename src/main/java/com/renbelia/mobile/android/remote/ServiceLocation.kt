package com.renbelia.mobile.android.remote

/**
 * UNITED_KINGDOM and DEFAULT point to the same host. The JVM system property
 * "mobileagent.identity.url", when set, replaces every location's host (e.g. a local server).
 */
enum class ServiceLocation(private val host: String) {
    UNITED_KINGDOM("https://api.identity-host.example:443"),
    CANADA("https://api1.identity-host-ca.example:443"),
    DEFAULT("https://api.identity-host.example:443");

    val url: String
        get() = System.getProperty("mobileagent.identity.url") ?: host
}
