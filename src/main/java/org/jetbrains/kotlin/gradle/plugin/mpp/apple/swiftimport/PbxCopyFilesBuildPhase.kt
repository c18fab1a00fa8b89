package org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport

import org.jetbrains.kotlin.gradle.internal.Serializable

/**
 * PBXCopyFilesBuildPhase section.
 */
@Serializable
class PbxCopyFilesBuildPhase (
    val isa: String,
    var files: List<String>?
) : PbxObject()
