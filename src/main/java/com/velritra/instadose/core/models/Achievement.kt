/*
 * Achievement record with a name, a progress count and a mutable isNew flag, all defaulted.
 */
package com.velritra.instadose.core.models

data class Achievement (
    val name:String = "",
    val progress:Int = 0,
    var isNew:Boolean = false,
)
