package com.velritra.instadose.blesupport

internal var isDebug = false

internal fun newLogMessage(message: String) = "[BLESupport] $message"
