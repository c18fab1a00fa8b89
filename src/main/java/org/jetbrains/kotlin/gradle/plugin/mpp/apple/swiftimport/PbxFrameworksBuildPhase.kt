package org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport

import org.jetbrains.kotlin.gradle.internal.Serializable

/**
 * PBXFrameworksBuildPhase section.
 */
@Serializable
class PbxFrameworksBuildPhase (
    val isa: String,
    var files: List<String>?
) : PbxObject()
