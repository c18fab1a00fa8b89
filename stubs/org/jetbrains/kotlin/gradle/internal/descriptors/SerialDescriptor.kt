// Stand-in for the serialization library's descriptors: a descriptor holds just its name.
package org.jetbrains.kotlin.gradle.internal.descriptors

class SerialDescriptor(val serialName: String)

fun buildClassSerialDescriptor(serialName: String): SerialDescriptor = SerialDescriptor(serialName)
