package com.velritra.instadose.home

import kotlinx.coroutines.CoroutineScope

/**
 * A KotlinX coroutine used to set the text in the searchLabel
 * [text] The text to set to the screen
 */
class SearchLabelTextUpdate(private val activity: HomeActivity, private val text: String) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The text is set only when the label view exists. A null view leaves nothing changed.
    activity.searchLabelTextView?.text = text
  }
}
