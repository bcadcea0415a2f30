package com.renbelia.mobile.android.yotidocs.common

/**
 * Turns one value into another; every layer of the SDK converts its models through one of these.
 */
interface Mapper<in F, out T> {
    /**
     * Because of the in/out variance, a Mapper<Any, String> can stand where a Mapper<String, Any>
     * is wanted.
     */
    fun map(from: F): T
}
