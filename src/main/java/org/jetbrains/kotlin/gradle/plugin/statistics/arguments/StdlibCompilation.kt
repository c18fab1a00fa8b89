/*
 * Wraps stdlibCompilation, a Boolean flag on CommonCompilerArguments, as a mutable property
 * reference whose get and set cast the untyped receiver and value.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.CommonCompilerArguments

internal object StdlibCompilation : MutablePropertyReference1Impl(
    CommonCompilerArguments::class.java, "stdlibCompilation", "getStdlibCompilation()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CommonCompilerArguments).stdlibCompilation

    /**
     * Null is not accepted, matching the primitive getter descriptor.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CommonCompilerArguments).stdlibCompilation = value as Boolean
    }
}
