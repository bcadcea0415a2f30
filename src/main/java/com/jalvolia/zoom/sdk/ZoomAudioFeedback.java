package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Session events for feedback and analytics. start() also runs the follow-up the session needs
 * once the start event is recorded.
 */
final class ZoomAudioFeedback {
    /**
     * Shared across sessions and only touched under the class lock.
     */
    private static ZoomAnalyticsEvent lastEvent;

    private ZoomAudioFeedback() {
    }

    /**
     * Records the event before running onStarted, which may be null.
     */
    static void start(Activity activity, ZoomAnalyticsEvent event, Runnable onStarted) {
        play(activity, event);
        if (onStarted != null) {
            onStarted.run();
        }
    }

    static synchronized void play(Context context, ZoomAnalyticsEvent event) {
        lastEvent = event;
        Log.d("ZoomSDK", "event " + event.name());
    }

    /**
     * After this, lastEvent() returns null until the next play.
     */
    static synchronized void release(Context context) {
        lastEvent = null;
    }

    static synchronized ZoomAnalyticsEvent lastEvent() {
        return lastEvent;
    }
}
