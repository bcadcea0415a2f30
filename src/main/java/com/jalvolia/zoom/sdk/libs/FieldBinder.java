package com.jalvolia.zoom.sdk.libs;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Reads the next JSON name and returns its index in the SDK's (hidden) field-name table. The
 * table itself is not part of this source, so no implementation is provided here.
 */
public interface FieldBinder {
    /**
     * After the name is read, the reader sits at that field's value for the caller to consume.
     */
    int readFieldIndex(JsonReader jsonReader) throws IOException;
}
