/*
 * Keeps one shared config fetcher and one read-package sender, starting with the defaults. The
 * update functions replace them, and the internal getters return whichever was set last.
 */
package com.brinovan.cyrax.id2plus

private var configPackageFetcher: ConfigPackageFetcher = DefaultConfigPackageFetcher()
private var readPackageSender: ReadPackageSender = DefaultReadPackageFetcher()

fun updateConfigPackageFetcher(value: ConfigPackageFetcher) {
    configPackageFetcher = value
}

fun updateReadPackageSender(value: ReadPackageSender) {
    readPackageSender = value
}

internal fun getConfigPackageFetcher(): ConfigPackageFetcher = configPackageFetcher
internal fun getReadPackageSender(): ReadPackageSender = readPackageSender
