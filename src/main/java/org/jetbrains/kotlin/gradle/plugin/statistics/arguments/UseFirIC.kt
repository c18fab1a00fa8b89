/*
 * Reads and writes the Boolean argument useFirIC on CommonCompilerArguments through a
 * MutablePropertyReference1Impl singleton.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.CommonCompilerArguments

internal object UseFirIC : MutablePropertyReference1Impl(
    CommonCompilerArguments::class.java, "useFirIC", "getUseFirIC()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CommonCompilerArguments).useFirIC

    /**
     * The value must be a non-null Boolean, or the cast throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CommonCompilerArguments).useFirIC = value as Boolean
    }
}
