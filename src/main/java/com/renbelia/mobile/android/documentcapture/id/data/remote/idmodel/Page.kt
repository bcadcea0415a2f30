/*
 * Gson-mapped page entry whose optional scan configuration describes how one page is captured.
 */
package com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel

import com.google.gson.annotations.SerializedName

data class Page(
    @SerializedName("scan_config")
    var scanConfiguration: PageScanConfiguration? = null
)
