/*
 * Gender as exchanged in JSON. Names serialize unchanged, and unlike the entity Gender there is no
 * UNSPECIFIED constant.
 */
package com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel;

import com.google.gson.annotations.SerializedName;

public enum RemoteGender {
    @SerializedName("MALE")
    MALE,
    @SerializedName("FEMALE")
    FEMALE,
    @SerializedName("TRANSGENDER")
    TRANSGENDER,
    @SerializedName("OTHER")
    OTHER
}
