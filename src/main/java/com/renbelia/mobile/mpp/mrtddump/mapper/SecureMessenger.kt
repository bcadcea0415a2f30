/*
 * Adds secure messaging on top of ApduChannel: outgoing commands are wrapped before sending and
 * incoming responses are unwrapped through SecureMessaging. protectCommand first encrypts a
 * command, moving its expected length into the body, and then appends a MAC over the result.
 * unprotectResponse gives the response data and status word to SecureMessaging and rebuilds a
 * response from the returned plaintext with the original SW1 and SW2. The nested factory builds a
 * messenger on an existing channel's controller, with keys from a SessionHandler and a new
 * MessagingState seeded with the given counter.
 */
package com.renbelia.mobile.mpp.mrtddump.mapper

import com.renbelia.mobile.mpp.mrtddump.MrtdCryptoException
import com.renbelia.mobile.mpp.mrtddump.apdu.ApduFactory
import com.renbelia.mobile.mpp.mrtddump.crypto.RandomProvider
import com.renbelia.mobile.mpp.mrtddump.random.SessionHandler
import com.renbelia.mobile.mpp.mrtddump.io.NfcController
import com.renbelia.mobile.mpp.mrtddump.messaging.MessagingState
import com.renbelia.mobile.mpp.mrtddump.messaging.SecureMessaging
import com.renbelia.mobile.mpp.mrtddump.support.ApduBytes
import com.renbelia.mobile.mpp.smartcard.CommandAPDU
import com.renbelia.mobile.mpp.smartcard.ResponseAPDU

internal class SecureMessenger(
    controller: NfcController,
    commandGenerator: ApduFactory,
    private val messagingHelper: SecureMessaging
) : ApduChannel(controller, commandGenerator) {

    /**
     * The order matters: the MAC must cover the masked CLA and the encrypted body, so swapping the
     * two steps would authenticate the plaintext command instead.
     */
    override suspend fun protectCommand(commandApdu: CommandAPDU): CommandAPDU =
        commandApdu
            .let { encryptCommand(it) }
            .let { authenticateCommand(it) }

    /**
     * The status bytes of the protected response are kept in the rebuilt response, so callers see
     * the card's original SW1 and SW2.
     */
    @Throws(MrtdCryptoException::class)
    override suspend fun unprotectResponse(responseApdu: ResponseAPDU): ResponseAPDU =
        messagingHelper.unwrapResponse(responseApdu.data, responseApdu.SW1SW2)
            .let { plaintext ->
                commandGenerator.createResponseApdu(plaintext, responseApdu.SW1, responseApdu.SW2)
            }

    // Appends the MAC computed over the header and data to the command data.
    internal suspend fun authenticateCommand(commandApdu: CommandAPDU): CommandAPDU {
        with(commandApdu) {
            val maskedCla = cla
            val ins = ins
            val p1 = p1
            val p2 = p2
            val wrappedData = data
            // When called from protectCommand, the CLA is already masked and the data is already
            // encrypted. If called alone, the header is used exactly as given.
            val mac = messagingHelper.wrapCommand(
                maskedCla,
                ins,
                p1,
                p2,
                wrappedData
            )
            val data = ApduBytes.concat(wrappedData, mac)
            // le and extendedMode are copied unchanged. After encryptCommand, le is always 0.
            return commandGenerator.createCommandApdu(
                maskedCla,
                ins,
                p1,
                p2,
                data,
                le, extendedMode
            )
        }
    }

    // Marks the CLA as secure-messaging, encrypts the data and moves the expected length into the body.
    internal suspend fun encryptCommand(commandApdu: CommandAPDU): CommandAPDU {
        with(commandApdu) {
            // Setting the two low CLA bits gives, for example, 0x00 becoming 0x0C, while 0x0C
            // stays 0x0C.
            val maskedCla = cla or 0x0C
            val ins = ins
            val p1 = p1
            val p2 = p2
            val encryptedData = messagingHelper.encryptData(data)
            // The encoded Le is sent inside the body, so the rebuilt command below gets an outer
            // le of 0.
            val expectedLength = messagingHelper.encodeLe(le)
            val finalData = ApduBytes.concat(encryptedData, expectedLength)
            return commandGenerator.createCommandApdu(
                maskedCla,
                ins,
                p1,
                p2,
                finalData,
                0,
                extendedMode
            )
        }
    }

    class SecureMessengerFactory(private val commandGenerator: ApduFactory) {
        suspend fun create(
            channel: ApduChannel,
            random: RandomProvider,
            sessionHandler: SessionHandler,
            ssc: Long
        ): SecureMessenger =
            random.run {
                // Each call creates its own MessagingState from ssc, so separate messengers do not
                // share counter state, even when they share the channel's controller.
                SecureMessenger(
                    channel.controller,
                    commandGenerator,
                    SecureMessaging(
                        random,
                        sessionHandler.encryptionKey(),
                        sessionHandler.macKey(),
                        MessagingState(ssc)
                    )
                )
            }
    }
}
