package org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport.xcproj

import org.jetbrains.kotlin.gradle.internal.KSerializer
import org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport.PbxObject
import org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport.PbxObjectSerializer

/**
 * A dependency of an Xcode project target; its fields live in the kept JSON object.
 */
sealed class XcprojTargetDependency : PbxObject()

class XcprojPackageTargetDependency : XcprojTargetDependency() {
    companion object {
        fun serializer(): KSerializer<XcprojPackageTargetDependency> =
            PbxObjectSerializer("XcprojPackageTargetDependency", mapOf("kind" to "package"), ::XcprojPackageTargetDependency)
    }
}

/** A dependency of any kind but "package", written back as it was read. */
class XcprojOpaqueTargetDependency : XcprojTargetDependency() {
    companion object {
        fun serializer(): KSerializer<XcprojOpaqueTargetDependency> =
            PbxObjectSerializer("XcprojOpaqueTargetDependency", emptyMap(), ::XcprojOpaqueTargetDependency)
    }
}

/** A dependency given as a bare JSON value, kept as its text. */
class XcprojOpaqueLiteralTargetDependency(val value: String) : XcprojTargetDependency()
