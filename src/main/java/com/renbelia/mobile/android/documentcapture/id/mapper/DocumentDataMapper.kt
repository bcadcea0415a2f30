/*
 * Turns a captured DocumentEntity into the remote OcrResult shape. map always converts the attempt
 * status through mapVerificationStatus. It builds a DocumentFields through mapDocumentDetails only
 * when the entity carries document fields; otherwise the result's documentFields is null.
 * mapDocumentDetails copies the plain fields and passes the document type and the address to the
 * two injected mappers. It also splits the MRZ text into lines and copies the holder and alias
 * names, with mapGender turning the entity gender into the remote one.
 */
package com.renbelia.mobile.android.documentcapture.id.mapper

import com.renbelia.mobile.android.documentcapture.data.DocumentTypeEntityToDataMapper
import com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.DocumentFields
import com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.Mrz
import com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.MrzDocumentType
import com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.OcrResult
import com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.RemoteAttemptStatus
import com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.RemoteGender
import com.renbelia.mobile.android.documentcapture.id.entity.AttemptStatus
import com.renbelia.mobile.android.documentcapture.id.entity.DocumentEntity
import com.renbelia.mobile.android.documentcapture.id.entity.DocumentFieldsEntity
import com.renbelia.mobile.android.documentcapture.id.entity.DocumentTypeHolderEntity
import com.renbelia.mobile.android.documentcapture.id.entity.Gender
import com.renbelia.mobile.android.yotidocs.common.Mapper

import javax.inject.Inject

/**
 * We receive a [DocumentEntity] to map it to a [OcrResult]
 */
internal class DocumentDataMapper @Inject constructor(
    private val addressEntityToDataMapper: DocumentRequestEntityMapper,
    private val documentTypeEntityToDataMapper: DocumentTypeEntityToDataMapper
) : Mapper<DocumentEntity, OcrResult> {

    /**
     * The status is mapped even when no fields were read, so a NOT_ATTEMPTED or FAILURE attempt
     * still yields a result that has a status and null fields.
     */
    override fun map(from: DocumentEntity): OcrResult {
        val mappedStatus = from.attemptStatus.mapVerificationStatus()
        val documentFields = from.documentFields?.let { fields ->
            mapDocumentDetails(fields, from.documentTypeHolder)
        }
        return OcrResult(
            result = mappedStatus,
            documentFields = documentFields
        )
    }

    /**
     * Fields left unset stay as DocumentFields() constructed them. That covers the address when
     * fields.address is null, every holder field when fields.holder is null, and every alias field
     * when fields.holderAlias is null.
     */
    private fun mapDocumentDetails(
        fields: DocumentFieldsEntity,
        documentTypeHolder: DocumentTypeHolderEntity
    ): DocumentFields =
        DocumentFields().apply {
            issuingDate = fields.issueDate
            expirationDate = fields.expiryDate
            issuingAuthority = fields.issuingAuthority
            documentNumber = fields.documentNumber
            issuingCountryIso3Code = fields.issuingCountryIso3Code
            documentType = documentTypeEntityToDataMapper.map(documentTypeHolder.documentType)

            // Two MRZ lines mean a TD3 document, three lines a TD1 document
            val mrzStringLines = fields.mrz?.split("\n")?.filter { it.isNotEmpty() }
            // Because the text is split on newline and empty pieces are dropped, a trailing or
            // doubled newline does no harm: "L1\nL2\n" gives two lines and TD3. Any other count,
            // including a single line, four lines or a null mrz, leaves mrz null.
            val mappedMrz = when {
                mrzStringLines?.size == 2 -> {
                    Mrz(
                        MrzDocumentType.TD3,
                        mrzStringLines[0],
                        mrzStringLines[1]
                    )
                }
                mrzStringLines?.size == 3 -> {
                    Mrz(
                        MrzDocumentType.TD1,
                        mrzStringLines[0],
                        mrzStringLines[1],
                        mrzStringLines[2]
                    )
                }
                else -> null
            }

            mrz = mappedMrz
            fields.address?.let {
                address = addressEntityToDataMapper.map(it)
            }
            fields.holder?.let {
                namePrefix = it.prefix
                firstName = it.firstName
                givenNames = it.givenNames
                middleName = it.middleNames
                familyName = it.familyName
                nameSuffix = it.suffix
                fullName = it.fullName
                birthDate = it.dateOfBirth
                birthPlace = it.placeOfBirth
                // Gender ends up null both when the holder has no gender and when it is
                // UNSPECIFIED.
                gender = it.gender?.mapGender()
                nationality = it.nationalityIso3Code
            }
            fields.holderAlias?.let {
                firstNameAlias = it.firstName
                middleNameAlias = it.middleNames
                familyNameAlias = it.familyName
            }
        }

    /**
     * This when is exhaustive, so a new AttemptStatus value stops compilation here until it is
     * given a remote counterpart. The same holds for mapGender.
     */
    private fun AttemptStatus.mapVerificationStatus(): RemoteAttemptStatus =
        when (this) {
            AttemptStatus.NOT_ATTEMPTED -> RemoteAttemptStatus.NOT_ATTEMPTED
            AttemptStatus.SUCCESS -> RemoteAttemptStatus.SUCCESS
            AttemptStatus.FAILURE -> RemoteAttemptStatus.FAILURE
        }

    private fun Gender.mapGender(): RemoteGender? =
        when (this) {
            Gender.MALE -> RemoteGender.MALE
            Gender.FEMALE -> RemoteGender.FEMALE
            Gender.TRANSGENDER -> RemoteGender.TRANSGENDER
            Gender.OTHER -> RemoteGender.OTHER
            Gender.UNSPECIFIED -> null
        }

}
