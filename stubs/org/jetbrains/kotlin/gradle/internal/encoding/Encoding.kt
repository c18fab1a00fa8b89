// Stand-in for the serialization library's encoder and decoder; the JSON ones in json/ do the work.
package org.jetbrains.kotlin.gradle.internal.encoding

interface Encoder {
    fun encodeString(value: String)
}

interface Decoder
