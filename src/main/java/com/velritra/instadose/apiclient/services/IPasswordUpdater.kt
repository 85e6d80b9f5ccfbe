/*
 * Suspend contract taking the new password first and the old one second, returning Result<String>.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.Result

/**
 * Update the users password
 */
interface IPasswordUpdater {
    suspend fun updatePassword(newPassword: String, old: String): Result<String>
}
