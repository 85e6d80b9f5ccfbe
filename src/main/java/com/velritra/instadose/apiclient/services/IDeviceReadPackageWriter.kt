/*
 * Contract for asynchronously posting a read package, yielding a Result of String.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.Result

interface IDeviceReadPackageWriter {
    suspend fun postReadPackage(): Result<String>
}
