/*
 * Wraps the Boolean compiler argument allowAnyScriptsInSourceRoots as a mutable property
 * reference, so callers holding only Any? values can read and write it on a
 * CommonCompilerArguments.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.CommonCompilerArguments

internal object AllowAnyScriptsInSourceRoots : MutablePropertyReference1Impl(
    CommonCompilerArguments::class.java, "allowAnyScriptsInSourceRoots", "getAllowAnyScriptsInSourceRoots()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CommonCompilerArguments).allowAnyScriptsInSourceRoots

    /**
     * The value must be a non-null Boolean; null or any other type makes the cast throw before the
     * field changes.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CommonCompilerArguments).allowAnyScriptsInSourceRoots = value as Boolean
    }
}
