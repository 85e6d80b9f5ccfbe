/*
 * Offers two placement values, TOP and BOTTOM.
 */
package com.velritra.instadose.activity

enum class PlaceholderPosition {
    TOP,
    BOTTOM
}
