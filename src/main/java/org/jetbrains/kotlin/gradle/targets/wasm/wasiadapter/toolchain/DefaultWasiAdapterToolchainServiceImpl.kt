/*
 * Turns WASI adapter requests into WasiAdapter objects by installing an adapter file or reusing
 * one already installed, running as a Gradle shared build service. A request's version and flavor
 * are read lazily inside a provider. provisionAdapter then installs the file at most once per
 * version/flavor pair for this service instance, using a concurrent cache. The installation
 * directory, download base and offline mode come from the service parameters. The companion's
 * registerIfAbsent functions fill these from user-home defaults, Gradle's offline flag and Kotlin
 * project properties.
 */
package org.jetbrains.kotlin.gradle.targets.wasm.wasiadapter.toolchain

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import org.gradle.api.Project
import org.gradle.api.invocation.Gradle
import org.gradle.api.logging.Logging
import org.gradle.api.model.ObjectFactory
import org.gradle.api.provider.Provider
import org.gradle.api.provider.ProviderFactory
import org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter.DefaultWasiAdapterToolchainService
import org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter.DefaultWasiAdapterToolchainService.Parameters
import org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter.WasiAdapter
import org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter.WasiAdapterFlavor
import org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter.WasiAdapterRequest
import org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter.WasiAdapterVersion
import org.jetbrains.kotlin.gradle.plugin.PropertiesProvider.Companion.kotlinPropertiesProvider
import org.jetbrains.kotlin.gradle.utils.getUserKotlinPersistentDir

internal abstract class DefaultWasiAdapterToolchainServiceImpl @Inject constructor(
    private val objects: ObjectFactory,
    private val providers: ProviderFactory,
) : DefaultWasiAdapterToolchainService {
    private val logger = Logging.getLogger(DefaultWasiAdapterToolchainServiceImpl::class.java)

    private val installer: WasiAdapterInstaller = WasiAdapterInstaller(logger)

    /**
     * Equality covers both fields, so requests that differ only in flavor get separate
     * installations.
     */
    private data class WasiAdapterDistributionKey(val version: WasiAdapterVersion, val flavor: WasiAdapterFlavor)

    /**
     * Keeps the installed file for each key for as long as this service lives; nothing here
     * removes entries.
     */
    private val adapterInstallations = ConcurrentHashMap<WasiAdapterDistributionKey, File>()

    /**
     * Nothing is checked or installed until the returned provider is queried. A missing version or
     * flavor then fails with IllegalStateException from error().
     */
    override fun requestAdapter(adapterRequest: WasiAdapterRequest): Provider<WasiAdapter> =
        providers.provider {
            val version = adapterRequest.version.orNull
                ?: error("A WASI adapter version must be requested")
            val flavor = adapterRequest.flavor.orNull
                ?: error("A WASI adapter flavor must be requested")
            provisionAdapter(WasiAdapterDistributionKey(version, flavor))
        }

    private fun provisionAdapter(key: WasiAdapterDistributionKey): WasiAdapter {
        // computeIfAbsent runs the install at most once per key, even under concurrent calls. If
        // installAdapter throws, the exception propagates and no entry is stored, so a later
        // request tries again.
        val adapterDistribution = adapterInstallations.computeIfAbsent(key) {
            val defaultDownloadUrl = parameters.downloadBaseUrl.getOrElse(OFFICIAL_WASMTIME_DOWNLOAD_BASE_URL)
            val installationDir = parameters.installationDir.get().asFile

            installer.installAdapter(
                installationDir,
                it.version,
                it.flavor,
                defaultDownloadUrl,
                parameters.offline.getOrElse(false)
            )
        }

        // A new WasiAdapter is built on every call, even when the file comes from the cache.
        return objects.newInstance(WasiAdapter::class.java).also { result ->
            result.adapterFile.set(adapterDistribution)
            result.version.set(key.version)
            result.flavor.set(key.flavor)
        }
    }

    companion object {
        /**
         * Gradle runs this spec block only when no service with that name is registered yet.
         * Otherwise it returns the existing service, and configureBuildServiceParameters is never
         * applied.
         */
        internal fun registerIfAbsent(
            gradle: Gradle,
            configureBuildServiceParameters: Parameters.() -> Unit,
        ): Provider<DefaultWasiAdapterToolchainServiceImpl> = gradle.sharedServices.registerIfAbsent(
            getWasiAdapterServiceName(),
            DefaultWasiAdapterToolchainServiceImpl::class.java,
        ) { spec ->
            spec.parameters.installationDir.fileValue(
                File(System.getProperty("user.home"))
                    .resolve(".kotlin")
                    .resolve(WASI_ADAPTER_TOOLCHAINS_DIR_NAME)
            )
            // The installation directory above is set outright, while these two are conventions.
            // The configure lambda runs last, so it can override all three.
            spec.parameters.downloadBaseUrl.convention(OFFICIAL_WASMTIME_DOWNLOAD_BASE_URL)
            spec.parameters.offline.convention(gradle.startParameter.isOffline)
            spec.parameters.configureBuildServiceParameters()
        }

        internal fun registerIfAbsent(
            project: Project
        ): Provider<DefaultWasiAdapterToolchainServiceImpl> =
            registerIfAbsent(project.gradle) {
                installationDir.fileProvider(project.wasiAdapterToolchainInstallationDir)
                // A download URL set in the Kotlin properties wins; otherwise the official default
                // is used again.
                downloadBaseUrl.set(
                    project.kotlinPropertiesProvider
                        .wasiAdapterToolchainDefaultDownloadUrl
                        .orElse(OFFICIAL_WASMTIME_DOWNLOAD_BASE_URL)
                )
            }

        /**
         * The branch is chosen when this getter runs. Without the property, the persistent
         * directory is resolved at once and the subdirectory is appended lazily. For example, base
         * D gives D/toolchains/wasi-adapter.
         */
        internal val Project.wasiAdapterToolchainInstallationDir: Provider<File>
            get() = if (kotlinPropertiesProvider.wasiAdapterToolchainInstallationDir.isPresent) {
                kotlinPropertiesProvider.wasiAdapterToolchainInstallationDir
                    .map(::File)
            } else {
                val userKotlinDir = getUserKotlinPersistentDir(this)
                providers.provider { userKotlinDir.resolve(WASI_ADAPTER_TOOLCHAINS_DIR_NAME) }
            }

        const val WASI_ADAPTER_TOOLCHAINS_DIR_NAME = "toolchains/wasi-adapter"
        /**
         * Download base used whenever no custom base is configured.
         */
        const val OFFICIAL_WASMTIME_DOWNLOAD_BASE_URL = "https://github.com/bytecodealliance/wasmtime/releases/download"
    }
}
