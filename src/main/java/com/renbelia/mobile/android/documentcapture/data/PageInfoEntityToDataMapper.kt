/*
 * Turns a domain PageInfoEntity into the remote PageInfo model. map converts the capture method,
 * then each region's type and optional corner frame, through small private converters. Each
 * converter maps one nested type.
 */
package com.renbelia.mobile.android.documentcapture.data

import com.renbelia.mobile.android.documentcapture.data.remote.model.CaptureMethodType
import com.renbelia.mobile.android.documentcapture.data.remote.model.Coordinate
import com.renbelia.mobile.android.documentcapture.data.remote.model.Frame
import com.renbelia.mobile.android.documentcapture.data.remote.model.PageInfo
import com.renbelia.mobile.android.documentcapture.data.remote.model.PageRegion
import com.renbelia.mobile.android.documentcapture.data.remote.model.PageRegionType
import com.renbelia.mobile.android.documentcapture.domain.model.CaptureMethodTypeEntity
import com.renbelia.mobile.android.documentcapture.domain.model.CoordinateEntity
import com.renbelia.mobile.android.documentcapture.domain.model.FrameEntity
import com.renbelia.mobile.android.documentcapture.domain.model.PageInfoEntity
import com.renbelia.mobile.android.documentcapture.domain.model.PageRegionTypeEntity
import com.renbelia.mobile.android.yotidocs.common.Mapper

import javax.inject.Inject

internal class PageInfoEntityToDataMapper @Inject constructor() : Mapper<PageInfoEntity, PageInfo> {

    override fun map(from: PageInfoEntity): PageInfo {
        // Region order is kept, and no region is dropped. A region with null coordinates becomes a
        // PageRegion with a null frame.
        val regions = from.regions.map { pageRegion -> PageRegion(
                convertRegionType(pageRegion.type),
                pageRegion.coordinates?.let { frame -> convertFrame(frame) }
            )
        }
        return PageInfo(convertCaptureMethod(from.captureMethod), regions)
    }

    /**
     * Exhaustive when with no else, so a new capture method value fails to compile until it is
     * mapped here.
     */
    private fun convertCaptureMethod(from: CaptureMethodTypeEntity) =
        when (from) {
            CaptureMethodTypeEntity.UPLOAD -> CaptureMethodType.UPLOAD
            CaptureMethodTypeEntity.CAMERA -> CaptureMethodType.CAMERA
        }

    /**
     * Same exhaustive mapping for region types; only full-document and portrait regions exist.
     */
    private fun convertRegionType(from: PageRegionTypeEntity) =
        when (from) {
            PageRegionTypeEntity.FULL_DOCUMENT -> PageRegionType.FULL_DOCUMENT
            PageRegionTypeEntity.PORTRAIT -> PageRegionType.PORTRAIT
        }

    /**
     * Arguments are positional: bottomLeft, bottomRight, topLeft, topRight must match Frame's
     * parameter order, or corners get swapped silently.
     */
    private fun convertFrame(from: FrameEntity) =
        Frame(
            convertCoordinate(from.bottomLeft),
            convertCoordinate(from.bottomRight),
            convertCoordinate(from.topLeft),
            convertCoordinate(from.topRight)
        )

    /**
     * If x and y are floating-point, toInt truncates toward zero, so 12.7 becomes 12 and -3.9
     * becomes -3.
     */
    private fun convertCoordinate(from: CoordinateEntity) =
        Coordinate(
            from.x.toInt(),
            from.y.toInt()
        )
}
