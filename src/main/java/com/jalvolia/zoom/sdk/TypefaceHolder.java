/*
 * Three shared static typeface slots with no initial value and no code that sets them.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Typeface;

final class TypefaceHolder
{
    static Typeface regularTypeface;
    static Typeface boldTypeface;
    static Typeface mediumTypeface;
}
