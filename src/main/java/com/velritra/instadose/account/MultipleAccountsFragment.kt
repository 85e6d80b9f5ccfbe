/*
 * Shows the accounts an admin can reach as account headers, each followed by its locations, and
 * lets the user pick a location and search the list. Fetched data goes into items, which the main
 * adapter shares by reference. On destroy it is copied into the file-level inMemoryItems so the
 * next instance can show it at once. The chosen location lives in the file-level
 * selectedLocationId and selectedLocationName, which outlive any instance until
 * clearAccountInMemoryData runs. Search copies matches into searchResultItems for a second list,
 * and a tap in either list updates the selection and broadcasts it.
 */
package com.velritra.instadose.account

import com.velritra.instadose.core.models.initialLocationId
import com.velritra.instadose.core.models.initialLocationName
import com.velritra.instadose.ui.MultipleAccountsTileItem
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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.concurrency.main
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.ui.CustomEditText
import com.velritra.instadose.ui.MultipleAccountsContentTileItem
import com.velritra.instadose.ui.MultipleAccountsSectionHeaderTileItem
import com.velritra.instadose.ui.hideKeyboardFrom
import io.supercharge.shimmerlayout.ShimmerLayout

/**
 * Internal use only
 */
internal var selectedLocationId = ""

/**
 * Internal use only
 */
internal var selectedLocationName = ""

/**
 * Internal use only
 */
internal val inMemoryItems = mutableListOf<MultipleAccountsTileItem>()

/**
 * Resets the selection and the cached list shared by all instances, so the next onCreate falls
 * back to the default location and starts from an empty list.
 */
fun clearAccountInMemoryData() {
    selectedLocationId = ""
    selectedLocationName = ""
    inMemoryItems.clear()
}

/**
 * Selected location name, or the default one when none is selected
 */
fun selectedLocationName() = if (selectedLocationName.isEmpty()) {
    defaultSelectedLocationName()
} else {
    selectedLocationName
}

fun defaultSelectedLocationID() = initialLocationId()

fun defaultSelectedLocationName() = initialLocationName()

class MultipleAccountsFragment : Fragment() {

    // Set by the first tap on the search field and cleared by endSearching; while it is true, a
    // tap on the trailing icon ends the search.
    private var isSearching = false

    private lateinit var recyclerView: RecyclerView
    private lateinit var searchEditText: CustomEditText
    private lateinit var shimmerLayout: ShimmerLayout
    private lateinit var reloadTile: View
    private lateinit var searchResultView: RecyclerView
    private lateinit var noResultsFoundTextView: TextView

    // Header and content tiles in display order. The main adapter keeps this same list object, so
    // it is only changed in place and never reassigned.
    private var items: MutableList<MultipleAccountsTileItem> = ArrayList()
    // Current search matches, held by reference by the search adapter in the same way.
    private val searchResultItems: MutableList<MultipleAccountsTileItem> = ArrayList()

    fun isSearchingAccounts(): Boolean {
        return isSearching
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fall back to the default selected location
        if (selectedLocationId.isEmpty()) {
            // Only an empty value falls back to the default, so a selection made by an earlier
            // instance is kept and restored tiles stay correctly marked.
            selectedLocationId = defaultSelectedLocationID()
        }
        if (selectedLocationName.isEmpty()) {
            selectedLocationName = defaultSelectedLocationName()
        }

        // Items cached by a destroyed instance are shown at once, and fetchData later replaces
        // them.
        if (!inMemoryItems.isEmpty()) {
            items.addAll(inMemoryItems)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_multiple_accounts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context
        recyclerView = view.findViewById(R.id.recyclerView)
        searchResultView = view.findViewById(R.id.searchResultView)
        searchEditText = view.findViewById(R.id.searchEditText)
        shimmerLayout = view.findViewById(R.id.shimmerLayout)
        reloadTile = view.findViewById(R.id.reloadTile)

        context?.let {
            reloadTile.setBackgroundColor(ContextCompat.getColor(it, com.velritra.instadose.ui.R.color.bg_light))
        }
        noResultsFoundTextView = view.findViewById(R.id.noResultsFoundTextView)
        reloadTile.findViewById<Button>(com.velritra.instadose.ui.R.id.tapToReloadButton).setOnClickListener {
            reloadData()
        }
        val adapter = MultipleAccountsFragmentAdapter(items)
        val layoutManager = LinearLayoutManager(view.context)
        val dividerItemDecoration =
            DividerItemDecoration(view.context, layoutManager.orientation)

        adapter.onShowUrgentMessage = UrgentMessageHandler(context)

        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(
                view.context,
                com.velritra.instadose.ui.R.drawable.list_divider
            )!!
        )
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.itemAnimator = null

        // The search list gets its own adapter over searchResultItems, with the same divider and
        // tap handling as the main list.
        val searchAdapter = MultipleAccountsFragmentAdapter(searchResultItems)
        val searchLayoutManager = LinearLayoutManager(view.context)
        val searchDividerItemDecoration =
            DividerItemDecoration(view.context, layoutManager.orientation)

        searchAdapter.onShowUrgentMessage = UrgentMessageHandler(context)

        searchDividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(
                view.context,
                com.velritra.instadose.ui.R.drawable.list_divider
            )!!
        )
        searchResultView.layoutManager = searchLayoutManager
        searchResultView.adapter = searchAdapter
        searchResultView.addItemDecoration(searchDividerItemDecoration)
        searchResultView.itemAnimator = null

        searchEditText.isLongClickable = false
        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboardFrom(activity)
                // Turning focusability off and back on drops focus and the cursor from the field
                // while leaving it usable for the next tap. The IME back handler and endSearching
                // use the same sequence.
                searchEditText.isCursorVisible = false
                searchEditText.isFocusable = false
                searchEditText.isFocusableInTouchMode = false
                handled = true
                searchEditText.isCursorVisible = true
                searchEditText.isFocusable = true
                searchEditText.isFocusableInTouchMode = true
                search()
            }
            handled
        }

        val right = TypedValue.COMPLEX_UNIT_DIP
        // On finger up, a tap whose raw x lies within the trailing drawable's width plus 24 dp of
        // the field's right edge ends the search, but only while already searching. isSearching is
        // checked before it is set below, so the first tap only enters search mode.
        searchEditText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // A tap on the trailing icon while searching ends the search
                if (event.rawX >= searchEditText.right - searchEditText.compoundDrawables[2]
                        .bounds.width() - TypedValue.applyDimension(
                        right,
                        24F,
                        resources.displayMetrics
                    ) && isSearching
                ) {
                    endSearching()
                    return@setOnTouchListener true
                }
                // Any other tap swaps in the clear icon and marks search as active. Returning
                // false lets the field still handle the touch, so it takes focus and the keyboard
                // as usual.
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    com.velritra.instadose.ui.R.drawable.ic_icon_small_x,
                    0
                )
                isSearching = true
            }
            return@setOnTouchListener false
        }

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        // The back key while the keyboard is up drops focus and runs the search with the current
        // text, just like the search action.
        searchEditText.setOnEditTextImeBackListener {
            searchEditText.isCursorVisible = false
            searchEditText.isFocusable = false
            searchEditText.isFocusableInTouchMode = false
            searchEditText.isCursorVisible = true
            searchEditText.isFocusable = true
            searchEditText.isFocusableInTouchMode = true
            search()
        }

        // The shimmer is hidden at once for non-admins, who never fetch, and when cached items are
        // already shown.
        if (!currentUser.isAdmin || items.isNotEmpty()) {
            shimmerLayout.visibility = View.GONE
        }

        adapter.onTapLocation = {
            onTapLocationWith(it)
        }
        searchAdapter.onTapLocation = {
            onTapLocationWith(it)
        }
        startFetch()
    }

    override fun onDestroy() {
        // The cache is written only when the list has content, so an empty list leaves the
        // previous cache in place. isPrimary is re-stamped from selectedLocationId so the next
        // instance highlights the current selection.
        if (!items.isEmpty()) {
            inMemoryItems.clear()
            inMemoryItems.addAll(items)
            inMemoryItems.forEach {
                if (it is MultipleAccountsContentTileItem) {
                    it.isPrimary = it.id == selectedLocationId
                }
            }
        }
        super.onDestroy()
    }

    private fun startFetch() {
        // Non-admins get no fetch, so their list stays empty.
        if (!currentUser.isAdmin) {
            return
        }
        // With nothing cached, the shimmer runs and the search box stays hidden until data
        // arrives. With cached items, the list and search box show now, and the fetch below
        // refreshes them.
        if (items.isEmpty()) {
            shimmerLayout.startShimmerAnimation()
            searchEditText.visibility = View.GONE
        } else {
            recyclerView.adapter?.notifyItemInserted(0)
            searchEditText.visibility = View.VISIBLE
        }
        fetchData()
    }

    fun endSearching() {
        hideKeyboardFrom(activity)
        searchEditText.isCursorVisible = false
        searchEditText.isFocusable = false
        searchEditText.isFocusableInTouchMode = false
        searchEditText.isCursorVisible = true
        searchEditText.isFocusable = true
        searchEditText.isFocusableInTouchMode = true
        searchEditText.setText("")
        searchEditText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            com.velritra.instadose.ui.R.drawable.ic_small_search,
            0
        )
        searchResultView.visibility = View.GONE
        isSearching = false
        // The count is taken before removal because the range notification must state how many
        // rows disappeared.
        val count = searchResultItems.size
        // Every element matches this predicate, so the list is emptied.
        searchResultItems.removeAll {
            it is MultipleAccountsTileItem
        }
        searchResultView.adapter?.notifyItemRangeRemoved(0, count)
        noResultsFoundTextView.visibility = View.GONE
    }

    private fun onTapLocationWith(id: String) {
        // The old primary tile is cleared first so only one tile stays marked. Search results hold
        // the same objects as items, so a tap in either list updates the same tile.
        items.filterIsInstance<MultipleAccountsContentTileItem>()
            .find { it.id == selectedLocationId }?.isPrimary = false
        selectedLocationId =
            id
        val contentTile =
            items.filterIsInstance<MultipleAccountsContentTileItem>()
                .find { it.id == selectedLocationId }
        contentTile?.isPrimary = true
        // If the id is not in items, the name becomes empty, and selectedLocationName() then
        // reports the default name.
        selectedLocationName = contentTile?.titleText ?: ""
        // Both lists are refreshed because they show the same tile objects.
        recyclerView.adapter?.notifyDataSetChanged()
        searchResultView.adapter?.notifyDataSetChanged()

        // Notify coordinator of tap on location
        notifyOnWillShowLocationInsightsDetailsWith(context, selectedLocationId, selectedLocationName)

    }

    private fun fetchData() {
        backgroundThenMain(
            FetchAccessListInBackground(),
            { result ->
                when (result) {
                    is Err -> {
                        // On failure the current list stays as it is, and the reload tile appears
                        // only when there is nothing to show.
                        handleOnFailedToFetchData()
                    }
                    is Okay -> {
                        // Success replaces the whole list in place. Each account becomes a header
                        // followed by one content tile per location, so two accounts with 2 and 1
                        // locations give five items: H, C, C, H, C.
                        items.removeAll {
                            it is MultipleAccountsTileItem
                        }
                        result.data.forEach {

                            items.add(
                                MultipleAccountsSectionHeaderTileItem(
                                    it.accountId,
                                    it.accountName,
                                    it.wearerCount,
                                    it.isActive,
                                    it.hasPastDueInvoices
                                )
                            )

                            val content = it.locations.map {
                                // isPrimary comes from selectedLocationId, so the current choice
                                // survives the refresh.
                                MultipleAccountsContentTileItem(
                                    it.id,
                                    it.id == selectedLocationId,
                                    it.name,
                                    it.wearerCount,
                                    it.isActive
                                )
                            }
                            items.addAll(content)
                        }
                        recyclerView.adapter?.notifyDataSetChanged()
                        // An empty result hides the search box, since there is nothing to search.
                        searchEditText.visibility =
                            if (items.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                }
                // The shimmer stops on both outcomes.
                shimmerLayout.stopShimmerAnimation()
                shimmerLayout.visibility = View.GONE
            }
        )
    }

    private fun reloadData() {
        // The shimmer returns only when the list is empty; otherwise the current rows stay visible
        // during the retry.
        if (items.isEmpty()) {
            shimmerLayout.visibility = View.VISIBLE
            shimmerLayout.startShimmerAnimation()
        }
        reloadTile.visibility = View.GONE
        fetchData()
    }

    private fun handleOnFailedToFetchData() {
        if (items.isNotEmpty()) {
            return
        }
        reloadTile.visibility = View.VISIBLE
    }

    private fun search() {
        main {
            // Each search starts from an empty result list and rebuilds it from items with the
            // trimmed query. Matching trims titles and ignores case.
            val query = searchEditText.text.toString().trim()
            val count = searchResultItems.size
            searchResultItems.removeAll {
                it is MultipleAccountsTileItem
            }
            searchResultView.adapter?.notifyItemRangeRemoved(0, count)
            if (query.isNotEmpty()) {
                searchResultView.visibility = View.VISIBLE

                // Logic:
                // Case 1: Filter by header titles -> for each header, every one of their content children is in the result
                // Case 2: Filter by content titles -> every header with a content child is in the result, and every matching content
                // is in the result
                // Example: Search results for "acme"
                // A) Header - Acme Inc.
                // B)   Child - Acme 1
                // C)   Child - Acme PC
                // D) Header - Other Co
                // E)   Child - Finance Acme
                // F)   Child - Accounting

                // Case 1: Search "acme inc" should return
                // A) Header - Acme Inc.
                // B.     Child - Acme 1
                // C.     Child - Acme PC

                // Case 2: Search "acme" should return
                // A) Header - Acme Inc
                // B)   Child - Acme 1
                // C)   Child - Acme PC
                // D) Header - Other Co
                // E)   Child - Finance Acme

                // Case 1
                var headerMatched = false
                // This filter keeps state and relies on items being visited in order. A header
                // sets headerMatched from its own title, and the content tiles after it pass while
                // the flag holds, until the next header resets it. For query "other", the Acme
                // Inc. block fails, and Other Co passes with both its children; a matching header
                // without children appears alone.
                val headerPredicate: (MultipleAccountsTileItem) -> Boolean = {
                    if (headerMatched && it is MultipleAccountsContentTileItem) {
                        true
                    } else if (it is MultipleAccountsSectionHeaderTileItem) {
                        headerMatched = it.titleText.trim()
                            .contains(query, ignoreCase = true)
                        headerMatched
                    } else {
                        headerMatched = false
                        false
                    }
                }
                var headerList: MutableList<MultipleAccountsTileItem> = items.filter {
                    headerPredicate.invoke(it)
                }.toMutableList()

                // Content-title matching runs only when no header matched.
                if (headerList.isEmpty()) {
                    // Case 2
                    var lastHeader: MultipleAccountsTileItem? = null
                    val contentPredicate: (MultipleAccountsTileItem) -> Boolean = {
                        if (it is MultipleAccountsContentTileItem) {
                            it.titleText.trim()
                                .contains(query, ignoreCase = true)
                        } else {
                            false
                        }
                    }

                    // Each header is held in lastHeader and added just before its first content
                    // tile. When the next header arrives, a header left last in the result had no
                    // matching child, so it is removed. For "finance" over the sample list, Acme
                    // Inc. is added and then dropped at Other Co, and Other Co is added before the
                    // matching Finance Acme, giving two items.
                    for (item in items) {
                        if (item is MultipleAccountsSectionHeaderTileItem) {
                            val lastResultElement: MultipleAccountsTileItem? = headerList.lastOrNull()
                            if (lastResultElement is MultipleAccountsSectionHeaderTileItem) {
                                headerList.remove(lastResultElement)
                            }
                            lastHeader = item
                            continue
                        } else if (item is MultipleAccountsContentTileItem) {
                            // add header before the appropriate content item
                            if (lastHeader != null) {
                                headerList.add(lastHeader)
                                lastHeader = null
                            }
                            if (contentPredicate.invoke(item)) {
                                headerList.add(item)
                            }
                        }
                    }

                    // The final header gets the same check, since no later header triggers it.
                    val lastElement: MultipleAccountsTileItem? = headerList.lastOrNull()
                    if (lastElement is MultipleAccountsSectionHeaderTileItem) {
                        headerList.remove(lastElement)
                    }


                }
                searchResultItems.addAll(headerList)
                // This range notification covers all new rows, matching the removal notified
                // above.
                searchResultView.adapter?.notifyItemRangeInserted(0, searchResultItems.size)
                noResultsFoundTextView.visibility =
                    if (searchResultItems.isNotEmpty()) View.GONE else View.VISIBLE
            } else {
                // An empty or blank query hides the result list and resets the field to its search
                // icon.
                searchResultView.visibility = View.GONE
                searchEditText.setText("")
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    com.velritra.instadose.ui.R.drawable.ic_small_search,
                    0
                )

            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment MultipleAccountsFragment.
         */
        @JvmStatic
        fun newInstance(): MultipleAccountsFragment {
            return MultipleAccountsFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
