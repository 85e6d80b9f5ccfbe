/*
 * Process-wide state that gates AboutFragment's debug option.
 */
@file:JvmName("AboutFragmentKt")

package com.velritra.instadose.appinfo

var isDebugOptionEnabled = false
var viewedCount = 0
