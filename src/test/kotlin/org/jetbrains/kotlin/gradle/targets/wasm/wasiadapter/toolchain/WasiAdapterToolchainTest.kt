/*
 * Runs the plugin's default and disabled services against a local releases directory reached
 * through a file URL, so downloads need no network. Tests that need an adapter publish the command
 * adapter for 36.0.2 under v36.0.2 and install into a separate directory. The tests cover download
 * and reuse, offline behaviour, requests with missing values, a failed download and the disabled
 * mode.
 */
package org.jetbrains.kotlin.gradle.targets.wasm.wasiadapter.toolchain

import java.io.File
import org.gradle.api.Project
import org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter.WasiAdapterFlavor
import org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter.WasiAdapterVersion
import org.jetbrains.kotlin.gradle.plugin.PropertiesProvider.PropertyNames
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir

class WasiAdapterToolchainTest {
    @TempDir
    lateinit var dir: File

    private val releases get() = dir.resolve("releases")
    private val installationDir get() = dir.resolve("installed")
    /**
     * The path the installer derives for version 36.0.2 and the command flavor: the version
     * directory, then the flavor's file name.
     */
    private val installedCommandAdapter get() = installationDir.resolve("36.0.2/wasi_snapshot_preview1.command.wasm")

    private fun project(offline: Boolean = false): Project = projectWithWasiAdapterToolchain(
        mapOf(
            PropertyNames.KOTLIN_WASM_WASI_ADAPTER_TOOLCHAIN_DOWNLOAD_URL to releases.toURI().toString(),
            PropertyNames.KOTLIN_WASM_WASI_ADAPTER_TOOLCHAIN_INSTALLATION_DIR to installationDir.path,
        ),
        offline,
    )

    private fun publishCommandAdapter() =
        releases.resolve("v36.0.2").apply { mkdirs() }.resolve("wasi_snapshot_preview1.command.wasm").apply { writeText("adapter") }

    @Test
    fun `an adapter is downloaded once and then reused`() {
        val published = publishCommandAdapter()
        val project = project()
        val adapter = project.requestWasiAdapter("36.0.2", WasiAdapterFlavor.COMMAND).get()
        assertEquals(installedCommandAdapter, adapter.adapterFile.get().asFile)
        assertEquals("adapter", installedCommandAdapter.readText())
        assertEquals(WasiAdapterVersion("36.0.2"), adapter.version.get())
        assertEquals(WasiAdapterFlavor.COMMAND, adapter.flavor.get())

        // Deleting the published file shows that the second request is served from the installed
        // copy, without another download.
        published.delete()
        assertEquals(installedCommandAdapter, project.requestWasiAdapter("36.0.2", WasiAdapterFlavor.COMMAND).get().adapterFile.get().asFile)
    }

    @Test
    fun `offline works only from an installed adapter`() {
        publishCommandAdapter()
        // Offline with nothing installed fails before any download is tried, even though the
        // adapter is published, and the error names the expected installed path.
        val error = assertThrows<IllegalStateException> { project(offline = true).requestWasiAdapter("36.0.2", WasiAdapterFlavor.COMMAND).get() }
        assertTrue(installedCommandAdapter.path in error.message!!)

        // An online request installs the adapter, and after that an offline project finds it.
        project().requestWasiAdapter("36.0.2", WasiAdapterFlavor.COMMAND).get()
        assertEquals(installedCommandAdapter, project(offline = true).requestWasiAdapter("36.0.2", WasiAdapterFlavor.COMMAND).get().adapterFile.get().asFile)
    }

    @Test
    fun `a request without version or flavor fails when queried`() {
        val project = project()
        val withoutVersion = project.requestWasiAdapter(null, WasiAdapterFlavor.COMMAND)
        val withoutFlavor = project.requestWasiAdapter("36.0.2", null)
        // Both requests still return providers; the failure comes only from get, when the missing
        // value is read.
        assertThrows<IllegalStateException> { withoutVersion.get() }
        assertThrows<IllegalStateException> { withoutFlavor.get() }
    }

    @Test
    fun `a download that finds nothing fails and installs nothing`() {
        val error = assertThrows<IllegalStateException> { project().requestWasiAdapter("36.0.2", WasiAdapterFlavor.REACTOR).get() }
        assertTrue("v36.0.2/wasi_snapshot_preview1.reactor.wasm" in error.message!!)
        // No reactor adapter is published, so the download fails; the temporary file is deleted
        // and no file is left anywhere under the installation directory.
        assertFalse(installationDir.walk().any { it.isFile })
    }

    @Test
    fun `the disabled service refuses requests and names the mode property`() {
        val project = projectWithWasiAdapterToolchain(mapOf(PropertyNames.KOTLIN_WASM_WASI_ADAPTER_TOOLCHAIN_MODE to "DISABLED"))
        // The disabled service throws on the request itself, not later when a provider is queried.
        val error = assertThrows<UnsupportedOperationException> { project.requestWasiAdapter("36.0.2", WasiAdapterFlavor.COMMAND) }
        assertTrue(PropertyNames.KOTLIN_WASM_WASI_ADAPTER_TOOLCHAIN_MODE in error.message!!)
    }
}
