/*
 * Wraps outgoing commands and checks incoming responses around a send-sequence counter shared
 * through MessagingState. wrapCommand advances the counter, joins the encoded counter, an optional
 * header block and the caller's data, passes them to crypto.unwrapResponse with the MAC key, and
 * returns that result as an encoded 8E object. unwrapResponse parses a reply into tagged objects,
 * advances the counter, checks the 99 status and the 8E MAC, then passes the 85 or 87 payload to
 * crypto.wrapCommand with the encryption key. The counter value each step uses therefore depends
 * on the order of these calls.
 */
package com.renbelia.mobile.mpp.mrtddump.messaging

import com.renbelia.mobile.mpp.mrtddump.EncryptionKey
import com.renbelia.mobile.mpp.mrtddump.MacKey
import com.renbelia.mobile.mpp.mrtddump.MrtdCryptoException
import com.renbelia.mobile.mpp.mrtddump.support.ApduBytes
import com.renbelia.mobile.mpp.smartcard.extensions.toByteArray
import com.renbelia.mobile.mpp.smartcard.extensions.toStringHex

internal class SecureMessaging(
    private val crypto: com.renbelia.mobile.mpp.mrtddump.random.SecureMessaging,
    private val encryptKey: EncryptionKey,
    private val macKey: MacKey,
    private val state: MessagingState
) {

    private fun incrementCounter() {
        state.ssc++
    }

    private fun buildHeaderBlock(cla: Int, ins: Int, p1: Int, p2: Int): ByteArray? {
        // A header block is built only when bit 0x0C of cla is set; otherwise null is returned.
        // For cla 0x0C the block is 0C, ins, p1, p2, 80, then three zero bytes.
        if (cla and 0x0C != 0) {
            val b = ByteArray(8)
            b[0] = (cla and 0xFF).toByte()
            b[1] = (ins and 0xFF).toByte()
            b[2] = (p1 and 0xFF).toByte()
            b[3] = (p2 and 0xFF).toByte()
            b[4] = 0x80.toByte()
            return b
        }
        return null
    }

    suspend fun wrapCommand(cla: Int, ins: Int, p1: Int, p2: Int, data: ByteArray?): ByteArray {
        // The counter is advanced before it is encoded, so the MAC input covers the new value.
        incrementCounter()
        val headerBlock: ByteArray? = buildHeaderBlock(cla, ins, p1, p2)
        val ssc = state.encodeSsc()
        val headerData: ByteArray = ApduBytes.buildApdu(ssc, headerBlock, data)
        val mac = crypto.unwrapResponse(headerData, macKey)
        return DataObject(DO_8E, mac).encode()
    }

    @Throws(MrtdCryptoException::class)
    private suspend fun verifyResponse(responses: Map<Int, ProtectedDataObject>, expectedStatus: Int) {
        incrementCounter()
        // An empty reply still advances the counter but skips every check.
        if (responses.isEmpty()) {
            return
        }

        // The lambda throws itself, so a missing 8E raises MrtdCryptoException.
        val mac = requireNotNull(responses[DO_8E]?.value) {
            throw MrtdCryptoException("Missing MAC (8E) block in response")
        }
        val protectedStatus: DataObject? = responses[DO_99]
        // The status is compared only when a 99 object is present.
        protectedStatus?.let {
            val wrappedStatus = expectedStatus.toByteArray(2)
            if (!wrappedStatus.contentEquals(it.value)) {
                throw MrtdCryptoException(
                    "Wrong secure status ${it.value.toStringHex()} " +
                            "when expecting ${expectedStatus.toStringHex()}"
                )
            }
        }

        val ssc = state.encodeSsc()
        val data = responses[DO_85]?.encode()
        val do87 = responses[DO_87]?.encode()
        val do99 = responses[DO_99]?.encode()
        // The MAC input holds the counter followed by the full encoded 85, 87 and 99 objects, in
        // that order.
        val expected: ByteArray = ApduBytes.buildApdu(ssc, data, do87, do99)
        val unwrapResponse = crypto.unwrapResponse(expected, this.macKey)
        if (!mac.contentEquals(unwrapResponse)) {
            throw MrtdCryptoException("Failed to validate MAC (8E) block in response")
        }
    }

    private suspend fun decryptResponse(responses: Map<Int, ProtectedDataObject>): ByteArray? {
        // An 85 object takes precedence over an 87 object.
        responses[DO_85]?.let {
            return crypto.wrapCommand(it.value, encryptKey)
        }
        responses[DO_87]?.let {
            // The leading byte is dropped, matching the indicator byte that encryptData adds.
            val data: ByteArray = it.value.sliceArray(1 until it.value.size)
            return crypto.wrapCommand(data, encryptKey)
        }
        return null
    }

    @Throws(MrtdCryptoException::class)
    suspend fun unwrapResponse(data: ByteArray, expectedStatus: Int): ByteArray? {
        val responses: Map<Int, ProtectedDataObject> = TlvParser(data).parse()
        verifyResponse(responses, expectedStatus)
        return decryptResponse(responses)
    }

    suspend fun encryptData(data: ByteArray?): ByteArray? {
        data?.let {
            val encrypted: ByteArray = crypto.unwrapCommand(data, encryptKey)
            val data87 = ByteArray(encrypted.size + 1)
            data87[0] = 0x01 // Padding-content indicator byte
            encrypted.copyInto(destination = data87, destinationOffset = 1)
            return DataObject(DO_87, data87).encode()
        }
        return null
    }

    fun encodeLe(value: Int?): ByteArray? {
        value?.let {
            return DataObject(DO_97, it.toByteArray()).encode()
        }
        return null
    }
}
