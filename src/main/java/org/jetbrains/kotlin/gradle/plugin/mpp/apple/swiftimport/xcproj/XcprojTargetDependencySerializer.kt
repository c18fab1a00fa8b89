/*
 * Converts XcprojTargetDependency values to and from JSON and works only with JSON encoders and
 * decoders. Encoding dispatches on the runtime subtype. Package and opaque dependencies go through
 * JsonElementBackedSerializer wrappers, and a literal dependency is written as a bare string.
 * Decoding reads the whole element first: a primitive becomes a literal dependency, and an object
 * is routed by its "kind" field.
 */
package org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport.xcproj

import org.jetbrains.kotlin.gradle.internal.KSerializer
import org.jetbrains.kotlin.gradle.internal.descriptors.SerialDescriptor
import org.jetbrains.kotlin.gradle.internal.descriptors.buildClassSerialDescriptor
import org.jetbrains.kotlin.gradle.internal.encoding.Decoder
import org.jetbrains.kotlin.gradle.internal.encoding.Encoder
import org.jetbrains.kotlin.gradle.internal.json.JsonDecoder
import org.jetbrains.kotlin.gradle.internal.json.JsonEncoder
import org.jetbrains.kotlin.gradle.internal.json.JsonPrimitive
import org.jetbrains.kotlin.gradle.internal.json.jsonObject
import org.jetbrains.kotlin.gradle.internal.json.jsonPrimitive
import org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport.JsonElementBackedSerializer

internal class XcprojTargetDependencySerializer : KSerializer<XcprojTargetDependency> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("XcprojTargetDependencySerializer")

    override fun serialize(
        encoder: Encoder,
        value: XcprojTargetDependency,
    ) {
        // The cast throws ClassCastException for any non-JSON encoder, so this serializer cannot
        // be used with other formats.
        encoder as JsonEncoder
        when (value) {
            is XcprojPackageTargetDependency -> {
                JsonElementBackedSerializer(XcprojPackageTargetDependency.serializer())
                    .serialize(encoder, value)
            }

            is XcprojOpaqueTargetDependency -> {
                JsonElementBackedSerializer(XcprojOpaqueTargetDependency.serializer())
                    .serialize(encoder, value)
            }

            is XcprojOpaqueLiteralTargetDependency -> {
                // A bare string keeps the round trip symmetric, because deserialize turns any
                // JsonPrimitive back into a literal dependency.
                encoder.encodeString(value.value)
            }
        }
    }

    override fun deserialize(decoder: Decoder): XcprojTargetDependency {
        decoder as JsonDecoder
        val element = decoder.decodeJsonElement()
        return if (element is JsonPrimitive) {
            XcprojOpaqueLiteralTargetDependency(element.content)
        } else {
            // Only "package" selects the package form. A missing kind defaults to "localTarget",
            // which falls to the opaque branch like any unknown kind, so {} and {"kind":"x"} both
            // decode as opaque dependencies.
            when (element.jsonObject["kind"]?.jsonPrimitive?.content ?: "localTarget") {
                "package" -> {
                    decoder.json.decodeFromJsonElement(
                        JsonElementBackedSerializer(XcprojPackageTargetDependency.serializer()),
                        element
                    )
                }

                else -> {
                    decoder.json.decodeFromJsonElement(
                        JsonElementBackedSerializer(XcprojOpaqueTargetDependency.serializer()),
                        element
                    )
                }
            }
        }
    }
}
