/*
 * Passes objects through a Parcel by reference: writeToParcel keeps the object in a static map and
 * writes only an int key, and readFromParcel reads the key and takes the object out of the map.
 * The key 0 stands for null. A shared Timer also removes each entry five minutes after it is
 * stored, and the Timer is cancelled once the map is empty.
 */
package com.jalvolia.zoom.sdk;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

final class ParcelCache {
    private static HashMap<Integer, Object> objectCache = new HashMap<>();
    private static Timer expiryTimer = null;
    private static int lastKey = 0;
    static <T> void writeToParcel(T value, Parcel dest) {
        if (value != null) {
            int h = storeObject(value);
            dest.writeInt(h);
        } else {
            dest.writeInt(0);
        }
    }
    static <T> T readFromParcel(Parcel src) {
        int h = src.readInt();
        if (h != 0) {
            // Reading a key removes its entry, so a second read of the same key returns null.
            T obj = (T) retrieveObject(h);
            return obj;
        }
        return null;
    }
    private synchronized static int storeObject(Object obj) {
        // The pre-increment makes keys start at 1, which leaves 0 free for null.
        final int key = ++lastKey;
        if (expiryTimer == null) {
            expiryTimer = new Timer();
        }
        expiryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ParcelCache.retrieveObject(key);
            }
        }, 5 * 60 * 1000);
        objectCache.put(key, obj);
        return key;
    }

    private synchronized static Object retrieveObject(int objectHash) {
        Object toReturn = objectCache.remove(objectHash);
        if (expiryTimer != null && objectCache.isEmpty()) {
            expiryTimer.cancel();
            expiryTimer = null;
        }
        return toReturn;
    }
}
