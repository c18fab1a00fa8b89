package org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport

import org.jetbrains.kotlin.gradle.internal.KSerializer
import org.jetbrains.kotlin.gradle.internal.descriptors.buildClassSerialDescriptor
import org.jetbrains.kotlin.gradle.internal.encoding.Decoder
import org.jetbrains.kotlin.gradle.internal.encoding.Encoder
import org.jetbrains.kotlin.gradle.internal.json.JsonEncoder
import org.jetbrains.kotlin.gradle.internal.json.JsonObject
import org.jetbrains.kotlin.gradle.internal.json.JsonPrimitive

/**
 * An object of the Xcode project. It keeps the JSON object it was read from, so that the fields
 * the model does not name are written back; null for an object made in code.
 */
abstract class PbxObject {
    var jsonElement: JsonObject? = null
}

/**
 * Writes a model object that has no fields of its own as a JSON object of fixed string fields,
 * and reads any JSON object as a new instance.
 */
internal class PbxObjectSerializer<T : PbxObject>(
    serialName: String,
    private val fields: Map<String, String>,
    private val create: () -> T,
) : KSerializer<T> {
    override val descriptor = buildClassSerialDescriptor(serialName)

    override fun serialize(encoder: Encoder, value: T) {
        (encoder as JsonEncoder).encodeJsonElement(JsonObject(fields.mapValues { JsonPrimitive(it.value, isString = true) }))
    }

    override fun deserialize(decoder: Decoder): T = create()
}
