package com.renbelia.mobile.mpp.mrtddump.auth

/** The chip refused the access-control protocol, or its answer did not prove knowledge of the keys. */
class MrtdAuthenticationException(message: String) : Exception(message)
