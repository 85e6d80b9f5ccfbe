package com.velritra.instadose.alara

/** ALARA limit levels. */
enum class AlaraLimitLevel {
    /**
     * There is no green value here; callers pass null for that case.
     */
    RED, YELLOW
}
