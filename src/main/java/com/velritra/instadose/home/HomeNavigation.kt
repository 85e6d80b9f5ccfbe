/*
 * Holds the intent extra keys that HomeActivity reads and the call that starts it. showHomeWith
 * puts only the fetch-data and welcome flags, so the home opens on Overview with no notice type.
 * It returns false when there is no context, and otherwise returns true after startActivity.
 */
package com.velritra.instadose.home

import android.content.Context
import android.content.Intent

internal const val SHOW_WELCOME_MESSAGE_BUNDLE_EXTRA = "com.velritra.instadose.home."

const val NOTICE_TYPE_BUNDLE_EXTRA = "com.velritra.instadose.home.NOTICE_TYPE_BUNDLE_EXTRA"

const val FETCH_USER_DATA_BUNDLE_EXTRA = "com.velritra.instadose.home.FETCH_USER_DATA"

const val DEFAULT_TAB_INDEX_BUNDLE_EXTRA = "com.velritra.instadose.home.DEFAULT_TAB_INDEX_BUNDLE_EXTRA"

fun showHomeWith(
		context: Context? = null,
		isNeededToFetchUserData: Boolean = false,
		isNeededToShowWelcomeMessage: Boolean = true
): Boolean {
	context ?: return false
	val newIntent = Intent(context, HomeActivity::class.java)
	newIntent.putExtra(FETCH_USER_DATA_BUNDLE_EXTRA, isNeededToFetchUserData)
	newIntent.putExtra(SHOW_WELCOME_MESSAGE_BUNDLE_EXTRA, isNeededToShowWelcomeMessage)
	context.startActivity(newIntent)
	return true
}

@Deprecated("Use `showHomeWith`")
fun showHomeFrom(
		context: Context?,
		isNeededToFetchUserData: Boolean = false,
		defaultTabIndex: Int = 0,
		noticeType: String = ""
): Boolean {
	context ?: return false
	return true
}
