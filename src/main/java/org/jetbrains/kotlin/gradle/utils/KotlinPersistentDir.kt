package org.jetbrains.kotlin.gradle.utils

import java.io.File
import org.gradle.api.Project

/** The user's own Kotlin directory, `.kotlin` under the home directory. */
internal fun getUserKotlinPersistentDir(@Suppress("UNUSED_PARAMETER") project: Project): File =
    File(System.getProperty("user.home")).resolve(".kotlin")
