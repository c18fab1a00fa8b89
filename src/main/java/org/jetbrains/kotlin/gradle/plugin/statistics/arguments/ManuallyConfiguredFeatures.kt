/*
 * Property reference over manuallyConfiguredFeatures, a nullable String array on
 * CommonCompilerArguments, read and written through untyped get and set.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.CommonCompilerArguments

internal object ManuallyConfiguredFeatures : MutablePropertyReference1Impl(
    CommonCompilerArguments::class.java, "manuallyConfiguredFeatures",
    "getManuallyConfiguredFeatures()[Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CommonCompilerArguments).manuallyConfiguredFeatures

    /**
     * The suppression covers the cast of Any? to the generic Array<String>?; null is accepted and
     * stored as null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CommonCompilerArguments).manuallyConfiguredFeatures = value as Array<String>?
    }
}
