/*
 * Reads and writes allowContractsOnMoreFunctions of a CommonCompilerArguments through the untyped
 * get and set of MutablePropertyReference1Impl.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.CommonCompilerArguments

internal object AllowContractsOnMoreFunctions : MutablePropertyReference1Impl(
    CommonCompilerArguments::class.java, "allowContractsOnMoreFunctions", "getAllowContractsOnMoreFunctions()Z", 0
) {
    /**
     * Returns the flag boxed as Any?; the receiver cast fails for any other type.
     */
    override fun get(receiver: Any?): Any? = (receiver as CommonCompilerArguments).allowContractsOnMoreFunctions

    /**
     * Null is rejected because the flag is a primitive boolean, as the Z in the descriptor shows.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CommonCompilerArguments).allowContractsOnMoreFunctions = value as Boolean
    }
}
