/*
 * resume wraps ResourceAction.resume: everything but an Err with code 10001 passes straight
 * through, and the sign-in path hands back either redoAction's Result or the first error.
 * isRedoing keeps the repeated query, should it come back through resume, from starting another
 * round.
 */
package com.velritra.instadose.apiclient.soap.session

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.fetchCredential
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.soap.resource.ResourceAction
import com.velritra.instadose.apiclient.soap.resource.onInvalidSession
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result

/**
 * Base of the queries that need a signed-in session. When the answer says the session is not
 * valid (10001), it signs in again with the credential of the CredentialManager and repeats the
 * query once through redoAction; when that fails, onInvalidSession is told and the first error is
 * returned.
 */
abstract class SessionRefresher : ResourceAction<Any?>() {
    /**
     * True only while redoAction runs, so a 10001 from the repeated query is returned as is
     * instead of signing in again.
     */
    private var isRedoing = false

    /**
     * Repeats the query with the new session's token and gives its Result.
     */
    abstract suspend fun redoAction(): Any?

    override suspend fun resume(params: Map<String, Any>): Result<out Any?> {
        val result = super.resume(params)
        if (isRedoing || result !is Err || result.error.code != 10001) return result

        logger?.writeConsole(LogLevel.INFO, "session is not valid, signing in again")
        val credential = fetchCredential()
        // A failed credential fetch becomes the session value, so it is handled like a failed
        // sign-in below.
        val session = if (credential is Okay)
            Authenticator().authenticate(credential.data.username, credential.data.password) else credential
        if (session !is Okay) {
            onInvalidSession?.invoke()
            return result
        }

        isRedoing = true
        try {
            // A redo value that is not a Result falls back to the first error.
            return redoAction() as? Result<out Any?> ?: result
        } finally {
            // Reset in finally, so a redo that throws still leaves later calls able to refresh.
            isRedoing = false
        }
    }
}
