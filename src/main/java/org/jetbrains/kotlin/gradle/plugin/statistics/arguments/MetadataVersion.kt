/*
 * Wraps the nullable String metadataVersion of CommonCompilerArguments in a
 * MutablePropertyReference1Impl so it can be read or assigned with an untyped receiver and value.
 */
package org.jetbrains.kotlin.gradle.plugin.statistics.arguments

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.jetbrains.kotlin.cli.common.arguments.CommonCompilerArguments

internal object MetadataVersion : MutablePropertyReference1Impl(
    CommonCompilerArguments::class.java, "metadataVersion", "getMetadataVersion()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CommonCompilerArguments).metadataVersion

    /**
     * No parsing happens here; the string, or null, is assigned as given.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CommonCompilerArguments).metadataVersion = value as String?
    }
}
