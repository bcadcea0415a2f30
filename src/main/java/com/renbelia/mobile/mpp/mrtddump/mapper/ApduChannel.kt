package com.renbelia.mobile.mpp.mrtddump.mapper

import com.renbelia.mobile.mpp.mrtddump.MrtdCryptoException
import com.renbelia.mobile.mpp.mrtddump.apdu.ApduFactory
import com.renbelia.mobile.mpp.mrtddump.io.NfcController
import com.renbelia.mobile.mpp.smartcard.CommandAPDU
import com.renbelia.mobile.mpp.smartcard.ResponseAPDU

/**
 * Sends command APDUs over the transport. The plain channel passes commands and responses through
 * unchanged; a secure channel overrides the two hooks to wrap and unwrap them.
 */
open class ApduChannel(
    val controller: NfcController,
    protected val commandGenerator: ApduFactory
) {

    /**
     * Both hooks default to identity, which makes this class the plain channel.
     */
    open suspend fun protectCommand(commandApdu: CommandAPDU): CommandAPDU = commandApdu

    @Throws(MrtdCryptoException::class)
    open suspend fun unprotectResponse(responseApdu: ResponseAPDU): ResponseAPDU = responseApdu

    /**
     * The order matters: protect, send, then unprotect. An unprotect failure comes after the chip
     * has already acted on the command.
     */
    suspend fun transmit(command: CommandAPDU): ResponseAPDU {
        val wireCommand = protectCommand(command)
        val response = ResponseAPDU(controller.transceive(wireCommand.getBytes()))
        return unprotectResponse(response)
    }
}
