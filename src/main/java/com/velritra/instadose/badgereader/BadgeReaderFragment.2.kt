package com.velritra.instadose.badgereader

internal const val BADGE_READER_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA = "com.velritra.instadose.badgereader.BADGE_READER_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA"

/**
 * Appends only an apostrophe after a trailing s or S, otherwise apostrophe plus s: "James" gives
 * "James'", "Ann" gives "Ann's".
 */
private fun indicatePossessionWith(noun: String) : String {
    noun.lastOrNull()?.let { lastChar ->
        return if (lastChar.lowercaseChar() == 's') {
            "$noun'"
        } else {
            "$noun'".plus("s")
        }
    }
    // An empty noun yields an empty string.
    return ""
}
