/*
 * Package-private immutable pair of send and receive byte counts, compared and hashed by value.
 */
package com.renbelia.mobile.mpp.mrtddump.chip;

final class ExtendedLengthInfo {

    private final int sendLengthBytes;

    private final int receiveLengthBytes;

    public final int getReceiveLengthBytes() {
        return this.receiveLengthBytes;
    }

    public final int getSendLengthBytes() {
        return this.sendLengthBytes;
    }

    public ExtendedLengthInfo(int sendLengthBytes, int receiveLengthBytes) {
        this.sendLengthBytes = sendLengthBytes;
        this.receiveLengthBytes = receiveLengthBytes;
    }

    public boolean equals(Object other) {
        // Returns true for the same instance; otherwise only another ExtendedLengthInfo with both
        // counts equal matches.
        if (this != other) {
            if (other instanceof ExtendedLengthInfo) {
                ExtendedLengthInfo info = (ExtendedLengthInfo) other;
                if (this.sendLengthBytes == info.sendLengthBytes && this.receiveLengthBytes == info.receiveLengthBytes) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Field order matters. Send 3 and receive 2 give 3*31+2 = 95, while send 2 and receive 3
        // give 2*31+3 = 65.
        return this.sendLengthBytes * 31 + this.receiveLengthBytes;
    }

    public String toString() {
        return "ExtendedLengthInfo(sendLengthBytes=" + this.sendLengthBytes + ", receiveLengthBytes=" + this.receiveLengthBytes + ")";
    }
}
