/*
 * Checks how the target and dependency serializers choose a model class from the JSON shape and
 * its kind field. It also checks that a value read and written back reproduces its text exactly.
 * Targets without kind or with native become native targets, and any other kind becomes opaque.
 * Dependencies of kind package become package dependencies, other objects become opaque, and bare
 * JSON values become literals.
 */
package org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport.xcproj

import org.jetbrains.kotlin.gradle.internal.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class XcprojSerializersTest {
    private val targets = XcprojTargetSerializer()
    private val dependencies = XcprojTargetDependencySerializer()

    @Test
    fun `targets are routed by kind and written back with all their fields`() {
        // The first case has no kind and nests an array of every JSON value type, to show that the
        // kept object is written back unchanged.
        val native = listOf("""{"name":"App","extra":{"list":[1,2.5,true,null,"s"]}}""", """{"kind":"native","name":"App"}""")
        for (json in native) {
            assertInstanceOf(XcprojNativeTarget::class.java, Json.decodeFromString(targets, json))
            assertEquals(json, Json.encodeToString(targets, Json.decodeFromString(targets, json)))
        }
        val opaque = """{"kind":"aggregate","name":"Scripts"}"""
        assertInstanceOf(XcprojOpaqueTarget::class.java, Json.decodeFromString(targets, opaque))
        assertEquals(opaque, Json.encodeToString(targets, Json.decodeFromString(targets, opaque)))
        // A native target made in code has no kept object, and its serializer writes no fields, so
        // the result is an empty object.
        assertEquals("{}", Json.encodeToString(targets, XcprojNativeTarget()))
    }

    @Test
    fun `a bare string target fails`() {
        assertThrows<IllegalArgumentException> { Json.decodeFromString(targets, "\"App\"") }
    }

    @Test
    fun `bare dependencies become literals written back as strings`() {
        for ((json, text) in listOf("\"Lib\"" to "Lib", "42" to "42")) {
            val dependency = Json.decodeFromString(dependencies, json)
            assertEquals(text, (dependency as XcprojOpaqueLiteralTargetDependency).value)
            // A number such as 42 is kept as text and written back quoted, so a bare number does
            // not come back as the same JSON.
            assertEquals("\"$text\"", Json.encodeToString(dependencies, dependency))
        }
    }

    @Test
    fun `object dependencies are routed by kind and written back with all their fields`() {
        val packageJson = """{"kind":"package","product":"Kit","version":{"from":"1.0"}}"""
        assertInstanceOf(XcprojPackageTargetDependency::class.java, Json.decodeFromString(dependencies, packageJson))
        assertEquals("""{"kind":"package"}""", Json.encodeToString(dependencies, XcprojPackageTargetDependency()))
        val opaque = listOf("""{"target":"Core"}""", """{"kind":"localTarget","target":"Core"}""", """{"kind":"future","x":1}""")
        for (json in opaque) {
            assertInstanceOf(XcprojOpaqueTargetDependency::class.java, Json.decodeFromString(dependencies, json))
        }
        for (json in opaque + packageJson) {
            assertEquals(json, Json.encodeToString(dependencies, Json.decodeFromString(dependencies, json)))
        }
    }
}
