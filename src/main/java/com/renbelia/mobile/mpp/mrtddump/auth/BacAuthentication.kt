package com.renbelia.mobile.mpp.mrtddump.auth

import com.renbelia.mobile.mpp.mrtddump.EncryptionKey
import com.renbelia.mobile.mpp.mrtddump.MacKey
import com.renbelia.mobile.mpp.mrtddump.apdu.ApduFactory
import com.renbelia.mobile.mpp.mrtddump.apdu.GetChallengeApdu
import com.renbelia.mobile.mpp.mrtddump.crypto.KeyDerivation
import com.renbelia.mobile.mpp.mrtddump.crypto.RandomProvider
import com.renbelia.mobile.mpp.mrtddump.mapper.ApduChannel
import com.renbelia.mobile.mpp.mrtddump.mapper.SecureMessenger
import com.renbelia.mobile.mpp.mrtddump.random.SessionHandler
import com.renbelia.mobile.mpp.smartcard.CommandAPDU
import com.renbelia.mobile.mpp.smartcard.extensions.toStringHex

/**
 * Basic Access Control (ICAO 9303-11 §4.3, §9.7): keys from the MRZ's document number, date of
 * birth and date of expiry; GET CHALLENGE and EXTERNAL AUTHENTICATE prove both sides know them;
 * the session keys and send sequence counter then drive secure messaging.
 */
class BacAuthentication private constructor(
    private val mrzInformation: String
) : MrtdAuthentication {

    /**
     * Every refused or failed step throws MrtdAuthenticationException, which the reader reports as
     * AUTHENTICATION.
     */
    override suspend fun authenticate(channel: ApduChannel, crypto: RandomProvider): ApduChannel {
        val keySeed = KeyDerivation.keySeed(mrzInformation)
        val kEnc = EncryptionKey(KeyDerivation.deriveKey(keySeed, KeyDerivation.ENC_COUNTER))
        val kMac = MacKey(KeyDerivation.deriveKey(keySeed, KeyDerivation.MAC_COUNTER))

        val challenge = channel.transmit(GetChallengeApdu())
        // RND.IC must be exactly eight bytes. It is checked again in the chip's answer.
        if (challenge.SW1SW2 != SW_OK || challenge.data.size != 8) {
            throw MrtdAuthenticationException("GET CHALLENGE refused: ${challenge.SW1SW2.toStringHex()}")
        }
        val rndIc = challenge.data
        val rndIfd = crypto.nextBytes(8)
        val kIfd = crypto.nextBytes(16)

        // RND.IFD, RND.IC and K.IFD make 8 + 8 + 16 = 32 bytes, a multiple of eight, so they are
        // encrypted unpadded.
        val eIfd = crypto.encrypt(rndIfd + rndIc + kIfd, kEnc)
        val mIfd = crypto.mac(eIfd, kMac)
        // 32 bytes of cryptogram and 8 of MAC are sent. Le 0x28 asks for the same 40 bytes back.
        val response = channel.transmit(CommandAPDU(0x00, 0x82, 0x00, 0x00, eIfd + mIfd, 0x28, false))
        if (response.SW1SW2 != SW_OK) {
            throw MrtdAuthenticationException("EXTERNAL AUTHENTICATE refused: ${response.SW1SW2.toStringHex()}")
        }
        val answer = response.data
        if (answer.size != 40) {
            throw MrtdAuthenticationException("EXTERNAL AUTHENTICATE answer has ${answer.size} bytes")
        }
        val eIc = answer.copyOfRange(0, 32)
        // The MAC is checked before decrypting, so wrong keys fail here.
        if (!crypto.mac(eIc, kMac).contentEquals(answer.copyOfRange(32, 40))) {
            throw MrtdAuthenticationException("The chip's MAC does not match")
        }
        // The decrypted answer holds RND.IC, RND.IFD, then K.IC (16 bytes).
        val r = crypto.decrypt(eIc, kEnc)
        if (!r.copyOfRange(0, 8).contentEquals(rndIc) || !r.copyOfRange(8, 16).contentEquals(rndIfd)) {
            throw MrtdAuthenticationException("The chip did not return the challenges")
        }
        val kIc = r.copyOfRange(16, 32)

        // The session seed is K.IFD xor K.IC, byte by byte.
        val sessionSeed = ByteArray(16) { (kIfd[it].toInt() xor kIc[it].toInt()).toByte() }
        val session = SessionHandler(
            EncryptionKey(KeyDerivation.deriveKey(sessionSeed, KeyDerivation.ENC_COUNTER)),
            MacKey(KeyDerivation.deriveKey(sessionSeed, KeyDerivation.MAC_COUNTER))
        )
        // Example: RND.IC ending 01 02 03 04 and RND.IFD ending 05 06 07 08 give SSC
        // 0x0102030405060708.
        val ssc = (rndIc.copyOfRange(4, 8) + rndIfd.copyOfRange(4, 8))
            .fold(0L) { acc, b -> acc shl 8 or (b.toLong() and 0xFF) }
        return SecureMessenger.SecureMessengerFactory(ApduFactory()).create(channel, crypto, session, ssc)
    }

    companion object {
        private const val SW_OK = 0x9000

        /**
         * Note the argument order: date of birth, date of expiry, document number (dates as
         * YYMMDD). The key seed is still built in MRZ order: number, birth date, expiry.
         */
        @JvmStatic
        fun create(dateOfBirth: String, dateOfExpiry: String, documentNumber: String): MrtdAuthentication =
            BacAuthentication(mrzInformation(documentNumber, dateOfBirth, dateOfExpiry))

        /**
         * The MRZ information: document number padded with '<' to nine characters, date of birth
         * and date of expiry, each followed by its check digit.
         */
        @JvmStatic
        fun mrzInformation(documentNumber: String, dateOfBirth: String, dateOfExpiry: String): String {
            // Numbers longer than nine characters are kept whole. Inner spaces become '<', and the
            // check digit covers the padded form.
            val number = documentNumber.trim().uppercase().replace(' ', '<').padEnd(9, '<')
            // Dates are used as given, without checks.
            return number + checkDigit(number) +
                dateOfBirth + checkDigit(dateOfBirth) +
                dateOfExpiry + checkDigit(dateOfExpiry)
        }

        /** ICAO 9303-3 check digit: weights 7, 3, 1; digits count as themselves, A-Z as 10-35, '<' as 0. */
        @JvmStatic
        fun checkDigit(field: String): Char {
            // Lowercase letters and any other character count as 0, like '<'.
            val weights = intArrayOf(7, 3, 1)
            var sum = 0
            // Example: 690806 gives 6*7 + 9*3 + 0*1 + 8*7 + 0*3 + 6*1 = 131, so the check digit is
            // 1.
            field.forEachIndexed { index, c ->
                val value = when (c) {
                    in '0'..'9' -> c - '0'
                    in 'A'..'Z' -> c - 'A' + 10
                    else -> 0
                }
                sum += value * weights[index % 3]
            }
            return '0' + sum % 10
        }
    }
}
