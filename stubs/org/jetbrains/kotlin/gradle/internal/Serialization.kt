// Stand-in for the serialization library's core API: the annotation and the serializer
// interface. There is no compiler plugin, so serializers are written by hand.
package org.jetbrains.kotlin.gradle.internal

import org.jetbrains.kotlin.gradle.internal.descriptors.SerialDescriptor
import org.jetbrains.kotlin.gradle.internal.encoding.Decoder
import org.jetbrains.kotlin.gradle.internal.encoding.Encoder

@Target(AnnotationTarget.CLASS)
annotation class Serializable

interface KSerializer<T> {
    val descriptor: SerialDescriptor

    fun serialize(encoder: Encoder, value: T)

    fun deserialize(decoder: Decoder): T
}
