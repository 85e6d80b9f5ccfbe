/*
 * Shows the badges for the current location in a list. They are fetched on a background thread
 * with DeviceListQuery and sorted by title. A shimmer shows while loading, a reload tile on
 * failure and a no-data label when nothing comes back. A second RecyclerView shows a
 * case-insensitive filter of the loaded items while the user searches, and the search field's
 * right drawable switches between a search icon and a clear icon as isSearching changes. Tapping a
 * row in either list opens BadgeInfoFragment. A location-change receiver is registered when the
 * view is created and unregistered when the view is destroyed; on each change it ends the search
 * and reloads.
 */
package com.velritra.instadose.badgeinfo

import com.velritra.instadose.core.models.DeviceListItem
import android.content.BroadcastReceiver
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.account.registerWillShowLocationInsightsDetailsWith
import com.velritra.instadose.account.unregisterWilLShowLocationInsightsDetailsWith
import com.velritra.instadose.apiclient.soap.devices.DeviceListQuery
import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.concurrency.delayInMain
import com.velritra.instadose.concurrency.main
import com.velritra.instadose.core.models.DeviceListFilter
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.initialLocationId
import com.velritra.instadose.ui.CustomEditText
import com.velritra.instadose.ui.SimpleContentTileItem
import com.velritra.instadose.ui.hideKeyboardFrom
import io.supercharge.shimmerlayout.ShimmerLayout

/**
 * onCreate and newInstance spell this key out as literal strings instead of using the constant, so
 * all three spellings must stay identical.
 */
internal const val BADGES_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA =
    "com.velritra.instadose.badgeinfo.BADGES_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA"

/**
 * Joins the non-empty parts with " - ". For example, "Badge 7" and "Chest" give "Badge 7 - Chest",
 * an empty bodyRegion gives just "Badge 7", and two empty parts give "".
 */
internal fun DeviceListItem.badgeTitleText(): String {
    return listOf(displayName, bodyRegion).filterNot { it.isEmpty() }.joinToString(" - ")
}

/**
 * Use newInstance() to initialize the Fragment.
 */
class BadgesFragment : Fragment() {

    /**
     * Becomes true on the first tap into the search field and false in endSearching. Only while it
     * is true does a tap on the right drawable clear the search.
     */
    private var isSearching = false
    private lateinit var recyclerView: RecyclerView
    private lateinit var searchResultView: RecyclerView
    private lateinit var searchEditText: CustomEditText
    private lateinit var shimmerLayout: ShimmerLayout
    private lateinit var reloadTile: View
    /**
     * Stays null when newInstance got no id. That null makes showBadgeInfoFragmentWith use this
     * fragment's own child manager and container.
     */
    private var childFragmentContainerId: Int? = null
    private lateinit var noResultsFoundTextView: TextView
    private lateinit var noDataTextView: TextView
    /**
     * The main adapter holds this same list, so it must be changed in place and followed by notify
     * calls, never reassigned.
     */
    private var items = mutableListOf<SimpleContentTileItem>()
    private var willShowInsightsDetailsBroadcastReceiver: BroadcastReceiver? = null
    /**
     * The search adapter holds this same list, so it too is only cleared and refilled in place.
     */
    private val searchResultItems = mutableListOf<SimpleContentTileItem>()
    /**
     * fetchData queries with this id, and the location-change receiver replaces it.
     */
    private var locationId = initialLocationId()

    val isSearchingBadges: Boolean
        get() = isSearching

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            // If arguments exist but lack this key, getInt yields 0 and 0 becomes the container
            // id.
            val bundleId = it.getInt("com.velritra.instadose.badgeinfo.BADGES_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA")
            childFragmentContainerId = bundleId
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_badges, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recyclerView)
        searchResultView = view.findViewById(R.id.searchResultView)
        searchEditText = view.findViewById(R.id.searchEditText)
        shimmerLayout = view.findViewById(R.id.shimmerLayout)
        reloadTile = view.findViewById(R.id.reloadTile)
        noResultsFoundTextView = view.findViewById(R.id.noResultsFoundTextView)
        noDataTextView = view.findViewById(R.id.noDataTextView)

        reloadTile.findViewById<Button>(com.velritra.instadose.ui.R.id.tapToReloadButton).setOnClickListener {
            reloadData()
        }

        // Init Recycler View
        val adapter = BadgesFragmentAdapter(items)
        // Both lists route taps to the same opener, so a search hit opens exactly what a main-list
        // row would.
        adapter.onSelectItem = { _, item ->
            showBadgeInfoFragmentWith(item)
        }

        val linearLayoutManager = LinearLayoutManager(view.context)

        val recyclerViewDecor =
            object : DividerItemDecoration(
                context,
                linearLayoutManager.orientation
            ) {}
        // The !! throws if the divider drawable cannot be resolved.
        recyclerViewDecor.setDrawable(
            ContextCompat.getDrawable(view.context, com.velritra.instadose.ui.R.drawable.list_divider)!!
        )
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(recyclerViewDecor)

        /* Init Search View */
        val searchAdapter = BadgesFragmentAdapter(searchResultItems)
        searchAdapter.onSelectItem = { _, item ->
            showBadgeInfoFragmentWith(item)
        }
        val searchLayoutManager = LinearLayoutManager(view.context)

        val dividerItemDecoration = DividerItemDecoration(
            view.context,
            linearLayoutManager.orientation
        )
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(view.context, com.velritra.instadose.ui.R.drawable.list_divider)!!
        )
        searchResultView.layoutManager = searchLayoutManager
        searchResultView.adapter = searchAdapter
        searchResultView.addItemDecoration(dividerItemDecoration)
        // Results are replaced wholesale by range removes and inserts, and with no animator the
        // list redraws at once.
        searchResultView.itemAnimator = null
        searchEditText.isLongClickable = false
        // On the IME search action the keyboard is hidden, focusability is switched off and back
        // on to drop focus and cursor while the field stays tappable, and then the search runs.
        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboardFrom(activity)
                searchEditText.isCursorVisible = false
                searchEditText.isFocusable = false
                searchEditText.isFocusableInTouchMode = false
                searchEditText.isCursorVisible = true
                searchEditText.isFocusable = true
                searchEditText.isFocusableInTouchMode = true
                search()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        searchEditText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right
                // drawable.
                val editTextRightDrawableEndIndex = 2
                // A tap on the right drawable while searching clears the search
                if (event.rawX >= searchEditText.right - searchEditText.compoundDrawables[editTextRightDrawableEndIndex].bounds.width() - TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics
                    ) && isSearching
                ) {
                    endSearching()
                    return@setOnTouchListener true
                } else {
                    // Any other tap switches the icon to the clear icon and enters search mode.
                    // Returning false lets the EditText still handle the touch for focus and
                    // cursor.
                    searchEditText.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        com.velritra.instadose.ui.R.drawable.ic_icon_small_x,
                        0
                    )
                    isSearching = true
                }
            }
            return@setOnTouchListener false
        }
        // Every callback is empty, so nothing is filtered per keystroke; search runs only on the
        // IME search action or the IME back key.
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })
        // Dismissing the keyboard with back behaves like pressing search.
        searchEditText.setOnEditTextImeBackListener {
            searchEditText.isCursorVisible = false
            searchEditText.isFocusable = false
            searchEditText.isFocusableInTouchMode = false
            searchEditText.isCursorVisible = true
            searchEditText.isFocusable = true
            searchEditText.isFocusableInTouchMode = true
            search()
        }

        // This registers the location receiver and starts the first fetch. It runs on every view
        // creation, which pairs with the unregister in onDestroyView.
        startReload()
    }

    override fun onDestroyView() {
        // The receiver is registered in onViewCreated, so it is released here to stop callbacks
        // reaching a destroyed view.
        unregisterWilLShowLocationInsightsDetailsWith(context?.applicationContext, willShowInsightsDetailsBroadcastReceiver)
        super.onDestroyView()
    }

    /**
     * On a location change the search is ended first, so stale results vanish. The main list is
     * then emptied and refetched for the new id, and scrolling to the top is posted 100 ms later
     * on the main thread.
     */
    private fun startReload() {
        willShowInsightsDetailsBroadcastReceiver =
            registerWillShowLocationInsightsDetailsWith(context?.applicationContext) { newLocationId, _ ->
                endSearching()

                locationId = newLocationId
                items.clear()
                recyclerView.adapter?.notifyDataSetChanged()
                reloadData()
                delayInMain(100) {
                    recyclerView.scrollToPosition(0)
                }
            }

        reloadData()
    }

    /**
     * Public so callers outside this fragment can reset the search. The isAdded check returns
     * early once the fragment is detached, because the view fields and the activity are then
     * unusable.
     */
    fun endSearching() {
        // Check that we are able to talk to the UI, otherwise stop
        if (!isAdded) {
            return
        }

        hideKeyboardFrom(activity)
        // The same focus off-and-on toggle as the search action drops the cursor from the field.
        searchEditText.isCursorVisible = false
        searchEditText.isFocusable = false
        searchEditText.isFocusableInTouchMode = false
        searchEditText.isCursorVisible = true
        searchEditText.isFocusable = true
        searchEditText.isFocusableInTouchMode = true
        searchEditText.setText("")
        searchEditText.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            com.velritra.instadose.ui.R.drawable.ic_small_search, 0
        )
        searchResultView.visibility = View.GONE
        isSearching = false
        // The old size is read before clearing, so the removal notification covers exactly the
        // rows the adapter had.
        val oldSize = searchResultItems.size
        searchResultItems.removeAll {
            true
        }
        searchResultView.adapter?.notifyItemRangeRemoved(0, oldSize)
        noResultsFoundTextView.visibility = View.GONE
    }

    // region Data Management

    private fun fetchData() {
        // The query runs off the main thread and the result is handled on the main thread. Err
        // shows the reload tile, and Okay replaces the list. The shimmer stops in every case,
        // including a result that is neither Err nor Okay.
        backgroundThenMain(background = {
            DeviceListQuery(
                filter = DeviceListFilter(
                    locationID = locationId
                )
            ).getDeviceList()
        }, main = { result ->
            if (result is Err) {
                handleOnFailedFetchData()
            } else if (result is Okay) {
                // The old rows are removed and notified first, and the new rows are then inserted
                // at 0, so the adapter never sees a size that does not match the list.
                val oldSize = items.size
                items.removeAll {
                    true
                }
                recyclerView.adapter?.notifyItemRangeRemoved(0, oldSize)
                // Items are sorted by titleText, so "Badge 2 - Wrist" comes before "Badge 7 -
                // Chest". A DeviceListItem's displayName becomes the tile's displayName, which is
                // later passed on as the badge name.
                items.addAll(0,
                    result.data.map {
                        SimpleContentTileItem(it.id, it.badgeTitleText(), it.displayName)
                    }.sortedWith(compareBy { it.titleText })
                )
                recyclerView.adapter?.notifyItemRangeInserted(0, items.size)
                // Show No Data view if items is empty
                noDataTextView.visibility = if (items.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            shimmerLayout.stopShimmerAnimation()
            shimmerLayout.visibility = View.GONE
        })
    }

    /**
     * This resets the failure and empty indicators before fetching. fetchData decides afterwards
     * which of them, if any, to show again.
     */
    private fun reloadData() {
        shimmerLayout.startShimmerAnimation()
        shimmerLayout.visibility = View.VISIBLE

        reloadTile.visibility = View.GONE
        noDataTextView.visibility = View.GONE
        fetchData()
    }

    private fun handleOnFailedFetchData() {
        // The reload tile only appears here, and the next reloadData hides it again.
        reloadTile.visibility = View.VISIBLE
    }

    // endregion

    // region Search

    private fun search() {
        // Filters only the items already loaded; a later reload does not refresh shown results.
        // For example, " ches " trims to "ches" and matches "Badge 7 - Chest". An empty query
        // hides the results and restores the search icon but leaves isSearching unchanged.
        main {
            val searchQuery = searchEditText.text.toString().trim()
            val oldSize = searchResultItems.size
            searchResultItems.removeAll {
                true
            }
            searchResultView.adapter?.notifyItemRangeRemoved(0, oldSize)
            if (searchQuery.isNotEmpty()) {
                searchResultView.visibility = View.VISIBLE
                searchResultItems.addAll(
                    items.filter {
                        it.titleText.trim().contains(searchQuery, ignoreCase = true)
                    })
                searchResultView.adapter?.notifyItemRangeInserted(0, searchResultItems.size)
                noResultsFoundTextView.visibility = if (searchResultItems.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                searchResultView.visibility = View.GONE
                searchEditText.setText("")
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0, com.velritra.instadose.ui.R.drawable.ic_small_search,
                    0
                )
            }
        }
    }

    // endregion

    // region Router Helpers

    private fun showBadgeInfoFragmentWith(badge: SimpleContentTileItem) {
        // When a container id was given, the info fragment goes into that container through the
        // parent's child manager. If there is no parent fragment, the helper gets null and nothing
        // opens. Otherwise the fragment goes into this fragment's own childFragmentContainer.
        if (childFragmentContainerId != null) {
            showBadgeInfoFragmentUsing(
                fragmentManager = parentFragment?.childFragmentManager,
                badgeId = badge.id,
                badgeName = badge.displayName,
                containerId = childFragmentContainerId!!,
                isBackBarShown = true
            )
        } else {
            showBadgeInfoFragmentUsing(
                fragmentManager = childFragmentManager,
                badgeId = badge.id,
                badgeName = badge.displayName,
                containerId = R.id.childFragmentContainer,
                isBackBarShown = true
            )
        }
    }

    // remove all the stuff up until the until count
    private fun clearFragmentManager(
        fragmentManager: FragmentManager? = parentFragment?.childFragmentManager,
        until: Int = 0
    ): Boolean {
        // Returns false when the manager is null or its back stack is empty. Otherwise it pops
        // count minus until entries. For example, 3 entries with until 1 leads to two pops.
        val count = fragmentManager?.backStackEntryCount ?: 0
        if (count == 0) {
            return false
        }
        clearBackStack(count, until, fragmentManager)
        return true
    }

    /**
     * The count is read once and decremented per step instead of being re-read, because
     * popBackStack only queues the pop and backStackEntryCount does not drop until the pops run.
     */
    private fun clearBackStack(count: Int, until: Int, fragmentManager: FragmentManager?): Int {
        if (count == until) {
            return until
        }
        fragmentManager?.popBackStack()
        return clearBackStack(count - 1, until, fragmentManager)
    }

    /**
     * Without an id, the fragment gets no arguments and childFragmentContainerId stays null.
     */
    companion object {
        /**
         * Creates new instance of [BadgesFragment].
         * @param childFragmentContainerId ID of the container to use for the ChildFragment.
         * @return A new instance of fragment [BadgesFragment].
         */
        @JvmStatic
        fun newInstance(childFragmentContainerId: Int? = null) =
            if (childFragmentContainerId != null) {
                BadgesFragment().apply {
                    arguments = Bundle(1).apply {
                        putInt("com.velritra.instadose.badgeinfo.BADGES_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA", childFragmentContainerId)
                    }
                }
            } else {
                BadgesFragment()
            }
    }
}
