/*
 * Holds the string keys for read-history extras and tags, and three helpers that open the
 * read-history screens. Each helper returns false without doing anything when its context,
 * fragment manager or container id is null, and returns true once the launch has been requested.
 * The detail activity gets its tile item and read-type flag through intent extras keyed by these
 * constants. The two fragment helpers build their fragment with newInstance and add it to the
 * given container under its tag, with slide animations. They also push it onto the back stack
 * under the same tag, so a back press pops it.
 */
package com.velritra.instadose.readhistory

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.velritra.instadose.ui.R
import com.velritra.instadose.ui.ReadHistoryContentTileItem
import java.util.Date

const val READ_HISTORY_FRAGMENT_TAG = "com.velritra.instadose.readhistory.READ_HISTORY_FRAGMENT_TAG"
const val READ_HISTORY_CHILD_FRAGMENT_CONTAINER_ID = "com.velritra.instadose.readhistory.READ_HISTORY_CHILD_FRAGMENT_CONTAINER_ID"
const val READ_HISTORY_DETAIL_FRAGMENT_TAG = "com.velritra.instadose.readhistory.READ_HISTORY_DETAIL_FRAGMENT_TAG"
const val READ_HISTORY_SHOULD_DISPLAY_READ_TYPE_BUNDLE_EXTRA = "com.velritra.instadose.readhistory.SHOULD_DISPLAY_READ_TYPE_BUNDLE_EXTRA"
const val READ_HISTORY_BEGIN_PERIOD_BUNDLE_EXTRA = "com.velritra.instadose.readhistory.READ_HISTORY_BEGIN_PERIOD_BUNDLE_EXTRA"
const val READ_HISTORY_END_PERIOD_BUNDLE_EXTRA = "com.velritra.instadose.readhistory.READ_HISTORY_END_PERIOD_BUNDLE_EXTRA"
const val READ_HISTORY_DEVICE_ID_BUNDLE_EXTRA = "com.velritra.instadose.readhistory.READ_HISTORY_DEVICE_ID_BUNDLE_EXTRA"
const val READ_HISTORY_USER_ID_BUNDLE_EXTRA = "com.velritra.instadose.readhistory.USER_ID_BUNDLE_EXTRA"
const val READ_HISTORY_LOCATIOND_ID_BUNDLE_EXTRA = "com.velritra.instadose.readhistory.READ_HISTORY_LOCATIOND_ID_BUNDLE_EXTRA"
const val READ_HISTORY_SHOULD_SHOW_PLACEHOLDER_VIEW_BUNDLE_EXTRA = "com.velritra.instadose.readhistory.READ_HISTORY_SHOULD_SHOW_PLACEHOLDER_VIEW_BUNDLE_EXTRA"
const val READ_HISTORY_CONTENT_TILE_ITEM_BUNDLE_EXTRA = "com.velritra.instadose.readhistory.CONTENT_TILE_ITEM_BUNDLE_EXTRA"

/**
 * Returns false when context is null, so callers can tell that no activity was started. Because
 * the item goes in as an intent extra, ReadHistoryContentTileItem must be a type that
 * Intent.putExtra accepts.
 */
fun showReadHistoryDetailActivityFrom(context: Context?, item: ReadHistoryContentTileItem, shouldDisplayReadType: Boolean = false): Boolean {
    context ?: return false
	val activityIntent = Intent(context, ReadHistoryDetailActivity::class.java)
    activityIntent.putExtra(READ_HISTORY_CONTENT_TILE_ITEM_BUNDLE_EXTRA, item)
    activityIntent.putExtra(READ_HISTORY_SHOULD_DISPLAY_READ_TYPE_BUNDLE_EXTRA, shouldDisplayReadType)
    context.startActivity(activityIntent)
    return true
}

fun showReadHistoryFragmentUsing(
    fragmentManager: FragmentManager?, 
    containerId: Int? = null, 
    userId: String = "",
    locationId: String = "",
	beginPeriod: Date? = null,
	endPeriod: Date? = null,
	deviceId: String = ""): Boolean {
    fragmentManager ?: return false
    // containerId defaults to null, so a caller that leaves it out gets false and no fragment is
    // shown.
    containerId ?: return false
    // The container id is handed to the fragment as well, along with the user, location, period
    // and device filters.
    val fragment = ReadHistoryFragment.newInstance(userId, containerId, locationId, beginPeriod, endPeriod, deviceId)
    val transaction = fragmentManager.beginTransaction()
    // The four animations are for enter, exit, pop enter and pop exit, so the same slides also run
    // when the fragment is popped.
    transaction.setCustomAnimations(
            R.anim.slide_to_left,
            R.anim.slide_to_right,
            R.anim.slide_to_left,
            R.anim.slide_to_right
    )
    // add rather than replace keeps any fragment already in the container underneath this one.
    transaction.add(containerId, fragment, READ_HISTORY_FRAGMENT_TAG)
    transaction.addToBackStack(READ_HISTORY_FRAGMENT_TAG)
    // The commit goes through even after the host has saved its state, but the transaction can be
    // lost if that saved state is later restored.
    transaction.commitAllowingStateLoss()
    return true
}

fun showReadHistoryDetailFragmentUsing(
    fragmentManager: FragmentManager?,
    containerId: Int? = null,
    item: ReadHistoryContentTileItem,
    shouldDisplayReadType: Boolean = false,
    shouldShowPlaceholder: Boolean = false): Boolean {
    fragmentManager ?: return false
    containerId ?: return false
    val fragment = ReadHistoryDetailFragment.newInstance(
            item,
            shouldDisplayReadType,
            containerId,
            shouldShowPlaceholder)
    val transaction = fragmentManager.beginTransaction()
    transaction.setCustomAnimations(
            R.anim.slide_to_left,
            R.anim.slide_to_right,
            R.anim.slide_to_left,
            R.anim.slide_to_right
    )
    // Uses its own tag, so findFragmentByTag and the back stack can tell the detail screen apart
    // from the list screen.
    transaction.add(containerId, fragment, READ_HISTORY_DETAIL_FRAGMENT_TAG)
    transaction.addToBackStack(READ_HISTORY_DETAIL_FRAGMENT_TAG)
    transaction.commitAllowingStateLoss()
    return true
}
