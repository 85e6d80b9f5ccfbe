@file:JvmName("UserProfileFragmentKt")

package com.velritra.instadose.profile

import com.velritra.instadose.core.models.currentAccountDetails
import com.velritra.instadose.core.models.currentSession

/**
 * Get the 'account - accountName' display text.
 */
fun accountNameText(): String =
    listOf(currentSession.account, currentAccountDetails.name)
        .filter { it.isNotEmpty() }
        .joinToString(" - ")
