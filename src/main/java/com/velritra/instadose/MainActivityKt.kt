/*
 * Request code for the security provider install error dialog.
 */
package com.velritra.instadose

internal const val ERROR_PROVIDER_INSTALL_DIALOG_REQUEST_CODE = 1
