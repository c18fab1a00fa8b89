/*
 * Untyped access to nameBasedDestructuring, a nullable String argument on CommonCompilerArguments,
 * provided as a singleton property reference.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.CommonCompilerArguments

/**
 * The owner class, name and getter descriptor passed here describe the same property that get and
 * set access directly.
 */
internal object NameBasedDestructuring : MutablePropertyReference1Impl(
    CommonCompilerArguments::class.java, "nameBasedDestructuring", "getNameBasedDestructuring()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as CommonCompilerArguments).nameBasedDestructuring

    /**
     * Null is allowed by the String? cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CommonCompilerArguments).nameBasedDestructuring = value as String?
    }
}
