package com.velritra.instadose.alara

/** ALARA limit dose types. */
enum class AlaraLimitDose {
    /**
     * The three dose types, used alongside AlaraLimitTime.
     */
    DEEP, SHALLOW, EYE
}
