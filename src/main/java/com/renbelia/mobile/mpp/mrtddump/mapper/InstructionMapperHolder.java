/*
 * Creates one ISO7816InstructionToStringMapper when the class initializes and shares it through a
 * static getter, so every caller reuses the same instance.
 */
package com.renbelia.mobile.mpp.mrtddump.mapper;

import com.renbelia.mobile.mpp.smartcard.mapper.ISO7816InstructionToStringMapper;

public final class InstructionMapperHolder {

    private static final ISO7816InstructionToStringMapper mapper = new ISO7816InstructionToStringMapper();

    public static final ISO7816InstructionToStringMapper getMapper() {
        return mapper;
    }
}
