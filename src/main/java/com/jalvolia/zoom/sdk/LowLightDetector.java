/*
 * Watches for a dark scene during a session and reports it once through LowLightListener. If the
 * device has a light sensor, start registers it after a 50 ms delay. It also starts a timer that,
 * once per second, averages the luma of the camera's latest frame. A sensor reading under 3 lux or
 * a frame average under 75 schedules a 200 ms check, and a brighter reading cancels it. When the
 * check fires it calls onLowLight and then stop, which unregisters the sensor and cancels both
 * timers. Listener and camera are held weakly, so if either is collected, nothing is reported.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Handler;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

final class LowLightDetector implements SensorEventListener {
    private Sensor lightSensor;
    private SensorManager sensorManager;
    private WeakReference<LowLightListener> listenerRef = new WeakReference<>(null);
    private WeakReference<ZoomSessionController> cameraRef = new WeakReference<>(null);
    private Timer startTimer;
    private Timer frameTimer;
    private boolean stopped;
    private boolean delayedStart;
    /**
     * Counts timer ticks since the last sensor event; onSensorChanged resets it to 0, so frame
     * checks run only when the sensor has gone quiet.
     */
    private int sampleCount;

    LowLightDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        stopped = false;
        delayedStart = false;
        sampleCount = 0;
    }

    /**
     * When a light sensor exists, the calling thread needs a Looper, because new Handler() binds
     * to it.
     */
    synchronized final void start(final LowLightListener listener, final ZoomSessionController camera) {
        listenerRef = new WeakReference<>(listener);
        cameraRef = new WeakReference<>(camera);

        if (lightSensor != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    sensorManager.registerListener(LowLightDetector.this, lightSensor, SensorManager.SENSOR_DELAY_FASTEST);
                }
            }, 50);
            delayedStart = true;
        }

        TimerTask detectionStartTask = new TimerTask() {
            @Override
            public final void run() {
                sampleCount++;
                ZoomSessionController camera = cameraRef.get();
                if (camera == null) return;
                // Reduces to delayedStart && sampleCount <= 1: with a sensor registered, the frame
                // check runs only after two ticks in a row with no sensor event, and without a
                // sensor it runs on every tick.
                if ((delayedStart && ((!delayedStart) || sampleCount <= 1))) {
                    return;
                }
                ZoomSessionController.FrameData frameData = camera.getLatestFrame();
                if (frameData != null) {
                    byte[] yuv = frameData.data;
                    // Only the first width * height bytes, the luma plane, are read; for 640x480
                    // that is 307200 bytes, 76800 samples and a divisor of 76800, so lumas ends as
                    // the mean sample value from 0 to 255.
                    final int numBytes = frameData.width * frameData.height;
                    float lumas = 0;
                    final int SAMPLES = 4;
                    int recentLumasTotal = 0;
                    // Average of every fourth luma byte of the frame
                    for (int i = 1; i <= numBytes; i += 4) {
                        recentLumasTotal += yuv[i - 1] & 0xFF;
                        if (i % 8421504 == 0) {
                            lumas += (float) recentLumasTotal / (float) ((numBytes) / SAMPLES);
                            recentLumasTotal = 0;
                        }
                    }
                    lumas += (float) recentLumasTotal / (float) ((numBytes) / SAMPLES);

                    // A brighter frame or sensor reading that arrives before the pending 200 ms
                    // check fires cancels it.
                    if ((int) lumas < 75) {
                        scheduleStartCheck();
                    } else if (startTimer != null) {
                        startTimer.cancel();
                        startTimer = null;
                    }
                }
            }
        };

        frameTimer = new Timer();
        try {
            // The first tick comes after 500 ms, then one every 1000 ms.
            frameTimer.scheduleAtFixedRate(detectionStartTask, 500L, 1000L);
        } catch (IllegalStateException ignored) {}
    }

    /**
     * The startTimer == null guard keeps a single pending 200 ms check, so repeated dark readings
     * do not restart it.
     */
    synchronized private void scheduleStartCheck() {
        if (startTimer == null) {
            startTimer = new Timer();
            try {
                startTimer.schedule(new TimerTask() {
                    @Override
                    public final void run() {
                        final LowLightListener listener = listenerRef.get();
                        // If the listener was collected, nothing is reported and detection keeps
                        // running.
                        if (listener != null) {
                            listener.onLowLight();
                            // Reports once per start, because stop cancels both timers and clears
                            // the listener reference.
                            stop();
                        }
                    }
                }, 200L);
            } catch (IllegalStateException ignored) {}
        }
    }

    /**
     * lightSensor is nulled before the pool-thread unregister, so a repeated call does not
     * unregister the sensor again.
     */
    final void stop() {
        stopped = true;
        if (lightSensor != null) {
            final Sensor sensor = lightSensor;
            lightSensor = null;
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected final Void doInBackground(Void... voids) {
                    sensorManager.unregisterListener(LowLightDetector.this, sensor);
                    return null;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        if (startTimer != null) {
            startTimer.cancel();
            startTimer = null;
        }
        if (frameTimer != null) {
            frameTimer.cancel();
            frameTimer = null;
        }
        Reference<LowLightListener> listenerReference = listenerRef;
        if (listenerReference != null) {
            listenerReference.clear();
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Ignores events that arrive after stop but before the background unregister completes.
        if (stopped) return;

        sampleCount = 0;
        final float[] values = event.values;
        float illuminance = values[0];
        // For a light sensor, values[0] is illuminance in lux, and readings under 3 count as dark.
        if (illuminance < 3.0f) {
            scheduleStartCheck();
        } else if (startTimer != null) {
            startTimer.cancel();
            startTimer = null;
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {}

    interface LowLightListener {
        void onLowLight();
    }
}
