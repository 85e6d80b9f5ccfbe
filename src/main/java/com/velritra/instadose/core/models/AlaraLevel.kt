/*
 * Names one level, its colour classification (YELLOW by default) and its wearer count.
 */
package com.velritra.instadose.core.models

data class AlaraLevel(
    val id: String = "",
    val classification: AlaraLevelClassification = AlaraLevelClassification.YELLOW,
    val name: String = "",
    val numberOfWearers: Int = 0,
)
