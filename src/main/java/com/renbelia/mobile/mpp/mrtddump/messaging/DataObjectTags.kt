package com.renbelia.mobile.mpp.mrtddump.messaging

/** Secure-messaging data object tags (ICAO 9303-11, ISO 7816-4). */
const val DO_85 = 0x85 // cryptogram, odd instruction bytes
const val DO_87 = 0x87 // padding-content indicator followed by the cryptogram
const val DO_8E = 0x8E // cryptographic checksum (MAC)
/**
 * Carries Le in the clear, bound to the command by the DO_8E checksum.
 */
const val DO_97 = 0x97 // protected Le
const val DO_99 = 0x99 // processing status
