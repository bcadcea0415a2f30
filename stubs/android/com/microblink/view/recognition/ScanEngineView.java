/*
 * STAND-IN: BlinkID's camera + document recognition engine (com.microblink, not served; a camera and a native
 * engine can't run here). The engine scans only under a licence it accepts (setLicence, before a scan); the
 * stand-in can check no licence, so it refuses every one and never scans: no detection, frame or result is handed
 * to the listener.
 */
package com.microblink.view.recognition;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.microblink.entities.recognizers.Recognizer;
import com.microblink.image.Image;
import com.microblink.recognition.RecognitionSuccessType;

public class ScanEngineView extends View {

    public interface Listener {
        void onDetectionStatus(DetectionStatus status);

        void onImage(Image image);

        void onRecognitionResult(RecognitionSuccessType type, Recognizer.Result result);
    }

    private Listener listener;

    public ScanEngineView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public ScanEngineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Hands the engine its licence key and licensee; returns whether it accepts them. The stand-in refuses every licence. */
    public boolean setLicence(String key, String licensee) {
        return false;
    }

    /** Starts scanning the given page (0 = first); only under an accepted licence, which the stand-in never has. */
    public void startScan(int pageIndex) {
        throw new IllegalStateException("The scanning engine has no accepted licence");
    }

    /** Stops handing over frames and results. */
    public void stop() {
    }

    /** Stops, ready for a new startScan. */
    public void reset() {
        stop();
    }
}
