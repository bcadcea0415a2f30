/*
 * STAND-IN: BlinkID's camera + document recognition engine (com.microblink, not served; a camera and a native
 * engine can't run here). A plain view that "films" picture files instead of a camera: the setting
 * (JVM system property) "documentscan.source" names the picture of each page, comma-separated (page 1, page 2, ...;
 * the last one serves the pages after it). For a page it reports the document as detected, hands over the picture
 * as camera frames, then reports recognition: successful with the fields of "<picture>.properties" when that file
 * is there (what a recognizer would have read off the page), unsuccessful otherwise. No source: nothing detected.
 */
package com.microblink.view.recognition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.TextFieldsResult;
import com.microblink.image.Image;
import com.microblink.recognition.RecognitionSuccessType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class ScanEngineView extends View {
    public static final String SOURCE_PROPERTY = "documentscan.source";
    /** Camera frames handed over per page. */
    private static final int FRAMES_PER_PAGE = 4;
    private static final long FRAME_INTERVAL_MS = 40;

    public interface Listener {
        void onDetectionStatus(DetectionStatus status);

        void onImage(Image image);

        void onRecognitionResult(RecognitionSuccessType type, Recognizer.Result result);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private int generation;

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

    /** Starts "filming" the given page (0 = first): one frame every FRAME_INTERVAL_MS, then the recognition. */
    public void startScan(final int pageIndex) {
        final int run = ++generation;
        final File source = pageSource(pageIndex);
        final Bitmap picture = source == null ? null : BitmapFactory.decodeFile(source.getPath());
        handler.post(() -> {
            if (run == generation && listener != null) {
                listener.onDetectionStatus(picture == null ? DetectionStatus.FAIL : DetectionStatus.SUCCESS);
            }
        });
        if (picture == null) return;
        for (int i = 1; i <= FRAMES_PER_PAGE; i++) {
            handler.postDelayed(() -> {
                if (run == generation && listener != null) listener.onImage(new Image(picture));
            }, i * FRAME_INTERVAL_MS);
        }
        handler.postDelayed(() -> {
            if (run != generation || listener == null) return;
            Map<String, String> fields = readFields(new File(source.getPath() + ".properties"));
            if (fields == null) {
                listener.onRecognitionResult(RecognitionSuccessType.UNSUCCESSFUL, null);
            } else {
                listener.onRecognitionResult(RecognitionSuccessType.SUCCESSFUL, new TextFieldsResult(fields));
            }
        }, (FRAMES_PER_PAGE + 1) * FRAME_INTERVAL_MS);
    }

    /** Stops handing over frames and results. */
    public void stop() {
        generation++;
        handler.removeCallbacksAndMessages(null);
    }

    /** Stops, ready for a new startScan. */
    public void reset() {
        stop();
    }

    private static File pageSource(int pageIndex) {
        String setting = System.getProperty(SOURCE_PROPERTY, "").trim();
        if (setting.isEmpty()) return null;
        String[] pages = setting.split(",");
        File file = new File(pages[Math.min(pageIndex, pages.length - 1)].trim());
        return file.isFile() ? file : null;
    }

    private static Map<String, String> readFields(File file) {
        if (!file.isFile()) return null;
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            return null;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (String name : properties.stringPropertyNames()) fields.put(name, properties.getProperty(name).trim());
        return fields;
    }
}
