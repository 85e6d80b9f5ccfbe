@file:JvmName("MenuListFragmentKt")

package com.velritra.instadose.menulist

import com.velritra.instadose.account.selectedLocationName
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.core.models.getDisplayNameOfCurrentUser

/** Get the button text depending on whether the user is an admin or an agent. */
fun menuListButtonText(): String? =
        // Show the user's name, unless they are an admin.
        if (currentUser.isAdmin)
            // Use the name of the selected location for an admin
            selectedLocationName()
        else
            // Use the current user's name for an agent
            getDisplayNameOfCurrentUser()
