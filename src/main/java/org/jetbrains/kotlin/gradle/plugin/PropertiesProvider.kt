/*
 * Exposes the WASI adapter toolchain settings as Gradle providers over project properties. Each
 * accessor goes through the private helper, which looks the name up with findProperty only when
 * the provider is queried. The mode accessor queries at once and falls back to DOWNLOAD when the
 * property is absent.
 */
package org.jetbrains.kotlin.gradle.plugin

import org.gradle.api.Project
import org.gradle.api.provider.Provider

/**
 * Reads Kotlin properties through `findProperty`, so `gradle.properties`, `-P` and extra
 * properties all count.
 */
class PropertiesProvider private constructor(private val project: Project) {
    val wasiAdapterToolchainDefaultDownloadUrl: Provider<String>
        get() = property(PropertyNames.KOTLIN_WASM_WASI_ADAPTER_TOOLCHAIN_DOWNLOAD_URL)

    val wasiAdapterToolchainInstallationDir: Provider<String>
        get() = property(PropertyNames.KOTLIN_WASM_WASI_ADAPTER_TOOLCHAIN_INSTALLATION_DIR)

    /** `DOWNLOAD`, the default, or `DISABLED`. */
    val wasiAdapterToolchainMode: String
        get() = property(PropertyNames.KOTLIN_WASM_WASI_ADAPTER_TOOLCHAIN_MODE).getOrElse("DOWNLOAD")

    /**
     * Evaluated on each query, so a value set after the provider is made is still seen. A null
     * lookup leaves the provider absent, and any non-string value is read through toString.
     */
    private fun property(name: String): Provider<String> =
        project.providers.provider { project.findProperty(name)?.toString() }

    object PropertyNames {
        const val KOTLIN_WASM_WASI_ADAPTER_TOOLCHAIN_MODE = "kotlin.wasm.wasi.adapter.toolchain.mode"
        const val KOTLIN_WASM_WASI_ADAPTER_TOOLCHAIN_DOWNLOAD_URL = "kotlin.wasm.wasi.adapter.toolchain.download.url"
        const val KOTLIN_WASM_WASI_ADAPTER_TOOLCHAIN_INSTALLATION_DIR = "kotlin.wasm.wasi.adapter.toolchain.installation.dir"
    }

    companion object {
        /**
         * Makes a new instance on each access; the instance holds nothing but the project.
         */
        val Project.kotlinPropertiesProvider: PropertiesProvider
            get() = PropertiesProvider(this)
    }
}
