/*
 * Finds the adapter file for a version and flavor under the installation directory. When the file
 * is missing, it fetches it into a temporary file beside it and moves that into place. A file
 * already present is returned with no network access, even offline. Offline with no file fails
 * with IllegalStateException, and so does any IOException during the download.
 */
package org.jetbrains.kotlin.gradle.targets.wasm.wasiadapter.toolchain

import java.io.File
import java.io.IOException
import java.net.URL
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import org.gradle.api.logging.Logger
import org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter.WasiAdapterFlavor
import org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter.WasiAdapterVersion

/**
 * Keeps each adapter at `<installationDir>/<version>/wasi_snapshot_preview1.<flavor>.wasm`, and
 * downloads a missing one from `<downloadBaseUrl>/v<version>/` unless offline.
 */
internal class WasiAdapterInstaller(private val logger: Logger) {
    fun installAdapter(
        installationDir: File,
        version: WasiAdapterVersion,
        flavor: WasiAdapterFlavor,
        downloadBaseUrl: String,
        offline: Boolean,
    ): File {
        val fileName = "wasi_snapshot_preview1.${flavor.flavorName}.wasm"
        val adapterFile = installationDir.resolve(version.value).resolve(fileName)
        if (adapterFile.isFile) return adapterFile
        check(!offline) { "WASI adapter is not installed at ${adapterFile.absolutePath}, and Gradle is offline" }

        // A base URL of base/ with version 36.0.2 and COMMAND gives
        // base/v36.0.2/wasi_snapshot_preview1.command.wasm; the trailing slash is dropped so it is
        // not doubled.
        val url = "${downloadBaseUrl.removeSuffix("/")}/v${version.value}/$fileName"
        logger.lifecycle("Downloading WASI adapter from $url")
        adapterFile.parentFile.mkdirs()
        // Downloads next to the adapter and moves it into place, so a failed download installs nothing.
        val downloadFile = File.createTempFile(fileName, ".download", adapterFile.parentFile)
        try {
            URL(url).openStream().use { input -> downloadFile.outputStream().use { input.copyTo(it) } }
            Files.move(downloadFile.toPath(), adapterFile.toPath(), StandardCopyOption.ATOMIC_MOVE)
        } catch (e: IOException) {
            throw IllegalStateException("Could not download the WASI adapter from $url", e)
        } finally {
            // After a successful move the temporary file no longer exists, so this delete only
            // cleans up after a failure.
            downloadFile.delete()
        }
        return adapterFile
    }
}
