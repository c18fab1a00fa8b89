/*
 * Property reference object giving untyped read and write access to skipPrereleaseCheck, a
 * primitive Boolean on CommonCompilerArguments.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.CommonCompilerArguments

internal object SkipPrereleaseCheck : MutablePropertyReference1Impl(
    CommonCompilerArguments::class.java, "skipPrereleaseCheck", "getSkipPrereleaseCheck()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CommonCompilerArguments).skipPrereleaseCheck

    /**
     * A null or non-Boolean value throws from the cast, so the receiver is left untouched in that
     * case.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CommonCompilerArguments).skipPrereleaseCheck = value as Boolean
    }
}
