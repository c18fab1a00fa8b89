/*
 * Builds the Konan properties override that sets dependenciesUrl, in three shapes: one inline
 * argument, two appended arguments, or a key-value map. Null or empty URLs produce nothing. Both
 * argument forms also produce nothing when the existing arguments already override
 * dependenciesUrl, so that override is left in place.
 */
package org.jetbrains.kotlin.gradle.targets.native_

internal const val KONAN_DEPENDENCIES_URL_KEY = "dependenciesUrl"

private const val OVERRIDE_KONAN_PROPERTIES_FLAG = "-Xoverride-konan-properties"

internal fun dependenciesUrlOverrideArguments(
    existingArgs: List<String>,
    dependenciesUrl: String?,
): List<String> {
    val url = dependenciesUrl?.takeIf { it.isNotEmpty() } ?: return emptyList()
    if (containsDependenciesUrlOverride(existingArgs)) return emptyList()
    // For url u this yields the single argument "-Xoverride-konan-properties=dependenciesUrl=u".
    return listOf("$OVERRIDE_KONAN_PROPERTIES_FLAG=$KONAN_DEPENDENCIES_URL_KEY=$url")
}

internal fun MutableList<String>.appendDependenciesUrlOverride(dependenciesUrl: String?) {
    val url = dependenciesUrl?.takeIf { it.isNotEmpty() } ?: return
    if (containsDependenciesUrlOverride(this)) return
    // Flag and value go in as separate elements, the form matched by the checker's next-argument
    // branch.
    add(OVERRIDE_KONAN_PROPERTIES_FLAG)
    add("$KONAN_DEPENDENCIES_URL_KEY=$url")
}

internal fun konanDependenciesUrlOverrides(dependenciesUrl: String?): Map<String, String>? =
    dependenciesUrl?.takeIf { it.isNotEmpty() }?.let { mapOf(KONAN_DEPENDENCIES_URL_KEY to it) }

// The override value is given either inline after '=' or as the next argument, as ';'-separated properties.
private fun containsDependenciesUrlOverride(args: List<String>): Boolean = args.withIndex().any { (index, arg) ->
    val value = when {
        arg.startsWith("$OVERRIDE_KONAN_PROPERTIES_FLAG=") ->
            arg.substringAfter('=')
        arg == OVERRIDE_KONAN_PROPERTIES_FLAG ->
            args.getOrNull(index + 1)
        else -> null
    } ?: return@any false
    // For "a=1;dependenciesUrl=u" the second property matches.
    value.split(';').any { property -> property.substringBefore('=') == KONAN_DEPENDENCIES_URL_KEY }
}
