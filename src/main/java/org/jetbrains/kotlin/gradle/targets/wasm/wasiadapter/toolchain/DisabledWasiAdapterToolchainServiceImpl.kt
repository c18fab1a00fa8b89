/*
 * Stands in for the WASI adapter toolchain service when the toolchain is switched off. Every
 * adapter request fails at once with a message on how to turn downloads back on. It registers
 * through the same service-name lookup as the default implementation.
 */
package org.jetbrains.kotlin.gradle.targets.wasm.wasiadapter.toolchain

import org.gradle.api.invocation.Gradle
import org.gradle.api.provider.Provider
import org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter.DisabledWasiAdapterToolchainService
import org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter.WasiAdapter
import org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter.WasiAdapterRequest
import org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter.WasiAdapterToolchainService
import org.jetbrains.kotlin.gradle.plugin.PropertiesProvider

abstract class DisabledWasiAdapterToolchainServiceImpl : DisabledWasiAdapterToolchainService {
    /**
     * Throws when the request is made rather than returning a failing provider, so the error
     * appears at the call site.
     */
    override fun requestAdapter(adapterRequest: WasiAdapterRequest): Provider<WasiAdapter> {
        throw UnsupportedOperationException("WASI adapter toolchain is disabled. To enable it, remove 'disable()' from 'toolchainManagement { wasiAdapter { ... } }' or set '${PropertiesProvider.PropertyNames.KOTLIN_WASM_WASI_ADAPTER_TOOLCHAIN_MODE}=DOWNLOAD'.")
    }

    companion object {
        /**
         * No parameters are configured, and if the name is already registered Gradle returns that
         * existing service instead.
         */
        internal fun registerIfAbsent(
            gradle: Gradle,
        ): Provider<out WasiAdapterToolchainService<out WasiAdapterToolchainService.Parameters>> =
            gradle.sharedServices.registerIfAbsent(
                getWasiAdapterServiceName(),
                DisabledWasiAdapterToolchainServiceImpl::class.java,
            )
    }
}
