/*
 * Builds a test project with the WASI adapter toolchain plugin applied and requests adapters from
 * its registered service. A command-line entry point uses the same helpers to install one adapter
 * and print its path. Properties are set as extra properties before the plugin is applied, because
 * the plugin reads the mode property inside apply.
 */
package org.jetbrains.kotlin.gradle.targets.wasm.wasiadapter.toolchain

import org.gradle.api.Project
import org.gradle.testfixtures.ProjectBuilder
import org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter.WasiAdapter
import org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter.WasiAdapterFlavor
import org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter.WasiAdapterRequest
import org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter.WasiAdapterToolchainService
import org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter.WasiAdapterVersion
import org.gradle.api.provider.Provider
import org.jetbrains.kotlin.gradle.plugin.PropertiesProvider.PropertyNames

/** Applies the plugin to a project in Gradle's ProjectBuilder, with the given Kotlin properties. */
internal fun projectWithWasiAdapterToolchain(properties: Map<String, String>, offline: Boolean = false): Project =
    ProjectBuilder.builder().build().also { project ->
        project.gradle.startParameter.isOffline = offline
        properties.forEach { (name, value) -> project.extensions.extraProperties.set(name, value) }
        project.pluginManager.apply("org.jetbrains.kotlin.wasi-adapter-toolchain")
    }

/** Requests an adapter from the registered service, as a build script would. */
internal fun Project.requestWasiAdapter(version: String?, flavor: WasiAdapterFlavor?): Provider<WasiAdapter> {
    // Looks the service up by the one name that either implementation registers under, so the same
    // call reaches the default or the disabled service.
    val service = gradle.sharedServices.registrations.getByName(getWasiAdapterServiceName()).service.get()
    val request = objects.newInstance(WasiAdapterRequest::class.java)
    // A null version or flavor leaves that property unset; the tests use this to build requests
    // that fail when queried.
    version?.let { request.version.set(WasiAdapterVersion(it)) }
    flavor?.let { request.flavor.set(it) }
    return (service as WasiAdapterToolchainService<*>).requestAdapter(request)
}

/** The start: `<download base URL> <installation directory> <version> <flavor>`; prints the installed adapter. */
fun main(args: Array<String>) {
    // Needs at least four arguments, or the destructuring throws; any extra arguments are ignored.
    val (downloadBaseUrl, installationDir, version, flavor) = args
    val project = projectWithWasiAdapterToolchain(
        mapOf(
            PropertyNames.KOTLIN_WASM_WASI_ADAPTER_TOOLCHAIN_DOWNLOAD_URL to downloadBaseUrl,
            PropertyNames.KOTLIN_WASM_WASI_ADAPTER_TOOLCHAIN_INSTALLATION_DIR to installationDir,
        )
    )
    // Upper-casing the flavor lets command select COMMAND; an unknown name makes valueOf throw.
    println(project.requestWasiAdapter(version, WasiAdapterFlavor.valueOf(flavor.uppercase())).get().adapterFile.get().asFile)
}
