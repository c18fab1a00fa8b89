package org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter

import org.gradle.api.file.DirectoryProperty
import org.gradle.api.provider.Property
import org.gradle.api.provider.Provider
import org.gradle.api.services.BuildService
import org.gradle.api.services.BuildServiceParameters

/**
 * Hands out WASI adapters for the requested version and flavor.
 */
interface WasiAdapterToolchainService<P : WasiAdapterToolchainService.Parameters> : BuildService<P> {
    fun requestAdapter(adapterRequest: WasiAdapterRequest): Provider<WasiAdapter>

    interface Parameters : BuildServiceParameters
}

/**
 * Installs each requested adapter into [Parameters.installationDir], downloading it from
 * [Parameters.downloadBaseUrl] unless [Parameters.offline].
 */
interface DefaultWasiAdapterToolchainService : WasiAdapterToolchainService<DefaultWasiAdapterToolchainService.Parameters> {
    interface Parameters : WasiAdapterToolchainService.Parameters {
        val installationDir: DirectoryProperty
        val downloadBaseUrl: Property<String>
        val offline: Property<Boolean>
    }
}

/**
 * Refuses every request.
 */
interface DisabledWasiAdapterToolchainService : WasiAdapterToolchainService<WasiAdapterToolchainService.Parameters>
