package com.velritra.instadose.alara

import com.velritra.instadose.core.models.AlaraLevelClassification

/**
 * YELLOW maps to 1 and RED maps to 2. GREEN and null map to -1.
 */
fun convertToLevelWith(alaraLevelClassification: AlaraLevelClassification?): Int {
    return when (alaraLevelClassification) {
        null -> -1
        AlaraLevelClassification.YELLOW -> 1
        AlaraLevelClassification.RED -> 2
        else -> -1
    }
}
