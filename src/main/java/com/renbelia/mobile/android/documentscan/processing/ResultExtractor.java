/*
 * Base for extractors, one per recognizer result type, that pull address, primary and secondary
 * holder, and document data from a result. CaptureResultTask calls all four on the same result and
 * passes their values into a DocumentCaptureResult.
 */
package com.renbelia.mobile.android.documentscan.processing;

import com.microblink.entities.recognizers.Recognizer;
import com.renbelia.mobile.android.documentscan.model.result.Address;
import com.renbelia.mobile.android.documentscan.model.result.DocumentData;
import com.renbelia.mobile.android.documentscan.model.result.Holder;

public abstract class ResultExtractor<ResultType extends Recognizer.Result> {

    public abstract Address extractAddress(ResultType result);

    public abstract Holder extractHolder(ResultType result);

    public abstract Holder extractSecondaryHolder(ResultType result);

    public abstract DocumentData extractDocumentData(ResultType result);

}
