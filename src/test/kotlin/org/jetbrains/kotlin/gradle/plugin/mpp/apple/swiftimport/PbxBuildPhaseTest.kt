/*
 * Checks that JsonElementBackedSerializer keeps the fields a model does not name when an object is
 * read, changed and written back. The hand-written copy-files serializer reads and writes only isa
 * and files, so buildActionMask and dstPath survive only through the kept JSON object.
 */
package org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport

import org.jetbrains.kotlin.gradle.internal.KSerializer
import org.jetbrains.kotlin.gradle.internal.descriptors.buildClassSerialDescriptor
import org.jetbrains.kotlin.gradle.internal.encoding.Decoder
import org.jetbrains.kotlin.gradle.internal.encoding.Encoder
import org.jetbrains.kotlin.gradle.internal.json.Json
import org.jetbrains.kotlin.gradle.internal.json.JsonArray
import org.jetbrains.kotlin.gradle.internal.json.JsonDecoder
import org.jetbrains.kotlin.gradle.internal.json.JsonEncoder
import org.jetbrains.kotlin.gradle.internal.json.JsonNull
import org.jetbrains.kotlin.gradle.internal.json.JsonObject
import org.jetbrains.kotlin.gradle.internal.json.JsonPrimitive
import org.jetbrains.kotlin.gradle.internal.json.jsonObject
import org.jetbrains.kotlin.gradle.internal.json.jsonPrimitive
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PbxBuildPhaseTest {
    /** What the serialization compiler plugin would generate for the section's two fields. */
    private object CopyFilesSerializer : KSerializer<PbxCopyFilesBuildPhase> {
        override val descriptor = buildClassSerialDescriptor("PbxCopyFilesBuildPhase")

        override fun serialize(encoder: Encoder, value: PbxCopyFilesBuildPhase) {
            // A null list is written as JSON null rather than left out, so the files key is still
            // present in the merged object.
            val files = value.files?.let { files -> JsonArray(files.map { JsonPrimitive(it, isString = true) }) } ?: JsonNull
            (encoder as JsonEncoder).encodeJsonElement(JsonObject(mapOf("isa" to JsonPrimitive(value.isa, isString = true), "files" to files)))
        }

        override fun deserialize(decoder: Decoder): PbxCopyFilesBuildPhase {
            val element = (decoder as JsonDecoder).decodeJsonElement().jsonObject
            // isa is required, since getValue throws if it is absent. A files value that is
            // missing or is not an array reads as null.
            return PbxCopyFilesBuildPhase(element.getValue("isa").jsonPrimitive.content, (element["files"] as? JsonArray)?.map { it.jsonPrimitive.content })
        }
    }

    @Test
    fun `a section read and changed is written back with the fields the model does not name`() {
        val serializer = JsonElementBackedSerializer(CopyFilesSerializer)
        val phase = Json.decodeFromString(serializer, """{"isa":"PBXCopyFilesBuildPhase","buildActionMask":2147483647,"files":["A"],"dstPath":""}""")
        phase.files = listOf("A", "B")
        // The expected text keeps the original key order. The kept object's keys come first and
        // the written values replace them in place, so files changes but stays third.
        assertEquals(
            """{"isa":"PBXCopyFilesBuildPhase","buildActionMask":2147483647,"files":["A","B"],"dstPath":""}""",
            Json.encodeToString(serializer, phase),
        )
    }
}
