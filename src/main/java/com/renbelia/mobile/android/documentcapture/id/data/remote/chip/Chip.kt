package com.renbelia.mobile.android.documentcapture.id.data.remote.chip

import okio.Buffer
import okio.ByteString

/**
 * The data read from a document's chip, as sent to the server: which group it is and its bytes,
 * encoded as a protocol buffer message (group = field 1, data = field 2).
 */
class Chip private constructor(val group: ChipDataGroup, val data: ByteString) {

    enum class ChipDataGroup(val value: Int) { MRTD_LDS(1) }

    fun encode(): ByteArray = Buffer().apply {
        // Key byte 8: field 1, varint.
        writeVarint(this, 1 shl 3)
        writeVarint(this, group.value)
        // Key byte 18: field 2, length-delimited, followed by the byte count and the bytes.
        writeVarint(this, (2 shl 3) or 2)
        writeVarint(this, data.size())
        write(data)
    }.readByteArray()

    class Builder {
        var group: ChipDataGroup? = null
        var data: ByteString = ByteString.EMPTY

        // Throws IllegalArgumentException when no group was set. Data left unset is sent as zero
        // bytes.
        fun build() = Chip(requireNotNull(group) { "The chip data group is needed" }, data)
    }
}

/** Writes [value] as a protocol buffer varint. */
internal fun writeVarint(buffer: Buffer, value: Int) {
    var rest = value
    // Seven bits per byte, with the high bit marking that more follow, so 300 becomes 0xAC 0x02.
    // With ushr a negative value takes five bytes.
    while (rest and 0x7F.inv() != 0) {
        buffer.writeByte((rest and 0x7F) or 0x80)
        rest = rest ushr 7
    }
    buffer.writeByte(rest)
}
