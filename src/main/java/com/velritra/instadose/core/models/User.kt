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

fun getDisplayNameOfCurrentUser(): String {
    return displayNameFor(currentUserDetails)
}

/**
 * Empty parts are dropped before joining, so a missing first or last name leaves no stray space;
 * with both empty the result is "".
 */
fun displayNameFor(userDetails: UserDetails): String {
    val userFullName = listOf(userDetails.firstName, userDetails.lastName).filter {
        it.isNotEmpty()
    }.joinToString(" ")

    // The prefix is only shown when there is a name to prefix
    return if (userFullName.isEmpty()) {
        ""
    } else listOf(userDetails.prefix, userFullName).filter {
        it.isNotEmpty()
    }.joinToString(" ")
}

/**
 * Admins see the initial location name instead of a personal name.
 */
fun defaultDisplayName(): String {
    return if (currentUser.isAdmin) {
        initialLocationName()
    } else {
        getDisplayNameOfCurrentUser()
    }
}
