/*
 * Mutable property reference for indyAllowAnnotatedLambdas on K2JVMCompilerArguments, a nullable
 * Boolean rather than a primitive flag.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.K2JVMCompilerArguments

/**
 * The descriptor's Ljava/lang/Boolean; is the boxed type, which is why set casts to Boolean? and
 * accepts null.
 */
internal object IndyAllowAnnotatedLambdas : MutablePropertyReference1Impl(
    K2JVMCompilerArguments::class.java, "indyAllowAnnotatedLambdas",
    "getIndyAllowAnnotatedLambdas()Ljava/lang/Boolean;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as K2JVMCompilerArguments).indyAllowAnnotatedLambdas

    override fun set(receiver: Any?, value: Any?) {
        (receiver as K2JVMCompilerArguments).indyAllowAnnotatedLambdas = value as Boolean?
    }
}
