/*
 * Enumerates the three colour classes used by AlaraLevel.classification.
 */
package com.velritra.instadose.core.models

enum class AlaraLevelClassification {
    YELLOW,
    RED,
    GREEN,
}
