package com.renbelia.mobile.android.documentscan.processing

import com.microblink.entities.recognizers.Recognizer
import com.microblink.image.Image

/**
 * Keeps what the camera gives for the page being scanned: the page picture (the first frame once
 * the document is in view), further frames at least [frameIntervalMs] apart while the page is
 * recognised, and the recognizer's result.
 */
class DocumentCaptureInteractor(
    frameCount: Int,
    private val frameIntervalMs: Long,
    val scanState: DocumentScanState = PageScanState()
) {

    /**
     * The scan screen passes 0 when no page keeps frames.
     */
    val frames = FrameRingBuffer(frameCount)

    fun storeImage(image: Image) {
        frames.storeFrame(Nv21ImageBuffer(image))
    }

    /**
     * The stored frame becomes the page picture; frames are kept from now on.
     */
    fun onImageStored() {
        // Called after storeImage; the frame marked here is what the processor writes as the page
        // picture.
        frames.markFrameValid()
        frames.start(frameIntervalMs)
    }

    fun tryAcceptImage(image: Image): Boolean = frames.addFrame(Nv21ImageBuffer(image))

    fun storeRecognitionResult(result: Recognizer.Result) {
        // A later result replaces an earlier one; buildResult reads whichever is held at that
        // moment.
        scanState.recognizerResult = result
    }

    /**
     * Forgets the page scanned so far, so the next frames start a new page.
     */
    fun prepareScanMode() {
        scanState.reset()
        frames.reset()
    }
}
