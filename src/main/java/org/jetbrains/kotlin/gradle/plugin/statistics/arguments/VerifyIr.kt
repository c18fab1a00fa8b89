/*
 * Property reference over verifyIr, a nullable String on CommonCompilerArguments, with get and set
 * that cast their Any? parameters.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.CommonCompilerArguments

internal object VerifyIr : MutablePropertyReference1Impl(
    CommonCompilerArguments::class.java, "verifyIr", "getVerifyIr()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CommonCompilerArguments).verifyIr

    /**
     * Null passes the cast and is stored; the text is not validated here.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CommonCompilerArguments).verifyIr = value as String?
    }
}
