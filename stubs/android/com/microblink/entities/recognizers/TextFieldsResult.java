/*
 * STAND-IN: the text a BlinkID recognizer reads from a page (com.microblink, not served): the fields read, by name
 * (the engine stand-in, ScanEngineView, refuses its licence and reads none).
 */
package com.microblink.entities.recognizers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TextFieldsResult extends Recognizer.Result {
    private final Map<String, String> fields;

    public TextFieldsResult(Map<String, String> fields) {
        this.fields = Collections.unmodifiableMap(new LinkedHashMap<>(fields));
    }

    /** The field read under this name (e.g. "documentNumber"), or null. */
    public String get(String name) {
        String value = fields.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    public Map<String, String> getFields() {
        return fields;
    }
}
