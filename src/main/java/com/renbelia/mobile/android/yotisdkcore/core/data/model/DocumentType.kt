/*
 * Document kinds, each mapped by @SerializedName to its JSON string, with identity documents
 * listed before proof-of-address bills.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other model types, this enum is public, so it is visible outside the module.
 */
enum class DocumentType {

    // ID Document Types
    @SerializedName("PASSPORT")
    PASSPORT,
    @SerializedName("DRIVING_LICENCE")
    DRIVING_LICENCE,
    @SerializedName("NATIONAL_ID")
    NATIONAL_ID,
    @SerializedName("STATE_ID")
    STATE_ID,
    @SerializedName("MYKAD")
    MYKAD,
    @SerializedName("AADHAAR")
    AADHAAR,
    @SerializedName("PAN")
    PAN,
    @SerializedName("SSS_ID_CARD")
    SSS_ID_CARD,
    @SerializedName("POSTAL_ID")
    POSTAL_ID,
    @SerializedName("RESIDENCE_PERMIT")
    RESIDENCE_PERMIT,
    @SerializedName("PROFESSIONAL_ID")
    PROFESSIONAL_ID,
    @SerializedName("VOTER_ID")
    VOTER_ID,
    @SerializedName("HEALTH_CARD_QUEBEC")
    HEALTH_CARD_QUEBEC,

    // Proof Of Address Document Types
    @SerializedName("UTILITY_BILL")
    UTILITY_BILL,
    @SerializedName("COUNCIL_TAX_BILL")
    COUNCIL_TAX_BILL,
    @SerializedName("PHONE_BILL")
    PHONE_BILL,

    /**
     * Has no serialized name; Document.type returns it when Gson yields null for a string that
     * matches no constant.
     */
    UNKNOWN
}
