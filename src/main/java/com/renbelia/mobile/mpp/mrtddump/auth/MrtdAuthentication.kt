package com.renbelia.mobile.mpp.mrtddump.auth

import com.renbelia.mobile.mpp.mrtddump.crypto.RandomProvider
import com.renbelia.mobile.mpp.mrtddump.mapper.ApduChannel

/**
 * An access-control protocol for the eMRTD application. It runs on the plain channel, after the
 * applet is selected, and returns the channel that protects every later command.
 */
interface MrtdAuthentication {

    /**
     * The reader sends every later command through the returned channel.
     */
    @Throws(MrtdAuthenticationException::class)
    suspend fun authenticate(channel: ApduChannel, crypto: RandomProvider): ApduChannel
}
