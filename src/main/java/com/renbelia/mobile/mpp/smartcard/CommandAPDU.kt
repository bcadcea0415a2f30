package com.renbelia.mobile.mpp.smartcard

/**
 * An ISO 7816-4 command APDU: header, optional data (Lc) and optional expected length (Le).
 * A null le means no Le field; le 0 asks for the maximum (256, or 65536 in extended mode).
 */
open class CommandAPDU(
    val cla: Int,
    val ins: Int,
    val p1: Int,
    val p2: Int,
    val data: ByteArray? = null,
    val le: Int? = null,
    val extendedMode: Boolean = false
) {

    /** The encoded command as it goes over the wire. */
    fun getBytes(): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        out.write(cla and 0xFF)
        out.write(ins and 0xFF)
        out.write(p1 and 0xFF)
        out.write(p2 and 0xFF)
        val body = data
        // An empty data array counts as no data, so no Lc field is written.
        val hasData = body != null && body.isNotEmpty()
        if (hasData) {
            if (extendedMode) {
                // Extended Lc is a zero byte, then the length in two bytes: 300 bytes give 00 01
                // 2C.
                out.write(0)
                out.write(body!!.size shr 8 and 0xFF)
                out.write(body.size and 0xFF)
            } else {
                out.write(body!!.size and 0xFF)
            }
            out.write(body)
        }
        le?.let {
            if (extendedMode) {
                // Without Lc, an extended Le carries its own leading zero byte.
                if (!hasData) out.write(0)
                out.write(it shr 8 and 0xFF)
                out.write(it and 0xFF)
            } else {
                // Only the low byte is sent, so le 256 also encodes as 00.
                out.write(it and 0xFF)
            }
        }
        return out.toByteArray()
    }

    override fun toString(): String =
        "CommandAPDU(cla=${cla.toHex()}, ins=${ins.toHex()}, p1=${p1.toHex()}, p2=${p2.toHex()}, " +
            "lc=${data?.size ?: 0}, le=$le)"

    private fun Int.toHex() = String.format("%02X", this and 0xFF)
}
