/*
 * Sixteen package-visible, non-final static strings of two characters each, assigned by four
 * static blocks. Field declarations and static blocks run top to bottom during class
 * initialization, so each field is already set once any code outside the class can read it.
 */
package com.jalvolia.zoom.sdk;

final class ConfigKeyStrings
{
    static String keyPart1;
    static String keyPart2;

    /**
     * Each block assigns only the fields declared just above it.
     */
    static
    {
        keyPart1 = "2f";
        keyPart2 = "7f";
    }

    static String keyPart3;
    static String keyPart4;
    static String keyPart5;
    static String keyPart6;
    static String keyPart7;
    static String keyPart8;
    static String keyPart9;
    static String keyPart10;

    static
    {
        keyPart3 = "4h";
        keyPart4 = "in";
        keyPart5 = "h7";
        keyPart6 = "ku";
        keyPart7 = "bx";
        keyPart8 = "7c";
        keyPart9 = "93";
        keyPart10 = "z7";
    }

    static String keyPart11;
    static String keyPart12;
    static String keyPart13;
    static String keyPart14;

    static
    {
        keyPart11 = "i9";
        keyPart12 = "b7";
        keyPart13 = "13";
        keyPart14 = "12";
    }

    static String keyPart15;
    static String keyPart16;

    static
    {
        keyPart15 = "lp";
        keyPart16 = "hj";
    }

}
