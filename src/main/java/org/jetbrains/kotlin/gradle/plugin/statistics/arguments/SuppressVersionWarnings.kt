/*
 * Exposes suppressVersionWarnings, a primitive Boolean on CommonCompilerArguments, through untyped
 * get and set on a property reference singleton.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.CommonCompilerArguments

internal object SuppressVersionWarnings : MutablePropertyReference1Impl(
    CommonCompilerArguments::class.java, "suppressVersionWarnings", "getSuppressVersionWarnings()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CommonCompilerArguments).suppressVersionWarnings

    /**
     * Assigns the flag after casting; passing null or a non-Boolean throws instead of falling back
     * to a default.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CommonCompilerArguments).suppressVersionWarnings = value as Boolean
    }
}
