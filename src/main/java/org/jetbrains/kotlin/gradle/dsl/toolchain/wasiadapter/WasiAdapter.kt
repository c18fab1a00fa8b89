package org.jetbrains.kotlin.gradle.dsl.toolchain.wasiadapter

import org.gradle.api.file.RegularFileProperty
import org.gradle.api.provider.Property

/** A WASI adapter release, such as `36.0.2`. */
data class WasiAdapterVersion(val value: String) {
    override fun toString(): String = value
}

/** The adapter files that each release publishes. */
enum class WasiAdapterFlavor(val flavorName: String) {
    COMMAND("command"),
    REACTOR("reactor"),
    PROXY("proxy"),
}

/** Which adapter a build wants; made by `ObjectFactory.newInstance`. */
interface WasiAdapterRequest {
    val version: Property<WasiAdapterVersion>
    val flavor: Property<WasiAdapterFlavor>
}

/** An installed adapter; made by `ObjectFactory.newInstance`. */
interface WasiAdapter {
    val adapterFile: RegularFileProperty
    val version: Property<WasiAdapterVersion>
    val flavor: Property<WasiAdapterFlavor>
}
