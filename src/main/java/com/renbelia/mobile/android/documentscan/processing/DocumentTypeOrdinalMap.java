/*
 * Sets a switch case number for each DocumentType ordinal: PASSPORT is 1, USDL is 2 and MRTD3 is
 * 3, and any other type keeps the array default of 0.
 */
package com.renbelia.mobile.android.documentscan.processing;

// Switch case indexes for document types, looked up by ordinal
public final class DocumentTypeOrdinalMap {

    /**
     * Sizing by values().length makes every ordinal a valid index, including types not assigned
     * below.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[DocumentRecognizers.DocumentType.values().length];

    static {
        $EnumSwitchMapping$0[DocumentRecognizers.DocumentType.PASSPORT.ordinal()] = 1;
        $EnumSwitchMapping$0[DocumentRecognizers.DocumentType.USDL.ordinal()] = 2;
        $EnumSwitchMapping$0[DocumentRecognizers.DocumentType.MRTD3.ordinal()] = 3;
    }
}
