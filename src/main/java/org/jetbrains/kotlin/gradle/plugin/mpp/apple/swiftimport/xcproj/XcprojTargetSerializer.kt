/*
 * Converts XcprojTarget values to and from JSON as either a native or an opaque target. Encoding
 * picks the wrapper serializer from the value's runtime type. Decoding reads the full element,
 * checks its "kind" field and passes that same element to the matching
 * JsonElementBackedSerializer.
 */
package org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport.xcproj

import org.jetbrains.kotlin.gradle.internal.KSerializer
import org.jetbrains.kotlin.gradle.internal.descriptors.SerialDescriptor
import org.jetbrains.kotlin.gradle.internal.descriptors.buildClassSerialDescriptor
import org.jetbrains.kotlin.gradle.internal.encoding.Decoder
import org.jetbrains.kotlin.gradle.internal.encoding.Encoder
import org.jetbrains.kotlin.gradle.internal.json.JsonDecoder
import org.jetbrains.kotlin.gradle.internal.json.jsonObject
import org.jetbrains.kotlin.gradle.internal.json.jsonPrimitive
import org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport.JsonElementBackedSerializer

internal class XcprojTargetSerializer : KSerializer<XcprojTarget> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("XcprojTargetSerializer")


    override fun serialize(encoder: Encoder, value: XcprojTarget) {
        // Each branch hands the whole value to a wrapper around the subtype's generated
        // serializer, and this method writes no kind field itself.
        when (value) {
            is XcprojNativeTarget -> JsonElementBackedSerializer(XcprojNativeTarget.serializer()).serialize(encoder, value)
            is XcprojOpaqueTarget -> JsonElementBackedSerializer(XcprojOpaqueTarget.serializer()).serialize(encoder, value)
        }
    }

    override fun deserialize(decoder: Decoder): XcprojTarget {
        // The cast throws ClassCastException for a non-JSON decoder; decoding the element first
        // lets the kind be checked before a serializer is chosen.
        decoder as JsonDecoder
        val element = decoder.decodeJsonElement()
        // The element must be a JSON object; a bare primitive target cannot be decoded.
        // A missing "kind" means native; any other value, including unknown ones, decodes as an
        // opaque target.
        val kind = element.jsonObject["kind"]?.jsonPrimitive?.content ?: "native"
        // For example, {"kind":"native"} and {} both yield a native target, while {"kind":"other"}
        // yields an opaque one.
        return if (kind == "native") decoder.json.decodeFromJsonElement(JsonElementBackedSerializer(XcprojNativeTarget.serializer()), element)
        else decoder.json.decodeFromJsonElement(JsonElementBackedSerializer(XcprojOpaqueTarget.serializer()), element)
    }
}
