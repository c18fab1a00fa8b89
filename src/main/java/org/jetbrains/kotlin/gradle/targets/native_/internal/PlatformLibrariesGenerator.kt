package org.jetbrains.kotlin.gradle.targets.native_.internal

/**
 * Passes -Xccall-mode indirect through to cinterop, each value prefixed by -cinterop-arg.
 */
internal fun platformLibrariesCInteropArguments(): List<String> = listOf(
    "-cinterop-arg", "-Xccall-mode",
    "-cinterop-arg", "indirect",
)
