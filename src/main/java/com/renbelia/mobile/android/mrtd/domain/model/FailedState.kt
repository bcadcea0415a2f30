package com.renbelia.mobile.android.mrtd.domain.model

/** A read error that ends chip reading for this document. */
data class FailedState(val error: MrtdErrorReason) : MrtdEvent()
