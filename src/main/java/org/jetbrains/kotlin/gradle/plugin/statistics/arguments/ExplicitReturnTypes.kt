/*
 * Singleton property reference that lets callers get or set explicitReturnTypes, a nullable String
 * on CommonCompilerArguments, through an Any?-typed receiver and value.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.CommonCompilerArguments

/**
 * Ljava/lang/String; in the descriptor marks a reference-typed getter, so null is a legal value
 * here.
 */
internal object ExplicitReturnTypes : MutablePropertyReference1Impl(
    CommonCompilerArguments::class.java, "explicitReturnTypes", "getExplicitReturnTypes()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CommonCompilerArguments).explicitReturnTypes

    override fun set(receiver: Any?, value: Any?) {
        (receiver as CommonCompilerArguments).explicitReturnTypes = value as String?
    }
}
