/*
 * Exposes the Boolean flag script of CommonCompilerArguments as a singleton mutable property
 * reference.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.CommonCompilerArguments

internal object Script : MutablePropertyReference1Impl(
    CommonCompilerArguments::class.java, "script", "getScript()Z", 0
) {
    /**
     * Casts the receiver and returns the flag boxed as Any?.
     */
    override fun get(receiver: Any?): Any? = (receiver as CommonCompilerArguments).script

    /**
     * Rejects null, since the flag is primitive, as the Z descriptor shows.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CommonCompilerArguments).script = value as Boolean
    }
}
