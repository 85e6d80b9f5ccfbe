package com.velritra.instadose.apiclient.soap.resource

// Handler for an invalid session, supplied by the caller of the SOAP API client.
internal var onInvalidSession: (() -> Unit)? = null
