/*
 * Mutable property reference for strictMetadataVersionSemantics, reached through
 * K2JVMCompilerArguments rather than CommonCompilerArguments.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.K2JVMCompilerArguments

/**
 * Since the owner is K2JVMCompilerArguments, get and set throw ClassCastException for receivers of
 * any other argument class, and the value must be a non-null Boolean.
 */
internal object StrictMetadataVersionSemantics : MutablePropertyReference1Impl(
    K2JVMCompilerArguments::class.java, "strictMetadataVersionSemantics", "getStrictMetadataVersionSemantics()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as K2JVMCompilerArguments).strictMetadataVersionSemantics

    override fun set(receiver: Any?, value: Any?) {
        (receiver as K2JVMCompilerArguments).strictMetadataVersionSemantics = value as Boolean
    }
}
