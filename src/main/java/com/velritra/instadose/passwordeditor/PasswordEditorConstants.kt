/*
 * Holds the tag string that identifies the password editor container fragment.
 */
package com.velritra.instadose.passwordeditor

const val PASSWORD_EDITOR_CONTAINER_FRAGMENT_TAG = "com.velritra.instadose.passwordeditor.PASSWORD_EDITOR_CONTAINER_FRAGMENT_TAG"
