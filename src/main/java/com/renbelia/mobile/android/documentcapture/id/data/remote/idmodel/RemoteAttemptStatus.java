/*
 * Wire form of an attempt outcome. Each @SerializedName equals its constant name, so Gson reads
 * and writes the plain names.
 */
package com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel;

import com.google.gson.annotations.SerializedName;

public enum RemoteAttemptStatus {
    @SerializedName("NOT_ATTEMPTED")
    NOT_ATTEMPTED,
    @SerializedName("SUCCESS")
    SUCCESS,
    @SerializedName("FAILURE")
    FAILURE
}
