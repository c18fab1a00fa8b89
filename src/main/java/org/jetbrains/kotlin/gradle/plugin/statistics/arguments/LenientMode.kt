/*
 * Gives untyped get and set access to the primitive Boolean lenientMode of CommonCompilerArguments
 * through a property reference object.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.CommonCompilerArguments

internal object LenientMode : MutablePropertyReference1Impl(
    CommonCompilerArguments::class.java, "lenientMode", "getLenientMode()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CommonCompilerArguments).lenientMode

    /**
     * Only a non-null Boolean survives the cast; anything else throws before the field changes.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CommonCompilerArguments).lenientMode = value as Boolean
    }
}
