/*
 * Three-way JSON answer. YES and NO carry explicit names, while UNKNOWN falls back to Gson's
 * default, its constant name.
 */
package com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel;

import com.google.gson.annotations.SerializedName;

public enum YesNoUnknown {
    @SerializedName("YES")
    YES,
    @SerializedName("NO")
    NO,
    UNKNOWN
}
