package com.renbelia.mobile.mpp.mrtddump

/** A secure-messaging or key-agreement check failed (bad MAC, unexpected status, bad padding). */
class MrtdCryptoException(message: String) : Exception(message)
