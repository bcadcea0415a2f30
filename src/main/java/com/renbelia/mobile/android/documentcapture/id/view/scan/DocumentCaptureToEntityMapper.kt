package com.renbelia.mobile.android.documentcapture.id.view.scan

import com.renbelia.mobile.android.common.ui.components.utils.CountryCodeHelper
import com.renbelia.mobile.android.documentcapture.domain.model.CaptureMethodTypeEntity
import com.renbelia.mobile.android.documentcapture.domain.model.CoordinateEntity
import com.renbelia.mobile.android.documentcapture.domain.model.DocumentPageEntity
import com.renbelia.mobile.android.documentcapture.domain.model.DocumentResourceInfoEntity
import com.renbelia.mobile.android.documentcapture.domain.model.FrameEntity
import com.renbelia.mobile.android.documentcapture.domain.model.PageInfoEntity
import com.renbelia.mobile.android.documentcapture.domain.model.PageRegionEntity
import com.renbelia.mobile.android.documentcapture.domain.model.PageRegionTypeEntity
import com.renbelia.mobile.android.documentcapture.id.entity.AddressEntity
import com.renbelia.mobile.android.documentcapture.id.entity.AttemptStatus
import com.renbelia.mobile.android.documentcapture.id.entity.DocumentEntity
import com.renbelia.mobile.android.documentcapture.id.entity.DocumentFieldsEntity
import com.renbelia.mobile.android.documentcapture.id.entity.DocumentTypeHolderEntity
import com.renbelia.mobile.android.documentcapture.id.entity.Gender
import com.renbelia.mobile.android.documentcapture.id.entity.HolderEntity
import com.renbelia.mobile.android.documentcapture.id.entity.IdDocumentEntity
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentTypeViewDataToEntityMapper
import com.renbelia.mobile.android.documentscan.model.DocumentCaptureResult
import com.renbelia.mobile.android.documentscan.model.result.Address
import com.renbelia.mobile.android.documentscan.model.result.Holder
import com.renbelia.mobile.android.yotidocs.common.Mapper
import java.util.Locale
import javax.inject.Inject

/**
 * Turns what the scan of the document's pages gave into the document to upload: the page pictures
 * and frames, and the text read off them (null when nothing was read).
 */
class DocumentCaptureToEntityMapper @Inject internal constructor(
    private val documentTypeMapper: DocumentTypeViewDataToEntityMapper,
    private val countryCodeHelper: CountryCodeHelper
) : Mapper<DocumentCaptureToEntityMapper.DocumentCaptureMapperInput, IdDocumentEntity> {

    /**
     * Maps a single page result. Both the page list and the read text come from this one result.
     */
    override fun map(from: DocumentCaptureMapperInput): IdDocumentEntity {
        val config = from.scanConfigData
        val resourceInfo = DocumentResourceInfoEntity(
            config.resourceId, documentTypeMapper.map(config.documentType), config.countryIso3Code
        )
        return IdDocumentEntity(
            resourceInfo = resourceInfo,
            pages = listOf(toPage(from.result)),
            ocrRequired = config.ocrRequired,
            nfcAvailable = config.nfcAvailable,
            _ocrData = toDocumentEntity(resourceInfo, listOf(from.result))
        )
    }

    fun toPage(result: DocumentCaptureResult): DocumentPageEntity {
        val metaData = result.metaData
        // Regions the scan did not find are left out, so the list may be empty. A corner array
        // needs at least eight values, or frame() throws.
        val regions = listOfNotNull(
            metaData.documentCorners?.let { PageRegionEntity(PageRegionTypeEntity.FULL_DOCUMENT, frame(it)) },
            metaData.portraitCorners?.let { PageRegionEntity(PageRegionTypeEntity.PORTRAIT, frame(it)) }
        )
        return DocumentPageEntity(
            imagePath = metaData.imagePath ?: throw IllegalStateException("A scanned page has no picture"),
            framePaths = metaData.framePaths,
            imageInfo = PageInfoEntity(CaptureMethodTypeEntity.CAMERA, regions)
        )
    }

    /**
     * The text read off the pages, each part from the first page that had it; null when no page
     * had any.
     */
    fun toDocumentEntity(resourceInfo: DocumentResourceInfoEntity, results: List<DocumentCaptureResult>): DocumentEntity? {
        // Each part is picked separately, so the holder and the address may come from different
        // pages.
        val holder = results.firstNotNullOfOrNull { it.holder }
        val alias = results.firstNotNullOfOrNull { it.secondaryHolder }
        val address = results.firstNotNullOfOrNull { it.address }
        val data = results.firstNotNullOfOrNull { it.documentData }
        // Returns null rather than an empty fields object when no page gave any text.
        if (holder == null && alias == null && address == null && data == null) return null
        // Marked SUCCESS whenever any text was read. The issuing country falls back to the
        // document's country when the scan read none.
        return DocumentEntity(
            documentTypeHolder = DocumentTypeHolderEntity(resourceInfo.documentType, resourceInfo.countryIso3Code),
            attemptStatus = AttemptStatus.SUCCESS,
            documentFields = DocumentFieldsEntity(
                holder = holder?.let(::holder),
                holderAlias = alias?.let(::holder),
                address = address?.let { address(it, resourceInfo.countryIso3Code) },
                issueDate = data?.dateOfIssue,
                expiryDate = data?.dateOfExpiry,
                issuingCountryIso3Code = data?.issuingCountryIso3Code ?: resourceInfo.countryIso3Code,
                issuingAuthority = data?.issuingAuthority,
                documentNumber = data?.documentNumber,
                mrz = data?.mrz
            )
        )
    }

    private fun holder(holder: Holder) = HolderEntity(
        firstName = holder.firstName,
        familyName = holder.familyName,
        fullName = holder.fullName,
        dateOfBirth = holder.dateOfBirth,
        placeOfBirth = holder.placeOfBirth,
        gender = gender(holder.gender),
        nationalityIso3Code = holder.nationality
    )

    /**
     * Case is ignored, so "m" and "Male" both give MALE. Null or empty text gives null, and any
     * other text, such as "U", gives UNSPECIFIED.
     */
    private fun gender(value: String?): Gender? = when (value?.uppercase()) {
        null, "" -> null
        "M", "MALE" -> Gender.MALE
        "F", "FEMALE" -> Gender.FEMALE
        "X", "OTHER" -> Gender.OTHER
        "TRANSGENDER" -> Gender.TRANSGENDER
        else -> Gender.UNSPECIFIED
    }

    /**
     * An address without a country takes the document's. The display name is the English name of
     * the ISO2 code (for example, "FR" gives "France"), or the ISO3 code when no ISO2 code is
     * found.
     */
    private fun address(address: Address, documentCountry: String): AddressEntity {
        val iso3 = address.countryIso3Code ?: documentCountry
        val iso2 = countryCodeHelper.toIso2(iso3)
        return AddressEntity(
            lines = address.lines,
            town = address.town,
            locality = null,
            county = null,
            postcode = address.postcode,
            country = AddressEntity.CountryEntity(
                iso2?.let { Locale("", it).getDisplayCountry(Locale.ENGLISH) } ?: iso3, iso3, iso2
            ),
            careOf = null,
            landmark = null,
            district = null,
            subDistrict = null,
            postOffice = null,
            building = null,
            fullAddress = address.fullAddress
        )
    }

    /** Corner points [bottom-left, bottom-right, top-left, top-right] as x,y pairs. */
    private fun frame(corners: FloatArray) = FrameEntity(
        CoordinateEntity(corners[0], corners[1]),
        CoordinateEntity(corners[2], corners[3]),
        CoordinateEntity(corners[4], corners[5]),
        CoordinateEntity(corners[6], corners[7])
    )

    /**
     * Holds the scan setup and the result of one scanned page.
     */
    class DocumentCaptureMapperInput(
        val scanConfigData: IdScanConfigurationViewData,
        val result: DocumentCaptureResult
    )
}
