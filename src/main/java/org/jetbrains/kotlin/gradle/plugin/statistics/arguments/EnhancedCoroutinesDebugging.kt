/*
 * Exposes the Boolean flag enhancedCoroutinesDebugging as a mutable property reference read and
 * written through K2JVMCompilerArguments.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.K2JVMCompilerArguments

/**
 * The owner is K2JVMCompilerArguments, so get and set accept only receivers of that class or its
 * subclasses; other argument classes fail the cast.
 */
internal object EnhancedCoroutinesDebugging : MutablePropertyReference1Impl(
    K2JVMCompilerArguments::class.java, "enhancedCoroutinesDebugging", "getEnhancedCoroutinesDebugging()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as K2JVMCompilerArguments).enhancedCoroutinesDebugging

    override fun set(receiver: Any?, value: Any?) {
        (receiver as K2JVMCompilerArguments).enhancedCoroutinesDebugging = value as Boolean
    }
}
