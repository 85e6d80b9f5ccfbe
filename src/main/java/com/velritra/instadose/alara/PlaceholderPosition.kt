/*
 * Names where a placeholder sits: at the top or bottom.
 */
package com.velritra.instadose.alara

enum class PlaceholderPosition {
    TOP, BOTTOM
}
