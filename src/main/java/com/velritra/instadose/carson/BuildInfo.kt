/*
 * Bundles app version and device build details; appId defaults to "Android".
 */
package com.velritra.instadose.carson

data class BuildInfo(
    val appId: String = "Android",
    val versionName: String,
    val manufacturer: String,
    val model: String,
    val brand: String,
    val versionRelease: String,
    val versionSdkInt: Int,
)
