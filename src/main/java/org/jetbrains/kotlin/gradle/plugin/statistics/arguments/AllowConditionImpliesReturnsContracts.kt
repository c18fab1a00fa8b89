/*
 * Property reference object over allowConditionImpliesReturnsContracts; get and set both cast the
 * Any? receiver, so anything that is not a CommonCompilerArguments throws ClassCastException.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.CommonCompilerArguments

/**
 * The descriptor getAllowConditionImpliesReturnsContracts()Z names a getter returning primitive
 * boolean, which matches the non-null Boolean cast in set.
 */
internal object AllowConditionImpliesReturnsContracts : MutablePropertyReference1Impl(
    CommonCompilerArguments::class.java, "allowConditionImpliesReturnsContracts",
    "getAllowConditionImpliesReturnsContracts()Z", 0
) {
    override fun get(receiver: Any?): Any? =
        (receiver as CommonCompilerArguments).allowConditionImpliesReturnsContracts

    override fun set(receiver: Any?, value: Any?) {
        (receiver as CommonCompilerArguments).allowConditionImpliesReturnsContracts = value as Boolean
    }
}
