package com.renbelia.mobile.android.documentscan.processing

import android.content.Context
import com.microblink.entities.recognizers.Recognizer
import com.renbelia.mobile.android.commons.image.DirectBuffer
import com.renbelia.mobile.android.documentscan.model.DocumentCaptureResult
import com.renbelia.mobile.android.documentscan.model.DocumentScanDetailedPageConfig
import com.renbelia.mobile.android.documentscan.model.result.MetaData
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectOutputStream

/**
 * Builds the result of a scanned page: writes the page picture and (for a page of [pages] that asks
 * for them) its frames to the app's
 * [dirName] directory (as serialized frames) and reads the recognizer's result with its extractor.
 */
class DocumentCaptureProcessor(
    private val context: Context,
    private val dirName: String,
    private val resultExtractors: ResultExtractors,
    private val interactor: DocumentCaptureInteractor,
    private val recognizer: DocumentRecognizers.DocumentType,
    private val pages: List<DocumentScanDetailedPageConfig>
) {

    /**
     * The result of the page at [pageIndex], built from what the interactor holds now.
     */
    fun buildResult(pageIndex: Int): Single<DocumentCaptureResult> =
        Single.fromCallable(CaptureResultTask(this, interactor.scanState.recognizerResult, pageIndex))
            .doOnSuccess { interactor.scanState.result = it }

    /** Deletes every file the scans wrote. */
    fun cleanup(): Completable = Completable.fromAction(DirectoryCleanupAction(this))

    /**
     * File names carry the page index and System.nanoTime(), so a rescan of the same page gets new
     * files. With no page picture, imagePath and corners are null.
     */
    private fun writeMetaData(index: Int, result: Recognizer.Result?): MetaData {
        // getDir creates the private directory when absent; cleanup deletes from the same
        // directory.
        val dir = context.getDir(dirName, Context.MODE_PRIVATE)
        // The page picture is the frame marked valid; null when none was marked.
        val page = interactor.frames.validFrameBuffer
        val imagePath = page?.let { write(it, File(dir, "page_${index}_${System.nanoTime()}")) }
        // Frames are kept with the pages that ask for them
        val frames = if (pages.getOrNull(index)?.highRes == true) interactor.frames.frames.filterNotNull() else emptyList()
        // Frame files are numbered in stored order, from 0.
        val framePaths = frames.mapIndexed { frame, buffer ->
            write(buffer, File(dir, "page_${index}_frame_${frame}_${System.nanoTime()}"))
        }
        // The picture is the whole document, so the document lies at the picture's corners
        val corners = page?.let {
            val w = it.width.toFloat()
            val h = it.height.toFloat()
            // For a 1280×720 picture this gives 0,720 1280,720 0,0 1280,0: bottom-left,
            // bottom-right, top-left, top-right, with y growing downwards.
            floatArrayOf(0f, h, w, h, 0f, 0f, w, 0f)
        }
        // The recognizer name is set only when there is a recognizer result; portrait corners are
        // always null here.
        return MetaData(imagePath, framePaths, corners, null, result?.let { recognizer.name })
    }

    /**
     * Writes the serialized buffer object, not an image file, so readers must deserialize it. The
     * stream is closed even when writing throws, and the exception reaches the caller.
     */
    private fun write(buffer: DirectBuffer, file: File): String {
        ObjectOutputStream(FileOutputStream(file)).use { it.writeObject(buffer) }
        return file.path
    }

    /**
     * Static accessors through which the tasks given this processor reach its private members.
     */
    companion object {
        @JvmStatic
        fun getResultExtractors(processor: DocumentCaptureProcessor) = processor.resultExtractors

        @JvmStatic
        fun createMetaData(processor: DocumentCaptureProcessor, index: Int, result: Recognizer.Result?) =
            processor.writeMetaData(index, result)

        @JvmStatic
        fun getContext(processor: DocumentCaptureProcessor) = processor.context

        @JvmStatic
        fun getDirName(processor: DocumentCaptureProcessor) = processor.dirName
    }
}
