/*
 * Gson maps the upload reply's JSON onto this class. Any missing field keeps its Java default, so
 * accepted reads false and retriesRemaining reads 0.
 */
package com.renbelia.mobile.android.zoomliveness.factory.network.response;

import com.google.gson.annotations.SerializedName;

public final class AcceptanceResponse {
    @SerializedName("accepted")
    private boolean accepted;
    @SerializedName("retries_remaining")
    private int retriesRemaining;

    public final boolean getAccepted() {
        return accepted;
    }

    public final int getRetriesRemaining() {
        return retriesRemaining;
    }
}
