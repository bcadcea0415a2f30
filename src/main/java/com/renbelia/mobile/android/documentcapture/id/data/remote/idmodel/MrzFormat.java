/*
 * Gson writes FORMAT_1 to FORMAT_4 as the JSON strings "1" to "4" and reads those strings back
 * into the constants.
 */
package com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel;

import com.google.gson.annotations.SerializedName;

public enum MrzFormat {
    @SerializedName("1")
    FORMAT_1,
    @SerializedName("2")
    FORMAT_2,
    @SerializedName("3")
    FORMAT_3,
    @SerializedName("4")
    FORMAT_4
}
