// Stand-in for the serialization library's JSON format. Serializers work on the JSON tree;
// Jackson parses and prints the text.
package org.jetbrains.kotlin.gradle.internal.json

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.NullNode
import com.fasterxml.jackson.databind.node.TextNode
import org.jetbrains.kotlin.gradle.internal.KSerializer
import org.jetbrains.kotlin.gradle.internal.encoding.Decoder
import org.jetbrains.kotlin.gradle.internal.encoding.Encoder

interface JsonEncoder : Encoder {
    val json: Json

    fun encodeJsonElement(element: JsonElement)
}

interface JsonDecoder : Decoder {
    val json: Json

    fun decodeJsonElement(): JsonElement
}

/**
 * Unlike the library's Json, which takes options such as ignoreUnknownKeys or prettyPrint through
 * its builder, this stub has no settings at all.
 */
open class Json {
    fun <T> decodeFromJsonElement(deserializer: KSerializer<T>, element: JsonElement): T =
        deserializer.deserialize(object : JsonDecoder {
            override val json: Json = this@Json
            override fun decodeJsonElement(): JsonElement = element
        })

    fun <T> encodeToJsonElement(serializer: KSerializer<T>, value: T): JsonElement {
        var result: JsonElement? = null
        serializer.serialize(object : JsonEncoder {
            override val json: Json = this@Json
            override fun encodeJsonElement(element: JsonElement) {
                result = element
            }
            // Strings and whole JSON elements are the only values this encoder can write; the
            // library's encoder also offers numbers, booleans and structures.
            override fun encodeString(value: String) = encodeJsonElement(JsonPrimitive(value, isString = true))
        }, value)
        return checkNotNull(result) { "${serializer.descriptor.serialName} wrote nothing" }
    }

    fun <T> decodeFromString(deserializer: KSerializer<T>, string: String): T =
        decodeFromJsonElement(deserializer, mapper.readTree(string).toJsonElement())

    fun <T> encodeToString(serializer: KSerializer<T>, value: T): String =
        mapper.writeValueAsString(encodeToJsonElement(serializer, value).toJsonNode())

    companion object Default : Json()
}

private val mapper = ObjectMapper()

private fun JsonNode.toJsonElement(): JsonElement = when {
    isObject -> JsonObject(properties().associate { (key, value) -> key to value.toJsonElement() })
    isArray -> JsonArray(map { it.toJsonElement() })
    isNull -> JsonNull
    else -> JsonPrimitive(asText(), isTextual)
}

private fun JsonElement.toJsonNode(): JsonNode = when (this) {
    is JsonObject -> mapper.createObjectNode().also { node -> forEach { (key, value) -> node.set<JsonNode>(key, value.toJsonNode()) } }
    is JsonArray -> mapper.createArrayNode().also { node -> forEach { node.add(it.toJsonNode()) } }
    JsonNull -> NullNode.instance
    is JsonPrimitive -> if (isString) TextNode(content) else mapper.readTree(content)
}
