package com.velritra.instadose.passwordreset

import android.content.Context
import android.content.Intent

/**
 * This file contains utility methods for showing different password reset related screens.
 * */

fun showPasswordResetFrom(context: Context?): Boolean {
    // A null context yields false and starts nothing.
    if (context == null) {
        return false
    }

    context.startActivity(Intent(context, PasswordResetActivity::class.java))

    return true
}
