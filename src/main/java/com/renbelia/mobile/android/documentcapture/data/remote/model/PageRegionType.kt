/*
 * Kinds of page region, each of which Gson writes as its constant name.
 */
package com.renbelia.mobile.android.documentcapture.data.remote.model

import com.google.gson.annotations.SerializedName

enum class PageRegionType {
    @SerializedName("FULL_DOCUMENT") FULL_DOCUMENT,
    @SerializedName("PORTRAIT") PORTRAIT
}
