package com.renbelia.mobile.android.mrtd.domain.model

/** A read error that the user may retry. */
data class ErrorState(val error: MrtdErrorReason) : MrtdEvent()
