/*
 * Mutable property reference for the nullable String argument annotationDefaultTarget on
 * CommonCompilerArguments, with get and set that cast their untyped parameters.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.CommonCompilerArguments

internal object AnnotationDefaultTarget : MutablePropertyReference1Impl(
    CommonCompilerArguments::class.java, "annotationDefaultTarget",
    "getAnnotationDefaultTarget()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CommonCompilerArguments).annotationDefaultTarget

    /**
     * Because the cast is to String?, passing null stores null, while any non-String value throws
     * ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CommonCompilerArguments).annotationDefaultTarget = value as String?
    }
}
