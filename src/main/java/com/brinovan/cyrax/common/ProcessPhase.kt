/*
 * Named stages a processing run can be in, including TIMED_OUT and ERROR.
 */
package com.brinovan.cyrax.common

enum class ProcessPhase {
    SEARCH_FOR_BADGES,
    LOOKING_FOR_BADGES,
    CONNECTING_BADGE,
    TIMED_OUT,
    READING_BADGE,
    QUERYING,
    READING_DOSES,
    SENDING,
    FINISHED,
    ERROR,
}
