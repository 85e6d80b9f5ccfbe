/*
 * Names the badge reader states, each with a numeric rank.
 */
package com.velritra.instadose.signin

internal enum class BadgeReaderStatus(val rank: Int) {
    /**
     * Only CONNECTING and READING here rank above 0; the other idle, finished and failed states
     * share rank 0, while active stages rank 1 through 5.
     */
    DONE(0), TURNED_OFF(0), SEARCHING(0), CONNECTING(1), CONNECTING_TIMED_OUT(0), READING(2), READING_FAILED(0),
    QUERYING_CONFIG(3),
    GETTING_DOSES(4),
    SENDING_READ_PACKAGE(5)
}
