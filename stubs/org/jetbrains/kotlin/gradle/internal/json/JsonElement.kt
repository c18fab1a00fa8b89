// Stand-in for the serialization library's JSON tree.
package org.jetbrains.kotlin.gradle.internal.json

sealed class JsonElement

/** A string, number or boolean as its text; [isString] tells a string from the others. */
open class JsonPrimitive(val content: String, val isString: Boolean) : JsonElement() {
    override fun equals(other: Any?): Boolean =
        other is JsonPrimitive && other.content == content && other.isString == isString

    override fun hashCode(): Int = content.hashCode() * 31 + isString.hashCode()

    override fun toString(): String = content
}

object JsonNull : JsonPrimitive("null", false)

data class JsonObject(val content: Map<String, JsonElement>) : JsonElement(), Map<String, JsonElement> by content

data class JsonArray(val content: List<JsonElement>) : JsonElement(), List<JsonElement> by content

val JsonElement.jsonObject: JsonObject
    get() = this as? JsonObject ?: throw IllegalArgumentException("$this is not a JSON object")

val JsonElement.jsonPrimitive: JsonPrimitive
    get() = this as? JsonPrimitive ?: throw IllegalArgumentException("$this is not a JSON primitive")
