/*
 * Package-private immutable set of three flags: command chaining, extended length, and whether
 * extended info is present. Only the first two have getters. hasExtendedInfo affects just
 * equality, hashing and toString.
 */
package com.renbelia.mobile.mpp.mrtddump.chip;

final class ThirdFunctionTable {

    private final boolean commandChaining;

    private final boolean extendedLength;

    private final boolean hasExtendedInfo;

    public final boolean isCommandChaining() {
        return this.commandChaining;
    }

    public final boolean isExtendedLength() {
        return this.extendedLength;
    }

    public ThirdFunctionTable(boolean commandChaining, boolean extendedLength, boolean hasExtendedInfo) {
        this.commandChaining = commandChaining;
        this.extendedLength = extendedLength;
        this.hasExtendedInfo = hasExtendedInfo;
    }

    public boolean equals(Object other) {
        // Returns true for the same instance, or for another ThirdFunctionTable whose three flags
        // all match.
        if (this != other) {
            if (other instanceof ThirdFunctionTable) {
                ThirdFunctionTable table = (ThirdFunctionTable) other;
                if (this.commandChaining == table.commandChaining && this.extendedLength == table.extendedLength && this.hasExtendedInfo == table.hasExtendedInfo) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        int chaining = this.commandChaining ? 1 : 0;

        int extended = this.extendedLength ? 1 : 0;

        int extendedInfo = this.hasExtendedInfo ? 1 : 0;

        // Each flag becomes 0 or 1 and is folded with 31, so results range from 0 to 993. For
        // example true, false, true gives (31+0)*31+1 = 962, and all true gives (31+1)*31+1 = 993.
        return (chaining * 31 + extended) * 31 + extendedInfo;
    }

    public String toString() {
        return "ThirdFunctionTable(commandChaining=" + this.commandChaining + ", extendedLength=" + this.extendedLength + ", hasExtendedInfo=" + this.hasExtendedInfo + ")";
    }
}
