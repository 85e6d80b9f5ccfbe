/*
 * Shared base of the Activity tab lists: a subclass supplies its binding, title, adapter,
 * placeholder row, cache lookup and fetch, and this class drives them. Arguments set by
 * withArguments are read in onCreate, views are inflated in onCreateView, and onViewCreated wires
 * the bar and reload tile, seeds the rows and starts the first fetch. The items list is shared
 * with the adapter the subclass builds over it, so every change here is followed by
 * notifyDataSetChanged. fetchData hands fetchItems to backgroundThenMain and applies the result in
 * its callback.
 */
package com.velritra.instadose.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.readhistory.showReadHistoryDetailFragmentUsing
import com.velritra.instadose.ui.ReadHistoryContentTileItem
import com.velritra.instadose.ui.databinding.BackableTopBarBinding
import com.velritra.instadose.ui.databinding.ReloadTileBinding

/**
 * The lists the Activity tab opens (overdue devices, high doses, high-dosed devices, temp error
 * doses): a back bar, the rows from the report (cached rows first, shimmer rows while loading), a
 * reload tile on failure and the no-data text when the report has no rows.
 */
abstract class ActivityListFragment<T> : Fragment() {

    /**
     * Groups the parts every subclass layout has, so this class drives them without knowing the
     * binding type.
     */
    protected class Views(
        val root: View,
        val topBar: BackableTopBarBinding,
        val noDataTextView: TextView,
        val recyclerView: RecyclerView,
        val reloadTile: ReloadTileBinding
    )

    protected var locationId = ""
    protected var deviceId = ""
    /**
     * Read with getInt, which gives 0 for a missing key, so it stays null only when the fragment
     * has no arguments.
     */
    protected var childFragmentContainerId: Int? = null
    /**
     * The same list instance the adapter is built over in createAdapter; it is cleared and
     * refilled here, never replaced.
     */
    protected val items = mutableListOf<T>()
    /**
     * Set in onCreateView; anything touching the views must run after that.
     */
    private lateinit var views: Views

    protected abstract fun inflateViews(inflater: LayoutInflater, container: ViewGroup?): Views
    protected abstract fun titleText(): String
    protected abstract fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>
    /**
     * Must return values equal to each other, since the error path removes shimmer rows by
     * comparing them with a fresh placeholder.
     */
    protected abstract fun createPlaceholder(): T
    /**
     * Null or empty means no cache, and the list opens with five shimmer rows.
     */
    protected abstract fun cachedItems(): List<T>?
    protected abstract suspend fun fetchItems(): Result<List<T>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing strings fall back to empty ids, which the subclass passes as they are to its
            // cache lookup and fetch.
            locationId = it.getString(ACTIVITY_LOCATION_ID_BUNDLE_EXTRA, "")
            deviceId = it.getString(ACTIVITY_DEVICE_ID_BUNDLE_EXTRA, "")
            childFragmentContainerId = it.getInt(ACTIVITY_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        views = inflateViews(inflater, container)
        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.topBar.titleTextView.text = titleText()
        views.topBar.backButton.setOnClickListener { parentFragmentManager.popBackStack() }
        views.reloadTile.tapToReloadButton.setOnClickListener { reloadData() }
        views.reloadTile.root.visibility = View.GONE
        views.noDataTextView.visibility = View.GONE
        views.recyclerView.layoutManager = LinearLayoutManager(view.context)
        views.recyclerView.adapter = createAdapter()

        // Cached rows show at once with one shimmer row below them; with no cache, shimmer rows
        // fill the list until the report arrives.
        items.clear()
        val cached = cachedItems()
        if (cached.isNullOrEmpty()) {
            addPlaceholders(5, PlaceholderPosition.TOP)
        } else {
            items.addAll(cached)
            addPlaceholders(1, PlaceholderPosition.BOTTOM)
        }
        views.recyclerView.adapter?.notifyDataSetChanged()
        fetchData()
    }

    private fun reloadData() {
        views.reloadTile.root.visibility = View.GONE
        // Rows kept after a failed fetch get no new shimmer rows; only an empty list gets five
        // again.
        if (items.isEmpty()) addPlaceholders(5, PlaceholderPosition.TOP)
        views.recyclerView.adapter?.notifyDataSetChanged()
        fetchData()
    }

    private fun fetchData() {
        // The isAdded check drops a result that arrives after the fragment is removed, when its
        // views may be gone.
        backgroundThenMain({ fetchItems() }) { result ->
            if (!isAdded) return@backgroundThenMain
            when (result) {
                is Okay -> {
                    // Success replaces every row, cached and shimmer alike, with the fetched ones;
                    // an empty answer shows the no-data text.
                    items.clear()
                    items.addAll(result.data)
                    views.noDataTextView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                }
                is Err -> {
                    // Cached rows stay under the reload tile; only the shimmer rows go.
                    val placeholder = createPlaceholder()
                    items.removeAll { it == placeholder }
                    views.reloadTile.root.visibility = View.VISIBLE
                }
            }
            views.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private fun addPlaceholders(count: Int, position: PlaceholderPosition) {
        val placeholders = List(count) { createPlaceholder() }
        when (position) {
            // Both TOP callers reach here with an empty list, so the rows simply fill it.
            PlaceholderPosition.TOP -> items.addAll(0, placeholders)
            PlaceholderPosition.BOTTOM -> items.addAll(placeholders)
        }
    }

    /**
     * Opens the reading's detail in the same container; the detail fetches the reading's doses.
     */
    protected fun showReadingDetailWith(item: ReadHistoryContentTileItem) {
        showReadHistoryDetailFragmentUsing(parentFragmentManager, childFragmentContainerId, item, shouldShowPlaceholder = true)
    }

    companion object {
        /**
         * Puts the three ids into a new arguments Bundle and returns the same fragment, so
         * newInstance can chain it; deviceId defaults to empty.
         */
        internal fun <F : ActivityListFragment<*>> F.withArguments(
            locationId: String,
            containerId: Int,
            deviceId: String = ""
        ): F = apply {
            arguments = Bundle().apply {
                putString(ACTIVITY_LOCATION_ID_BUNDLE_EXTRA, locationId)
                putString(ACTIVITY_DEVICE_ID_BUNDLE_EXTRA, deviceId)
                putInt(ACTIVITY_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA, containerId)
            }
        }
    }
}
