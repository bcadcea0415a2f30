package com.renbelia.mobile.android.documentcapture.id.data.remote

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.Mrz
import java.lang.reflect.Type

/**
 * Writes an MRZ with its format as the format's number (TD1 = 1, TD3 = 2) and its lines.
 */
class MrzSerializer : JsonSerializer<Mrz> {
    override fun serialize(src: Mrz, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonObject().apply {
            // A null type or line3 leaves its key out; line1 and line2 are always written, as JSON
            // null when null.
            src.type?.let { addProperty("type", it.value) }
            addProperty("line1", src.line1)
            addProperty("line2", src.line2)
            src.line3?.let { addProperty("line3", it) }
        }
}
