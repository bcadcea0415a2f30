/*
 * Carries the fields of an identity document as Gson maps them from snake_case JSON keys: names
 * and aliases, birth details, physical traits, document metadata, a nested Address and the MRZ.
 * Gson converts the typed values along with the plain strings and Dates, namely the DocumentType
 * and RemoteGender types and the nested Address and Mrz objects.
 */
package com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel

import com.google.gson.annotations.SerializedName
import com.renbelia.mobile.android.yotisdkcore.core.data.model.DocumentType
import java.util.Date

/**
 * Properties are var and default to null, so a missing key leaves null and code holding an
 * instance can change fields after parsing. Because data class equals and hashCode use these
 * properties, changing one also changes the instance's equality and hash, which matters if it is
 * stored in a HashSet or used as a map key.
 */
data class DocumentFields(
        @SerializedName("full_name") var fullName: String? = null,
        @SerializedName("date_of_birth") var birthDate: Date? = null,
        @SerializedName("nationality") var nationality: String? = null,
        @SerializedName("given_names") var givenNames: String? = null,
        @SerializedName("first_name") var firstName: String? = null,
        @SerializedName("middle_name") var middleName: String? = null,
        @SerializedName("family_name") var familyName: String? = null,
        @SerializedName("place_of_birth") var birthPlace: String? = null,
        @SerializedName("country_of_birth") var birthCountry: String? = null,

        @SerializedName("gender") var gender: RemoteGender? = null,
        @SerializedName("name_prefix") var namePrefix: String? = null,
        @SerializedName("name_suffix") var nameSuffix: String? = null,
        @SerializedName("first_name_alias") var firstNameAlias: String? = null,
        @SerializedName("middle_name_alias") var middleNameAlias: String? = null,
        @SerializedName("family_name_alias") var familyNameAlias: String? = null,

        @SerializedName("weight") var weight: String? = null,
        @SerializedName("height") var height: String? = null,
        @SerializedName("eye_color") var eyeColor: String? = null,

        @SerializedName("structured_postal_address") var address: Address? = null,

        @SerializedName("document_type") var documentType: DocumentType? = null,
        @SerializedName("issuing_country") var issuingCountryIso3Code: String? = null,
        @SerializedName("document_number") var documentNumber: String? = null,
        @SerializedName("expiration_date") var expirationDate: Date? = null,
        @SerializedName("date_of_issue") var issuingDate: Date? = null,
        @SerializedName("issuing_authority") var issuingAuthority: String? = null,

        @SerializedName("mrz") var mrz: Mrz? = null
)
