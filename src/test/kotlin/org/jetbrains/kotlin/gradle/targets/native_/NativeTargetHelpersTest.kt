/*
 * Checks the native target helpers for three jobs: adding a dependencies URL override to compiler
 * arguments, building the cinterop arguments, and deciding on and performing the libcrt copy for
 * OHOS binaries. The override comes as one joined argument, as two appended arguments, or as a
 * map. No override is produced for a null or empty URL, or when the arguments already set
 * dependenciesUrl. The libcrt decision depends on the target, the gc option and the emit options,
 * and -Xbinary arguments take precedence over the options map.
 */
package org.jetbrains.kotlin.gradle.targets.native_

import java.io.File
import org.jetbrains.kotlin.gradle.targets.native_.internal.platformLibrariesCInteropArguments
import org.jetbrains.kotlin.gradle.targets.native_.tasks.copyOhosLibCrt
import org.jetbrains.kotlin.gradle.targets.native_.tasks.shouldCopyOhosLibCrt
import org.jetbrains.kotlin.konan.target.KonanTarget
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir

class NativeTargetHelpersTest {
    private val flag = "-Xoverride-konan-properties"

    @Test
    fun `the dependencies URL override comes in three forms`() {
        // The joined form ignores unrelated arguments such as -g and returns only the new one. The
        // appending form adds the flag and its value as two separate items after the existing
        // ones.
        assertEquals(listOf("$flag=dependenciesUrl=https://example.test"), dependenciesUrlOverrideArguments(listOf("-g"), "https://example.test"))
        assertEquals(listOf("-g", flag, "dependenciesUrl=u"), mutableListOf("-g").apply { appendDependenciesUrlOverride("u") })
        assertEquals(mapOf("dependenciesUrl" to "u"), konanDependenciesUrlOverrides("u"))
    }

    @Test
    fun `a null or empty URL gives no override`() {
        for (url in listOf(null, "")) {
            assertEquals(emptyList<String>(), dependenciesUrlOverrideArguments(emptyList(), url))
            assertEquals(emptyList<String>(), mutableListOf<String>().apply { appendDependenciesUrlOverride(url) })
            assertNull(konanDependenciesUrlOverrides(url))
        }
    }

    @Test
    fun `an existing dependencies URL override is kept`() {
        val existing = listOf(
            listOf("$flag=dependenciesUrl=x"),
            listOf("$flag=a=b;dependenciesUrl=x"),
            listOf("-g", flag, "a=b;dependenciesUrl=x"),
        )
        for (args in existing) {
            // An existing override counts in the joined form, inside a semicolon list, or as the
            // value after a separate flag. In each case nothing is returned and the list is left
            // as it was.
            assertEquals(emptyList<String>(), dependenciesUrlOverrideArguments(args, "u"), args.toString())
            assertEquals(args, args.toMutableList().apply { appendDependenciesUrlOverride("u") })
        }
        // A bare flag, an override of another key, or a key that only starts with dependenciesUrl
        // does not count, so the override is still produced.
        for (args in listOf(listOf(flag), listOf("$flag=a=b"), listOf(flag, "dependenciesUrlX=x"))) {
            assertEquals(listOf("$flag=dependenciesUrl=u"), dependenciesUrlOverrideArguments(args, "u"), args.toString())
        }
    }

    @Test
    fun `each cinterop argument is passed after its own flag`() {
        // Pairs the arguments two by two and checks that each pair starts with -cinterop-arg, so
        // no value appears without its flag.
        val values = platformLibrariesCInteropArguments().chunked(2).map { (flag, value) ->
            assertEquals("-cinterop-arg", flag)
            value
        }
        assertEquals(listOf("-Xccall-mode", "indirect"), values)
    }

    @Test
    fun `libcrt is copied only for OHOS binaries with the cmc GC`() {
        val cmc = mapOf("gc" to "cmc")
        assertTrue(shouldCopyOhosLibCrt(KonanTarget.OHOS_ARM64, cmc, emptyList()))
        assertFalse(shouldCopyOhosLibCrt(KonanTarget.LINUX_X64, cmc, emptyList()))
        assertFalse(shouldCopyOhosLibCrt(KonanTarget.OHOS_ARM64, mapOf("gc" to "pmcs"), emptyList()))
    }

    @Test
    fun `Xbinary arguments override the binary options and the last one wins`() {
        val ohos = KonanTarget.OHOS_ARM64
        assertFalse(shouldCopyOhosLibCrt(ohos, mapOf("gc" to "cmc"), listOf("-Xbinary=gc=pmcs")))
        assertTrue(shouldCopyOhosLibCrt(ohos, emptyMap(), listOf("-Xbinary=gc=pmcs", "-Xbinary=gc=cmc")))
        // Malformed arguments are ignored: a key with no equals sign, an empty key, or no equals
        // sign after -Xbinary. The map's cmc therefore still applies.
        assertTrue(shouldCopyOhosLibCrt(ohos, mapOf("gc" to "cmc"), listOf("-Xbinary=gc", "-Xbinary==pmcs", "-Xbinarygc=pmcs")))
    }

    @Test
    fun `emitRuntime wins over emitStdlib and outputModule`() {
        fun copies(vararg options: Pair<String, String>) =
            shouldCopyOhosLibCrt(KonanTarget.OHOS_ARM64, mapOf("gc" to "cmc", *options), emptyList())
        assertFalse(copies("emitStdlib" to "true"))
        assertFalse(copies("outputModule" to "m"))
        assertTrue(copies("emitStdlib" to "false"))
        // With emitRuntime true the copy happens, even though emitStdlib or outputModule alone
        // would stop it.
        assertTrue(copies("emitRuntime" to "true", "emitStdlib" to "true", "outputModule" to "m"))
    }

    @Test
    fun `the libcrt copy overwrites and names a missing source`(@TempDir dir: File) {
        val source = dir.resolve("libcrt-source.so").apply { writeText("new") }
        val destination = dir.resolve("out").apply { mkdirs() }
        destination.resolve("libcrt.so").writeText("old")
        copyOhosLibCrt(source, destination)
        assertEquals("new", destination.resolve("libcrt.so").readText())

        val missing = dir.resolve("missing.so")
        val error = assertThrows<IllegalStateException> { copyOhosLibCrt(missing, destination) }
        assertTrue(missing.absolutePath in error.message!!)
    }
}
