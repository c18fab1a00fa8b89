/*
 * Gives untyped get and set access to the nullable String setting explicitApi on
 * CommonCompilerArguments, packaged as a MutablePropertyReference1Impl singleton.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.CommonCompilerArguments

internal object ExplicitApi : MutablePropertyReference1Impl(
    CommonCompilerArguments::class.java, "explicitApi", "getExplicitApi()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CommonCompilerArguments).explicitApi

    /**
     * Null passes the String? cast and is stored as is; the string is not checked against any
     * allowed values here.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CommonCompilerArguments).explicitApi = value as String?
    }
}
