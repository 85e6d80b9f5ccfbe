package com.velritra.instadose.ui

/**
 * Mutable row model for a checkable list: its title and whether the check mark is shown.
 */
data class CheckableContentDisplayItem(
    var titleText: String = "",
    var isSelected: Boolean = false,
)
