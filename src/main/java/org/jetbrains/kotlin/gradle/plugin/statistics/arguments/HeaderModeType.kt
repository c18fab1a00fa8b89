/*
 * Wraps headerModeType, a nullable String on CommonCompilerArguments, as a mutable property
 * reference whose get and set cast their untyped arguments.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.CommonCompilerArguments

internal object HeaderModeType : MutablePropertyReference1Impl(
    CommonCompilerArguments::class.java, "headerModeType", "getHeaderModeType()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CommonCompilerArguments).headerModeType

    /**
     * Stores the value unchanged; null is accepted, and a non-String throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CommonCompilerArguments).headerModeType = value as String?
    }
}
