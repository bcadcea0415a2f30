package com.renbelia.mobile.android.documentcapture.id.data.remote.chip

import okio.Buffer
import okio.ByteString

/**
 * The data groups read from a passport chip (its logical data structure), each under its tag,
 * encoded as a protocol buffer message: one entry message (tag = field 1, data = field 2) per
 * field 1 occurrence.
 */
class MrtdLogicalDataStructure private constructor(val entries: List<DataGroupEntry>) {

    /**
     * With no entries the result is an empty array.
     */
    fun encode(): ByteArray = Buffer().apply {
        entries.forEach { entry ->
            val encoded = entry.encode()
            // Key byte 10: field 1, length-delimited. Each entry is written as a nested message
            // after its byte count, repeating the field once per entry.
            writeVarint(this, (1 shl 3) or 2)
            writeVarint(this, encoded.size)
            write(encoded)
        }
    }.readByteArray()

    class MrtdLogicalDataStructureBuilder {
        var entries: List<DataGroupEntry> = emptyList()

        fun build() = MrtdLogicalDataStructure(entries)
    }

    class DataGroupEntry private constructor(val tag: Int, val data: ByteString) {

        fun encode(): ByteArray = Buffer().apply {
            writeVarint(this, 1 shl 3)
            // The tag is always written, even at its default of 0.
            writeVarint(this, tag)
            writeVarint(this, (2 shl 3) or 2)
            writeVarint(this, data.size())
            write(data)
        }.readByteArray()

        class DataGroupEntryBuilder {
            var tag: Int = 0
            var data: ByteString = ByteString.EMPTY

            fun build() = DataGroupEntry(tag, data)
        }
    }
}
