package com.velritra.instadose.core.models

data class User (
    var id: String = "",
    var groupID: String = "",
    var accountID: String = "",
    var locationID: String = "",
    var isAdmin: Boolean = false
) {
    /* A valid user has a non-empty id that is not the literal string "null". */
    fun isValid(): Boolean {
        // Case-insensitive, so "NULL" or "Null" also count as invalid; blank spaces still pass.
        return (id.isNotEmpty() && !id.equals("null", ignoreCase = true))
    }
}
