/*
 * Turns one recognizer result into a DocumentCaptureResult when called. It finds the extractor the
 * processor has registered for the result's Kotlin class and asks the processor to build metadata
 * for the given index. Address, holder, secondary holder and document data come from that
 * extractor, and each stays null when there is no result or no extractor.
 */
package com.renbelia.mobile.android.documentscan.processing;

import com.microblink.entities.recognizers.Recognizer;
import com.renbelia.mobile.android.documentscan.model.DocumentCaptureResult;
import com.renbelia.mobile.android.documentscan.model.result.Address;
import com.renbelia.mobile.android.documentscan.model.result.DocumentData;
import com.renbelia.mobile.android.documentscan.model.result.Holder;
import com.renbelia.mobile.android.documentscan.model.result.MetaData;

import java.util.concurrent.Callable;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

final class CaptureResultTask implements Callable<DocumentCaptureResult> {

    /**
     * These are the processor whose extractor registry and metadata builder are used, the raw
     * result, and the index passed on to the metadata.
     */
    final DocumentCaptureProcessor processor;
    final Recognizer.Result recognizerResult;
    final int index;

    CaptureResultTask(DocumentCaptureProcessor processor, Recognizer.Result recognizerResult,
            int index) {
        this.processor = processor;
        this.recognizerResult = recognizerResult;
        this.index = index;
    }

    @Override
    public final DocumentCaptureResult call() {
        @SuppressWarnings("unchecked")
        ResultExtractor<Recognizer.Result> extractor;
        final KClass<? extends Recognizer.Result> kClass;

        Class<? extends Recognizer.Result> resultClass;
        // A null recognizer result skips the lookup, leaving extractor null, so all four extracted
        // parts become null.
        if (recognizerResult != null && ((resultClass = recognizerResult.getClass())) != null
                && (kClass = JvmClassMappingKt.getKotlinClass(resultClass)) != null) {
            // The registry is keyed by KClass and returns an extractor for a wider type. The cast
            // assumes the registered extractor accepts this runtime result type.
            extractor = (ResultExtractor<Recognizer.Result>) DocumentCaptureProcessor
                    .getResultExtractors(processor).getExtractor(kClass);
        } else {
            extractor = null;
        }

        // Metadata is requested even when there is no extractor, and the processor receives the
        // index and the raw result as they are, possibly null.
        final MetaData metaData = DocumentCaptureProcessor.createMetaData(processor, index, recognizerResult);
        final Address address;
        final Holder holder;
        final Holder secondaryHolder;
        final DocumentData documentData;

        address = extractor != null ? extractor.extractAddress(recognizerResult) : null;
        holder = extractor != null ? extractor.extractHolder(recognizerResult) : null;
        secondaryHolder = extractor != null ? extractor.extractSecondaryHolder(recognizerResult)
                : null;
        documentData = extractor != null ? extractor.extractDocumentData(recognizerResult) : null;

        return new DocumentCaptureResult(address, metaData, holder, secondaryHolder, documentData);
    }
}
