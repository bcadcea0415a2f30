package com.syvivia.mobile.android.mtlib;

/**
 * Why a card data transfer from the reader was dropped.
 */
public enum CardDataError {
    /** A packet of the transfer was lost (its sequence number skipped one). */
    PACKET_ERROR
}
