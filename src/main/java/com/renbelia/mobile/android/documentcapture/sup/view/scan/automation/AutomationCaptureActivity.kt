package com.renbelia.mobile.android.documentcapture.sup.view.scan.automation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.renbelia.mobile.android.documentcapture.sup.R

/**
 * Dummy activity used for test automation that simulates a real camera capture activity.
 *
 * It shows three buttons:
 * - take picture (returns RESULT_OK)
 * - select PDF (returns RESULT_OK with a sample PDF URI)
 * - select image (returns RESULT_OK with a sample image URI)
 *
 * The take picture button is hidden unless the
 * [EXTRA_CAMERA_ENABLED][AutomationCaptureActivity.EXTRA_CAMERA_ENABLED] intent extra is set.
 */
class AutomationCaptureActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_automation_capture)

        // Defaults to false, so a launch without the extra hides the take picture button.
        val cameraEnabled = intent.getBooleanExtra(EXTRA_CAMERA_ENABLED, false)
        if (!cameraEnabled) {
            val takePictureButton = findViewById<Button>(R.id.takePictureButton)
            takePictureButton.visibility = View.GONE
        }

        // The listener is attached even when the button is hidden; a GONE button cannot be tapped,
        // so it only fires when the camera is enabled.
        findViewById<Button>(R.id.takePictureButton).setOnClickListener {
            // No result intent is set here, so the caller receives RESULT_OK with null data,
            // unlike the two file buttons.
            setResult(Activity.RESULT_OK)
            finish()
        }

        findViewById<Button>(R.id.selectPdfButton).setOnClickListener {
            val resultIntent = Intent()
            // The caller reads the picked file from the result intent's data, as it would from a
            // real picker.
            resultIntent.data = SampleFileUris.getSamplePdfUri(this)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

        findViewById<Button>(R.id.selectImageButton).setOnClickListener {
            val resultIntent = Intent()
            resultIntent.data = SampleFileUris.getSampleImageUri(this)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    companion object {
        const val EXTRA_CAMERA_ENABLED = "AutomationCaptureActivity.EXTRA_CAMERA_ENABLED"
    }
}
