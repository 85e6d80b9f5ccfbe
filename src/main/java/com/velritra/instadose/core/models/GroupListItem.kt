/*
 * A mutable group record whose fields all have defaults, so it can be built empty.
 */
package com.velritra.instadose.core.models

data class GroupListItem(
    var id: String = "",
    var name: String = "",
    var locationID: String = "",
    var isActive: Boolean = false
)
