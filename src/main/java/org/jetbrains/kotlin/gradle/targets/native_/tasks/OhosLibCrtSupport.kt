/*
 * Decides whether an OHOS arm64 binary needs libcrt.so beside it, and copies that file. Options
 * come from the binary options map, then each -Xbinary=key=value compiler argument overrides them
 * in order, so the last one wins. Copying throws if the source file is missing and overwrites any
 * existing copy.
 */
package org.jetbrains.kotlin.gradle.targets.native_.tasks

import java.io.File
import org.jetbrains.kotlin.konan.target.KonanTarget

internal fun shouldCopyOhosLibCrt(
    target: KonanTarget,
    binaryOptions: Map<String, String>,
    freeCompilerArgs: List<String>,
): Boolean {
    if (target != KonanTarget.OHOS_ARM64) return false

    // For example, map gc=stw plus argument -Xbinary=gc=cmc gives gc=cmc.
    val effectiveBinaryOptions = binaryOptions.toMutableMap()
    freeCompilerArgs.forEach { arg ->
        arg.takeBinaryOption()?.let { (key, value) ->
            effectiveBinaryOptions[key] = value
        }
    }

    // libcrt.so is copied only for cmc GC binaries that emit the runtime,
    // or that are neither stdlib nor module outputs.
    val needsOhosCrt = effectiveBinaryOptions["gc"] == "cmc"
    val emitsRuntime = effectiveBinaryOptions["emitRuntime"] == "true"
    val emitsStdlib = effectiveBinaryOptions["emitStdlib"] == "true"
    val isOutputModule = effectiveBinaryOptions.containsKey("outputModule")

    // Order matters: emitRuntime=true returns true even when emitStdlib or outputModule is also
    // set.
    return when {
        !needsOhosCrt -> false
        emitsRuntime -> true
        emitsStdlib -> false
        isOutputModule -> false
        else -> true
    }
}

internal fun copyOhosLibCrt(source: File, destinationDirectory: File) {
    if (!source.isFile) {
        error(
            "libcrt.so not found at ${source.absolutePath}. " +
                "-Xbinary=gc=cmc requires a CRT-enabled distribution."
        )
    }
    source.copyTo(destinationDirectory.resolve("libcrt.so"), overwrite = true)
}

private fun String.takeBinaryOption(): Pair<String, String>? {
    if (!startsWith("-Xbinary=")) return null
    val option = removePrefix("-Xbinary=")
    val separatorIndex = option.indexOf('=')
    // Rejects both a missing '=' (-1) and an empty key (0); "gc=cmc" gives ("gc", "cmc"), and the
    // value may be empty or contain '='.
    if (separatorIndex <= 0) return null
    return option.substring(0, separatorIndex) to option.substring(separatorIndex + 1)
}
