package com.velritra.instadose.alara

/** Abstraction of ALARA quarterly and annual limit values. */
enum class AlaraLimitTime {
    /**
     * The two limit periods, quarterly and annual.
     */
    QUARTER, YEAR
}
