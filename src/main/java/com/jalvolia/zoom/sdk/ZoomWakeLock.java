package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;

/**
 * Keeps the screen awake while a face is being scanned, and counts failed attempts: five failures
 * in a row lock the device out for five minutes.
 */
final class ZoomWakeLock {
    private static final String PREFS = "zoom.sdk.lockout";
    private static final int MAX_ATTEMPTS = 5;
    private static final long LOCKOUT_MS = 5 * 60 * 1000L;
    private static PowerManager.WakeLock wakeLock;

    private ZoomWakeLock() {
    }

    static synchronized void acquire(Context context) {
        // The 60 s default means a lock that is never released still ends on its own after a
        // minute.
        acquire(context, 60);
    }

    static synchronized void acquire(Context context, int timeoutSeconds) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return;
        }
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "ZoomSDK:session");
            // Not reference counted, so one release undoes any number of acquires.
            wakeLock.setReferenceCounted(false);
        }
        // The same lock is reused across sessions; 60 s becomes 60 000 ms.
        wakeLock.acquire(timeoutSeconds * 1000L);
    }

    static synchronized void release(Context context) {
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    static synchronized void releaseIfHeld(Context context) {
        // The isHeld check makes this a no-op once the timeout has already released the lock.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static void recordAttempt(Context context) {
        SharedPreferences prefs = prefs(context);
        // A counter never written reads as 0, so the first failure stores 1.
        int failures = prefs.getInt("failures", 0) + 1;
        SharedPreferences.Editor editor = prefs.edit().putInt("failures", failures);
        if (failures >= MAX_ATTEMPTS) {
            // The fifth failure locks until now plus 300 000 ms and restarts the count, so the
            // next lockout needs five more failures. Failures recorded during a lockout still
            // count.
            editor.putLong("lockedUntil", System.currentTimeMillis() + LOCKOUT_MS).putInt("failures", 0);
        }
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so an
        // immediate isLockedOut sees it.
        editor.apply();
    }

    static void recordSuccess(Context context) {
        prefs(context).edit().putInt("failures", 0).remove("lockedUntil").apply();
    }

    static boolean isLockedOut(Context context) {
        // A missing key reads as 0, which is never in the future, so a device with no record is
        // not locked out.
        return prefs(context).getLong("lockedUntil", 0L) > System.currentTimeMillis();
    }

    /** A locked-out device leaves without the exit animation. */
    static boolean shouldSkipExitAnimation(Context context) {
        return isLockedOut(context);
    }
}
