/*
 * Holds the module-wide config fetcher and read-package sender, which start as the default
 * implementations; the update functions replace them and the getters return the current ones.
 */
package com.brinovan.cyrax.id3

private var configPackageFetcher: ConfigPackageFetcher = DefaultConfigPackageFetcher()
private var readPackageSender: ReadPackageSender = DefaultReadPackageFetcher()

fun updateConfigPackageFetcher(value: ConfigPackageFetcher) {
    configPackageFetcher = value
}
fun updateReadPackageSender(value: ReadPackageSender) {
    readPackageSender = value
}

fun getConfigPackageFetcher(): ConfigPackageFetcher = configPackageFetcher
fun getReadPackageSender(): ReadPackageSender = readPackageSender
