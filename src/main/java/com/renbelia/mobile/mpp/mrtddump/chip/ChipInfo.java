/*
 * Immutable value describing a chip's transfer limits: whether extended-length APDUs and command
 * chaining are supported, and the maximum send and receive lengths. Only the extended-length flag
 * and the receive limit have getters. The send limit and the chaining flag take part only in
 * equality, hashing and the text form.
 */
package com.renbelia.mobile.mpp.mrtddump.chip;

public final class ChipInfo {

    private final boolean extendedLengthSupported;

    private final int maxSendLength;

    private final int maxReceiveLength;

    private final boolean commandChainingSupported;

    public final boolean isExtendedLengthSupported() {
        return this.extendedLengthSupported;
    }

    public final int getMaxReceiveLength() {
        return this.maxReceiveLength;
    }

    public ChipInfo(boolean extendedLengthSupported, int maxSendLength, int maxReceiveLength, boolean commandChainingSupported) {
        this.extendedLengthSupported = extendedLengthSupported;
        this.maxSendLength = maxSendLength;
        this.maxReceiveLength = maxReceiveLength;
        this.commandChainingSupported = commandChainingSupported;
    }

    public boolean equals(Object other) {
        // Returns true for the same instance, or for another ChipInfo with all four fields equal.
        // Null and other types give false.
        if (this != other) {
            if (other instanceof ChipInfo) {
                ChipInfo info = (ChipInfo) other;
                if (this.extendedLengthSupported == info.extendedLengthSupported && this.maxSendLength == info.maxSendLength && this.maxReceiveLength == info.maxReceiveLength && this.commandChainingSupported == info.commandChainingSupported) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        int extended = this.extendedLengthSupported ? 1 : 0;

        // Folds the fields in declaration order with multiplier 31, each boolean as 0 or 1. For
        // example true, 10, 20, false gives ((1*31+10)*31+20)*31+0 = 1291*31 = 40021.
        int result = (extended * 31 + this.maxSendLength) * 31 + this.maxReceiveLength;
        int chaining = this.commandChainingSupported ? 1 : 0;

        return result * 31 + chaining;
    }

    public String toString() {
        return "ChipInfo(extendedLengthSupported=" + this.extendedLengthSupported + ", maxSendLength=" + this.maxSendLength + ", maxReceiveLength=" + this.maxReceiveLength + ", commandChainingSupported=" + this.commandChainingSupported + ")";
    }
}
