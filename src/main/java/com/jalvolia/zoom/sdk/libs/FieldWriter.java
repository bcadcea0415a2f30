package com.jalvolia.zoom.sdk.libs;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes the JSON name of a field given its index in the SDK's (hidden) field-name table. The
 * table itself is not part of this source, so no implementation is provided here.
 */
public interface FieldWriter {
    /**
     * Writes only the name; JsonWriter requires the caller to write a value right after it.
     */
    void writeField(JsonWriter jsonWriter, int index) throws IOException;
}
