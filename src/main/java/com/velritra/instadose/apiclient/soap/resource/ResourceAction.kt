/*
 * Runs at most one stored ResourceOperation at a time. resume creates the operation if none is
 * stored, awaits start, then clears it. cancel stops any stored operation, clears it, and returns
 * false when none existed.
 */
package com.velritra.instadose.apiclient.soap.resource

import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.process.ICancelable

abstract class ResourceAction<T> : ICancelable {
    internal var operation: ResourceOperation<out T>? = null

    override fun cancel(): Boolean {
        val cancelled = operation?.stop()
        operation = null
        return cancelled ?: false
    }

    internal abstract fun createOperation(params: Map<String, Any>): ResourceOperation<out T>

    /**
     * If an operation is already stored, it is reused as it is, and the params passed here are
     * ignored.
     */
    open suspend fun resume(params: Map<String, Any>): Result<out T> {
        if (operation == null) {
            operation = createOperation(params)
        }

        val result = operation!!.start()

        if (operation != null) {
            operation = null
        }

        return result
    }
}
