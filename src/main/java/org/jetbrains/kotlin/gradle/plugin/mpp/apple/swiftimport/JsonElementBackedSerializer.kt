package org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport

import org.jetbrains.kotlin.gradle.internal.KSerializer
import org.jetbrains.kotlin.gradle.internal.encoding.Decoder
import org.jetbrains.kotlin.gradle.internal.encoding.Encoder
import org.jetbrains.kotlin.gradle.internal.json.JsonDecoder
import org.jetbrains.kotlin.gradle.internal.json.JsonEncoder
import org.jetbrains.kotlin.gradle.internal.json.JsonObject
import org.jetbrains.kotlin.gradle.internal.json.jsonObject

/**
 * Reads with [serializer] and keeps the JSON object on the result. Writes the fields that
 * [serializer] writes over the kept object, so the fields the model does not name survive.
 */
class JsonElementBackedSerializer<T : PbxObject>(private val serializer: KSerializer<T>) : KSerializer<T> {
    override val descriptor = serializer.descriptor

    override fun serialize(encoder: Encoder, value: T) {
        encoder as JsonEncoder
        val written = encoder.json.encodeToJsonElement(serializer, value)
        val kept = value.jsonElement
        encoder.encodeJsonElement(if (kept == null) written else JsonObject(kept + written.jsonObject))
    }

    override fun deserialize(decoder: Decoder): T {
        decoder as JsonDecoder
        val element = decoder.decodeJsonElement()
        return decoder.json.decodeFromJsonElement(serializer, element).also { it.jsonElement = element.jsonObject }
    }
}
