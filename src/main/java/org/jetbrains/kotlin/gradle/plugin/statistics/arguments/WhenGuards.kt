/*
 * Mutable property reference giving untyped get and set access to whenGuards, a primitive Boolean
 * on CommonCompilerArguments.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.CommonCompilerArguments

internal object WhenGuards : MutablePropertyReference1Impl(
    CommonCompilerArguments::class.java, "whenGuards", "getWhenGuards()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CommonCompilerArguments).whenGuards

    /**
     * A null value is rejected by the cast, since the getter descriptor ends in Z.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CommonCompilerArguments).whenGuards = value as Boolean
    }
}
