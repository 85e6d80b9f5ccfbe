/*
 * Holds one access location's identifier, name, wearer count and active flag.
 */
package com.velritra.instadose.core.models

data class AccessLocationItem(var id: String = "", var name: String = ""  , var wearerCount: Int = 0, var isActive: Boolean = true)
