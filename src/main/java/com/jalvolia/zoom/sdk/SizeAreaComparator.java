/*
 * Orders sizes by ascending pixel area, which the search in createImageReader depends on.
 */
package com.jalvolia.zoom.sdk;

import android.util.Size;

import java.util.Comparator;

final class SizeAreaComparator implements Comparator<Size> {
    @Override
    public final int compare(Size size, Size size2) {
        return Integer.compare(size.getHeight() * size.getWidth(), size2.getHeight() * size2.getWidth());
    }
}
