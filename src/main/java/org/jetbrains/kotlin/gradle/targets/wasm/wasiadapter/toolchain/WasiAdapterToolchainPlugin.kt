package org.jetbrains.kotlin.gradle.targets.wasm.wasiadapter.toolchain

import org.gradle.api.Plugin
import org.gradle.api.Project
import org.jetbrains.kotlin.gradle.plugin.PropertiesProvider.Companion.kotlinPropertiesProvider

/** The one name that both WASI adapter toolchain services register under. */
internal fun getWasiAdapterServiceName(): String = "wasiAdapterToolchainService"

/**
 * Registers the WASI adapter toolchain service that the mode property chooses.
 */
class WasiAdapterToolchainPlugin : Plugin<Project> {
    override fun apply(project: Project) {
        if (project.kotlinPropertiesProvider.wasiAdapterToolchainMode == "DISABLED") {
            DisabledWasiAdapterToolchainServiceImpl.registerIfAbsent(project.gradle)
        } else {
            DefaultWasiAdapterToolchainServiceImpl.registerIfAbsent(project)
        }
    }
}
