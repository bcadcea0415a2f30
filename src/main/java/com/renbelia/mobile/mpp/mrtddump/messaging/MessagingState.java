/*
 * Mutable holder for a single long counter, ssc, that callers read, replace and encode to bytes
 * through LongUtils.toByteArray.
 */
package com.renbelia.mobile.mpp.mrtddump.messaging;

import com.renbelia.mobile.mpp.mrtddump.support.LongUtils;

public final class MessagingState {

    private long ssc;

    public final long getSsc() {
        return this.ssc;
    }

    public final void setSsc(long value) {
        this.ssc = value;
    }

    public MessagingState(long ssc) {
        this.ssc = ssc;
    }

    public final byte[] encodeSsc() {
        return LongUtils.toByteArray(this.ssc);
    }

    /**
     * Equality and the hash depend on the current ssc. Calling setSsc on an instance stored as a
     * hash set element or map key breaks later lookups.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MessagingState) {
                MessagingState state = (MessagingState) other;
                if (this.ssc == state.ssc) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        long value = this.ssc;
        // Folds the upper 32 bits into the lower ones, as Long.hashCode does. For example
        // (1L<<32)|1 gives 0x100000001, which truncates to 0.
        return (int) (value ^ value >>> 32);
    }

    public String toString() {
        return "MessagingState(ssc=" + this.ssc + ")";
    }
}
