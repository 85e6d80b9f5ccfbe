/*
 * Asks the session service whether a newer release exists for a given app version.
 * checkVersionUpdate sends that version with a fixed Android app name through the inherited
 * resume, which runs the doesUpdateExist operation built by createOperation, and returns the reply
 * untouched.
 */
package com.velritra.instadose.apiclient.soap.session

import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.soap.resource.ResourceAction
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.resource.SessionResource
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.core.models.Result
import com.velritra.logger.Log

class VersionUpdateChecker(
    private val appVersion: String = "",
    private val resource: SessionResource = SessionResource()
) : ResourceAction<String>()
{
    suspend fun checkVersionUpdate(): Result<String> {
        if (isDebug) Log.info("started checking version update".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "started checking version update")
        val params = mapOf(
            "appName" to "Android",
            "appVersion" to appVersion
        )
        // The reply is neither parsed nor checked here, so the caller decides what the string
        // means. An empty appVersion is sent as is.
        val result = resume(params)
        if (isDebug) Log.info("finished checking version update with result: $result".toLogMessage())
        logger?.writeConsole(LogLevel.INFO,"finished checking version update with result: $result")
        return result
    }

    override fun createOperation(params: Map<String, Any>) =
        ResourceOperation<String>(
            resource.serviceURL, resource.doesUpdateExist.url,
            resource.namespace, resource.doesUpdateExist.name, params,
            isPrimitive = true
        )
}
