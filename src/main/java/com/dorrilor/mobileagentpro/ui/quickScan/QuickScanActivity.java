package com.dorrilor.mobileagentpro.ui.quickScan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.dorrilor.mobileagentpro.R;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

/**
 * Scans the code on a vehicle with the back camera and returns its text to the caller as the
 * String extra "result" with RESULT_OK (MainActivity sends it as the vehicle assigned id). Only the
 * first detection is returned.
 */
public class QuickScanActivity extends AppCompatActivity implements SurfaceHolder.Callback, Detector.Processor<Barcode> {
    private SurfaceView surfaceView;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    /**
     * Set on the first non-empty detection. Later frames are ignored so setResult and finish run
     * once.
     */
    private boolean isBarcodeDetected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_scan);
        surfaceView = findViewById(R.id.quick_scan_sv);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The grant is handled in onRequestPermissionsResult, which reads only the first
            // result and not this request code.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume because surfaceDestroyed releases the camera source. Releasing
        // a camera source also releases its detector, so the detector is not released again.
        if (cameraSource != null) {
            cameraSource.release();
        }
        barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS).build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector).setFacing(CameraSource.CAMERA_FACING_BACK).setAutoFocusEnabled(true).setRequestedFps(24).build();
        surfaceView.getHolder().addCallback(this);
        barcodeDetector.setProcessor(this);
        // When the surface already exists, surfaceCreated does not fire again, so the camera is
        // started here.
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            startCamera();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the last camera source and its detector, unless surfaceDestroyed already did.
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
        super.onDestroy();
    }

    /**
     * Called from onResume, surfaceCreated and the permission result. It does nothing until there
     * is both a camera source and camera permission. A failed start is only logged, which leaves
     * the preview blank.
     */
    private void startCamera() {
        try {
            if (cameraSource != null && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                cameraSource.start(surfaceView.getHolder());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera needs both the grant and a valid surface. If the surface is not ready yet,
        // surfaceCreated starts it later.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            startCamera();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (cameraSource != null) {
            cameraSource.release();
            // Cleared so onResume and onDestroy do not release the same source again.
            cameraSource = null;
        }
    }

    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        // Detections arrive on the detector's thread, frame after frame; only the first is used.
        if (detections.getDetectedItems().size() > 0 && !isBarcodeDetected) {
            isBarcodeDetected = true;
            // When several codes are in view at once, the first detected item is taken.
            final String scannedValue = detections.getDetectedItems().valueAt(0).rawValue;
            // setResult and finish run on the UI thread, not on the detector's thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent data = new Intent();
                    data.putExtra("result", scannedValue);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            });
        }
    }

    @Override
    public void release() {

    }
}
