/*
 * Reads and assigns returnValueChecker, a nullable String on CommonCompilerArguments, through a
 * mutable property reference with casting get and set.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.CommonCompilerArguments

internal object ReturnValueChecker : MutablePropertyReference1Impl(
    CommonCompilerArguments::class.java, "returnValueChecker", "getReturnValueChecker()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CommonCompilerArguments).returnValueChecker

    /**
     * A receiver that is not a CommonCompilerArguments, or a value that is neither a String nor
     * null, throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CommonCompilerArguments).returnValueChecker = value as String?
    }
}
