/*
 * Packs chip data groups into a Chip message. Each map entry becomes a DataGroupEntry whose tag is
 * the key and whose data is the bytes, and the encoded structure becomes the chip's data under
 * MRTD_LDS.
 */
package com.renbelia.mobile.android.documentcapture.id.mapper

import com.renbelia.mobile.android.documentcapture.id.data.remote.chip.Chip
import com.renbelia.mobile.android.documentcapture.id.data.remote.chip.MrtdLogicalDataStructure
import com.renbelia.mobile.android.yotidocs.common.Mapper

import javax.inject.Inject

import okio.ByteString

internal class MrtdChipMapper @Inject constructor() :
    Mapper<Map<Int, ByteArray>, Chip> {

    override fun map(from: Map<Int, ByteArray>): Chip =
        Chip.Builder().apply {
            group = Chip.ChipDataGroup.MRTD_LDS
            data = ByteString.of(*buildLogicalDataStructure(from).encode())
        }.build()


    private fun buildLogicalDataStructure(dataGroups: Map<Int, ByteArray>): MrtdLogicalDataStructure =
        MrtdLogicalDataStructure.MrtdLogicalDataStructureBuilder().apply {
            // Entries follow the map's iteration order, and an empty map yields a structure with
            // no entries.
            entries = dataGroups.map {
                MrtdLogicalDataStructure.DataGroupEntry.DataGroupEntryBuilder().apply {
                    tag = it.key
                    data = ByteString.of(*it.value)
                }.build()
            }
        }.build()

}
