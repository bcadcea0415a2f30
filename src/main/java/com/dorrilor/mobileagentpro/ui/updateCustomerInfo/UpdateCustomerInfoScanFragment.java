/*
 * Shows a back-camera preview on a SurfaceView and reads PDF417 barcodes with the Play services
 * vision detector. On each resume it rebuilds the detector and camera source and starts the camera
 * once the surface exists. It releases the camera when the surface is destroyed. The first
 * detection is handed once to UpdateCustomerInfoActivity, which switches back to the data
 * fragment.
 */
package com.dorrilor.mobileagentpro.ui.updateCustomerInfo;

import android.Manifest;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.dorrilor.mobileagentpro.R;

public class UpdateCustomerInfoScanFragment extends Fragment implements SurfaceHolder.Callback, Detector.Processor<Barcode> {
    private SurfaceView surfaceView;
    private BarcodeDetector barcodeDetector;
    private SurfaceHolder surfaceHolder;
    private CameraSource cameraSource;
    /**
     * One-shot guard: it is set on the first detection and never cleared in this instance, so
     * later frames are ignored.
     */
    private Boolean isBarcodeDetected = false;

    public UpdateCustomerInfoScanFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_customer_info_scan, container, false);
        surfaceView = view.findViewById(R.id.Scanner_sv);
        // Sets the surface's z-order so the preview draws as a media overlay.
        surfaceView.setZOrderMediaOverlay(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        surfaceHolder = surfaceView.getHolder();
        // This releases a camera source left over if the surface was not destroyed while paused.
        if (cameraSource != null) {
            cameraSource.release();
        }
        barcodeDetector = new BarcodeDetector.Builder(getActivity()).setBarcodeFormats(Barcode.PDF417).build();
        // The frame rate and preview size are requests; the camera source picks its nearest
        // supported values.
        cameraSource = new CameraSource.Builder(getActivity(), barcodeDetector).setFacing(CameraSource.CAMERA_FACING_BACK).setAutoFocusEnabled(true).setRequestedFps(24).setRequestedPreviewSize(1920, 1024).build();
        surfaceHolder.addCallback(this);
        barcodeDetector.setProcessor(this);
        // If the surface is already valid, surfaceCreated will not fire again, so it is called
        // directly to start the camera.
        if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            surfaceCreated(surfaceHolder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // Any start failure is printed and swallowed, which leaves the preview blank.
                // Without the camera permission nothing starts.
                cameraSource.start(this.surfaceHolder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        cameraSource.release();
        // The field is nulled so the next onResume does not release the same source twice.
        cameraSource = null;
    }

    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        if (detections.getDetectedItems().size() > 0 && !isBarcodeDetected) {
            isBarcodeDetected = true;
            // Only the first detected item is used; any others in the same frame are dropped.
            Barcode barcode = detections.getDetectedItems().valueAt(0);
            ((UpdateCustomerInfoActivity)getActivity()).onBarcodeDetected(barcode);
        }
    }

    @Override
    public void release() {

    }
}
