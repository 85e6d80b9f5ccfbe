package com.velritra.instadose.signin

/**
 * Implemented by whatever can start the sign-in flow; the returned Boolean reports whether it was
 * launched.
 */
interface SignInView {

    /**
     * Launches the sign-in flow.
     */
    fun signIn(): Boolean

}
