/*
 * Implements the CameraPreviewBase operations without driving any camera: isAvailable returns
 * false, the constructor throws a RuntimeException whose message is built by decode, and
 * getPreviewView returns null. The other overrides ignore their arguments and begin by adding a
 * fixed amount to one of the shared static counters stateIndex and callDepth and storing the
 * result modulo 128 in the other, so both stay within 0..127. decode builds a string from
 * byteData, or from shortData when byteData is null, using the offsets in the static fields, and
 * steps the same two counters as it goes.
 */
package com.jalvolia.zoom.sdk;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class CameraOverlayView extends CameraPreviewBase
{
    /**
     * Added to decode's firstChar argument to give the first character of the decoded result.
     */
    private static int charBase = -1088873811;
    private static int stateIndex;
    /**
     * Added to decode's lengthSeed; only a sum of exactly -1 makes decode read the length from the
     * table instead.
     */
    private static int lengthOffset = 114;
    private static int callDepth = 1;
    /**
     * Base added to decode's index whenever it reads an entry from byteData or shortData.
     */
    private static int dataOffset = -1214158358;
    /**
     * Read by decode only on the paths where byteData is null.
     */
    private static short[] shortData;
    /**
     * Table whose entries decode reads as plain numbers to derive a length and per-character
     * steps.
     */
    private static byte[] byteData = {-101, -84, -98, -81, -80, -84, -83, -88, -81, 0, 89, -78, -50};

    /**
     * Always reports false; the only effects are stateIndex set from callDepth plus 17 and
     * callDepth moved on by a further 29, both modulo 128.
     */
    static boolean isAvailable()
    {
        int counter = callDepth + 17;
        int next = stateIndex = counter % 128;
        int parity = counter % 2;
        int nextCounter = next + 29;
        callDepth = nextCounter % 128;
        int nextParity = nextCounter % 2;
        return false;
    }

    /**
     * Construction never completes; lengthSeed -115 plus lengthOffset 114 gives -1, so decode
     * takes the message length from the table.
     */
    CameraOverlayView()
    {
        throw new RuntimeException(decode(1214158358, (byte) 0, 1088873889, (short) 83, -115).intern());
    }

    /**
     * Always returns null, so a caller receives no view to add to its layout.
     */
    @Override
    public final View getPreviewView()
    {
        int counter = callDepth + 21;
        int next = stateIndex = counter % 128;
        int parity = counter % 2;
        int nextCounter = next + 67;
        callDepth = nextCounter % 128;
        int nextParity = nextCounter % 2;
        return null;
    }

    // Decodes an obfuscated string from the byte or short data table.
    private static String decode(int index, byte xorKey, int firstChar, short addend, int lengthSeed)
    {
        StringBuilder builder = new StringBuilder();
        // Any sum other than -1 is used directly as the length; a final length of zero or less
        // skips the building block and returns an empty string.
        int length = lengthSeed + lengthOffset;
        int lengthFromTable;
        if (length == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        lookupLength: {
            if (lengthFromTable != 0) {
                int counter = callDepth + 31;
                stateIndex = counter % 128;
                if ((counter % 2 != 0 ? 0 : 1) != 1) {
                    byte[] data = byteData;
                    try {
                        Object obj = null;
                        obj.hashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (data == null) {
                        length = (short) (shortData[dataOffset + index] + lengthOffset);
                        break lookupLength;
                    }
                } else if (byteData == null) {
                    length = (short) (shortData[dataOffset + index] + lengthOffset);
                    break lookupLength;
                }
                length = (byte) (byteData[dataOffset + index] + lengthOffset);
                int nextCounter = callDepth + 17;
                stateIndex = nextCounter % 128;
                int parity = nextCounter % 2;
            }
        }
        if (length > 0) {
            int counter = stateIndex + 115;
            int nextCounter = counter % 128;
            callDepth = nextCounter;
            int start;
            int extra;
            computeStart: {
                if (counter % 2 == 0) {
                    start = index % length % 3 >>> dataOffset;
                    if ((lengthFromTable != 0 ? 10 : 69) != 10) {
                        nextCounter += 117;
                        stateIndex = nextCounter % 128;
                        int parity = nextCounter % 2;
                        extra = 0;
                        break computeStart;
                    }
                } else {
                    start = index + length - 2 + dataOffset;
                    if ((lengthFromTable != 0 ? 57 : 26) == 26) {
                        nextCounter += 117;
                        stateIndex = nextCounter % 128;
                        int parity = nextCounter % 2;
                        extra = 0;
                        break computeStart;
                    }
                }
                nextCounter += 95;
                stateIndex = nextCounter % 128;
                if ((nextCounter % 2 != 0 ? 37 : 48) != 37) {
                    extra = 1;
                } else {
                    extra = 0;
                }
            }
            // Start position comes from index, length and dataOffset, with one extra step added on
            // some counter values.
            int position = start + extra;
            // The first character is firstChar plus charBase; each later character is the previous
            // one plus (table entry + addend) XOR xorKey, so every character depends on all the
            // ones before it.
            char c = (char) (firstChar + charBase);
            builder.append(c);
            // Runs length - 1 times because the first character is already appended before the
            // loop.
            for (int n = 1; (n < length ? 36 : 46) != 46; n++) {
                byte[] data = byteData;
                int nextPosition;
                short value;
                if (data != null) {
                    int loopCounter = callDepth + 63;
                    stateIndex = loopCounter % 128;
                    if ((loopCounter % 2 != 0 ? 1 : 0) != 0) {
                        nextPosition = position + 20;
                        c <<= (byte) (data[position] + addend) ^ xorKey;
                    } else {
                        // Position drops by one per character, so the table is read backwards from
                        // the computed start.
                        nextPosition = position - 1;
                        value = (byte) (data[position] + addend);
                        c += value ^ xorKey;
                    }
                } else {
                    // With byteData null the same running-sum step uses shortData entries and also
                    // walks the position down by one.
                    short[] table = shortData;
                    nextPosition = position - 1;
                    value = (short) (table[position] + addend);
                    c += value ^ xorKey;
                }
                position = nextPosition;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Releases nothing; only stateIndex changes.
     */
    @Override
    final void release()
    {
        int counter = callDepth + 109;
        stateIndex = counter % 128;
        int parity = counter % 2;
    }

    /**
     * Starts nothing; only callDepth changes.
     */
    @Override
    public final void startPreview()
    {
        int counter = stateIndex + 107;
        callDepth = counter % 128;
        int parity = counter % 2;
    }

    /**
     * The picture callback is never invoked here.
     */
    @Override
    final void takePicture(Camera.PictureCallback pictureCallback)
    {
        int counter = callDepth + 3;
        stateIndex = counter % 128;
        if ((counter % 2 != 0 ? 48 : 50) != 48) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    protected final void stopPreview()
    {
        int counter = stateIndex + 39;
        callDepth = counter % 128;
        if ((counter % 2 == 0 ? 93 : 11) != 93) {
            return;
        }
        try {
            int quotient = 43 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The touch event and view group are ignored; only callDepth changes.
     */
    @Override
    final void handleTouch(MotionEvent motionEvent, ViewGroup viewGroup)
    {
        int counter = stateIndex + 35;
        callDepth = counter % 128;
        int parity = counter % 2;
    }

    /**
     * Opens no camera.
     */
    @Override
    protected final void openCamera()
    {
        int counter = callDepth + 63;
        stateIndex = counter % 128;
        if ((counter % 2 != 0 ? 60 : 6) != 6) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The torch flag is ignored; only stateIndex changes.
     */
    @Override
    final void setTorchEnabled(boolean z)
    {
        int counter = callDepth + 53;
        stateIndex = counter % 128;
        int parity = counter % 2;
    }
}
