package com.velritra.instadose.emaileditor

// Fragment tag constants

const val EMAIL_EDITOR_CONTAINER_FRAGMENT_TAG = "com.velritra.instadose.emaileditor.EMAIL_EDITOR_CONTAINER_FRAGMENT_TAG"
