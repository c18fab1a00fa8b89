package org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport.xcproj

import org.jetbrains.kotlin.gradle.internal.KSerializer
import org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport.PbxObject
import org.jetbrains.kotlin.gradle.plugin.mpp.apple.swiftimport.PbxObjectSerializer

/**
 * A target of the Xcode project; its fields live in the kept JSON object.
 */
sealed class XcprojTarget : PbxObject()

/** Written without "kind", which reads back as native. */
class XcprojNativeTarget : XcprojTarget() {
    companion object {
        fun serializer(): KSerializer<XcprojNativeTarget> =
            PbxObjectSerializer("XcprojNativeTarget", emptyMap(), ::XcprojNativeTarget)
    }
}

/** A target of any other kind, written back as it was read. */
class XcprojOpaqueTarget : XcprojTarget() {
    companion object {
        fun serializer(): KSerializer<XcprojOpaqueTarget> =
            PbxObjectSerializer("XcprojOpaqueTarget", emptyMap(), ::XcprojOpaqueTarget)
    }
}
