package com.velritra.instadose.carson

import android.content.Context

/**
 * Lets a caller substitute or wrap the Context before it is used.
 */
interface ContextInterceptor {
    /**
     * Returns the context to be used in place of the given one.
     *
     * @param context the [Context] object to be intercepted
     */
    fun intercept(context: Context?): Context
}
