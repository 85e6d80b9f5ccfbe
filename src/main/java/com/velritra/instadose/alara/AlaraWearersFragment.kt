/*
 * Lists the wearers for one location and ALARA classification, offers name search over that list,
 * and opens a limit detail page for a tapped wearer. On view creation it shows cached rows or
 * shimmer placeholders. It then fetches fresh rows in the background and replaces the list on the
 * main thread. A failed fetch drops the placeholders and shows a reload tile. Two adapters share
 * this fragment's lists: items backs the main list, and searchResultItems backs the overlay that
 * search() refills by filtering items. isSearching turns on when the search field is touched and
 * off in endSearching(), which the hosting activity calls on system back.
 */
package com.velritra.instadose.alara

import com.velritra.instadose.core.models.AlaraLevelClassification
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
import com.velritra.instadose.ui.CustomEditText
import com.velritra.instadose.ui.hideKeyboardFrom

/**
 * Converts a classification to the numeric level used for the cache key and the fetch call. YELLOW
 * gives 1 and RED gives 2, while null and GREEN both give -1 and so share one cache entry and
 * fetch parameter.
 */
fun convertToLevelWith(alaraLevelClassification: AlaraLevelClassification?): Int {
    return when (alaraLevelClassification) {
        null -> -1
        AlaraLevelClassification.YELLOW -> 1
        AlaraLevelClassification.RED -> 2
        else -> -1
    }
}

class AlaraWearersFragment : Fragment() {
    private lateinit var reloadTile: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var searchResultView: RecyclerView
    private lateinit var noResultsFoundTextView: TextView
    private lateinit var searchEditText: CustomEditText

    /**
     * The activity's back handler reads this flag to decide whether back should end the search
     * instead of leaving the screen.
     */
    val isSearchingWearer: Boolean
        get() {
            return isSearching
        }

    private var locationId: String = ""
    private var name: String = ""
    private var classification: AlaraLevelClassification? = null
    /**
     * This is the container where the detail page is added. Bundle.getInt returns 0 when the key
     * is absent, so after onCreate with arguments it is never null.
     */
    private var childFragmentContainerId: Int? = null
    /**
     * Both real rows and placeholder rows live in this list. The adapter holds this same list, so
     * every change to it needs a matching notify call.
     */
    private val items = mutableListOf<AlaraWearerDisplayItem>()
    private val searchResultItems = mutableListOf<AlaraWearerDisplayItem>()
    private var isSearching: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // These literal keys equal the values of the ALARA_LEVEL_* constants and must stay
            // identical to the ones written in newInstance.
            locationId = it.getString("com.velritra.instadose.alaralevel.locationId", "")
            classification =
                it.getSerializable("com.velritra.instadose.alaralevel.classification") as? AlaraLevelClassification
            childFragmentContainerId =
                it.getInt("com.velritra.instadose.alara.ALARA_LEVEL_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA")
            name = it.getString("com.velritra.instadose.alara.ALARA_LEVEL_NAME_BUNDLE_EXTRA", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_alara_wearers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reloadTile = view.findViewById<View>(R.id.reloadTile)
        recyclerView = view.findViewById(R.id.recyclerView)
        searchResultView = view.findViewById(R.id.searchResultView)
        noResultsFoundTextView = view.findViewById(R.id.noResultsFoundTextView)
        searchEditText = view.findViewById(R.id.searchEditText)

        // back button
        val topBarView: View = view.findViewById(R.id.backableTopBar)
        val backButton = topBarView.findViewById<Button>(com.velritra.instadose.ui.R.id.backButton)
        topBarView.findViewById<TextView>(R.id.titleTextView).text = name
        backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Positions from this adapter index into items, and a tap opens the detail page for that
        // row.
        val adapter = AlaraWearersFragmentAdapter(items)
        adapter.onSelectItem = { _, position ->
            showAlaraLimitDetailAt(position)
        }

        val layoutManager = LinearLayoutManager(view.context)
        val decoration = DividerItemDecoration(view.context, layoutManager.orientation)
        decoration.setDrawable(
            ContextCompat.getDrawable(view.context, com.velritra.instadose.ui.R.drawable.list_divider)!!
        )

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(decoration)

        val searchResultAdapter = AlaraWearersFragmentAdapter(searchResultItems)
        // Positions from the search adapter refer to searchResultItems, so that list is passed in
        // place of the default items.
        searchResultAdapter.onSelectItem = { _, position ->
            showAlaraLimitDetailAt(position, searchResultItems)
        }

        val searchResultLayoutManager = LinearLayoutManager(view.context)
        // This decoration takes the main list's orientation, and both lists use a default vertical
        // LinearLayoutManager, so they match.
        val searchResultDecoration =
            DividerItemDecoration(view.context, layoutManager.orientation)
        searchResultDecoration.setDrawable(
            ContextCompat.getDrawable(view.context, com.velritra.instadose.ui.R.drawable.list_divider)!!
        )

        searchResultView.layoutManager = searchResultLayoutManager
        searchResultView.adapter = searchResultAdapter
        searchResultView.addItemDecoration(searchResultDecoration)
        // With no item animator, clearing and refilling the results in one pass swaps the rows
        // without animation.
        searchResultView.itemAnimator = null

        searchEditText.isLongClickable = false

        // The keyboard's search action hides the keyboard, drops focus from the field and runs the
        // search, and returning true consumes the action.
        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboardFrom(activity)
                // Temporarily disable focus and cursor, then re-enable them immediately afterwards
                searchEditText.isCursorVisible = false
                // Turning focusability off clears the field's focus, and turning it back on right
                // away lets the user tap the field again.
                searchEditText.isFocusable = false
                searchEditText.isFocusableInTouchMode = false
                searchEditText.isCursorVisible = true
                searchEditText.isFocusable = true
                searchEditText.isFocusableInTouchMode = true
                search()
                return@setOnEditorActionListener true
            }
            false
        }
        searchEditText.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                // A tap counts as a hit on the end icon when its x lies within the icon's width
                // plus 24dp of the field's right edge. For example, with right at 1000, an icon
                // width of 48 and 24dp equal to 48 pixels, the threshold is 904.
                val xPos = motionEvent.rawX
                if (xPos
                    >= searchEditText.right - searchEditText.compoundDrawables[2].bounds.width() -
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        24F,
                        resources.displayMetrics
                    ) && isSearching
                ) {
                    // The end icon clears the search only while search mode is active, and outside
                    // search mode the tap falls through to the code below.
                    endSearching()
                    return@setOnTouchListener true
                }
                // Any other finished touch switches the end icon to the clear icon and enters
                // search mode. Returning false lets the EditText still handle the touch for focus
                // and cursor.
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    com.velritra.instadose.ui.R.drawable.ic_icon_small_x,
                    0
                )
                isSearching = true
            }
            false
        }
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })
        // Handle onBack keyboard press
        searchEditText.setOnEditTextImeBackListener {
            // Temporarily disable focus and cursor, then re-enable them immediately afterwards
            searchEditText.isCursorVisible = false
            searchEditText.isFocusable = false
            searchEditText.isFocusableInTouchMode = false
            searchEditText.isCursorVisible = true
            searchEditText.isFocusable = true
            searchEditText.isFocusableInTouchMode = true
            // Closing the keyboard with back also runs the search with the current text.
            search()
        }

        reloadTile.findViewById<Button>(com.velritra.instadose.ui.R.id.tapToReloadButton).setOnClickListener {
            // The five placeholders go at the top and only that range is announced before the
            // refetch.
            addPlaceholders(5, PlaceholderPosition.TOP)
            recyclerView.adapter?.notifyItemRangeInserted(0, 5)
            hideReloadTile()
            reloadData()
        }

        startReload()
    }

    private fun startReload() {
        // The cache is keyed by location and numeric level, so every classification that converts
        // to -1 reads the same entry.
        val key = inMemoryAlaraWearerDisplayItemsKey(locationId, convertToLevelWith(classification))
        val data = inMemoryAlaraWearerDisplayItems[key]
        // A missing or empty cache shows five placeholder rows. Otherwise the cached rows show
        // with one trailing placeholder while fresh data loads.
        if (data == null || data.isEmpty()) {
            addPlaceholders(5, PlaceholderPosition.TOP)
        } else {
            items.addAll(data)
            addPlaceholders(1, PlaceholderPosition.BOTTOM)
        }
        // A full refresh is used because the rows may have changed anywhere in the list.
        recyclerView.adapter?.notifyDataSetChanged()
        // The fetch runs even when cached rows are shown, so those rows are always replaced once
        // the fetch succeeds.
        reloadData()
    }

    private fun reloadData() {
        backgroundThenMain(
            {
                getAlaraWearerDisplayItems(locationId, convertToLevelWith(classification))
            }
        ) {
            when (it) {
                is Okay -> onSucceededToFetchData(it.data)
                is Err -> onFailedToFetchData()
            }
        }
    }

    /**
     * Removing the placeholders keeps any cached real rows visible under the reload tile.
     */
    private fun onFailedToFetchData() {
        removePlaceholders()
        recyclerView.adapter?.notifyDataSetChanged()
        showReloadTile()
    }

    /**
     * Clearing the list drops the placeholders along with the old rows, so no separate removal is
     * needed on success.
     */
    private fun onSucceededToFetchData(displayItems: List<AlaraWearerDisplayItem>) {
        items.clear()
        items.addAll(displayItems)
        recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun addPlaceholders(count: Int, position: PlaceholderPosition) {
        // A count below 1 adds nothing.
        if (count < 1) return
        // Each placeholder is a separate instance carrying the placeholder id and an empty name.
        val placeHolders = (1..count).map { createAlaraWearerDisplayItePlaceholder() }
        when (position) {
            PlaceholderPosition.TOP -> {
                items.addAll(0, placeHolders)
            }
            PlaceholderPosition.BOTTOM -> {
                items.addAll(placeHolders)
            }
            else -> {}
        }
    }

    private fun removePlaceholders() {
        // Placeholders are matched by their empty name, not by their id, so a real row with an
        // empty name is removed as well.
        items.removeAll { it.wearerName.isEmpty() }
    }

    private fun showReloadTile() {
        reloadTile.visibility = View.VISIBLE
    }

    private fun hideReloadTile() {
        reloadTile.visibility = View.GONE
    }

    private fun showAlaraLimitDetailAt(
        position: Int,
        source: List<AlaraWearerDisplayItem> = items
    ) {
        // The position comes from the adapter. Placeholder tiles have no click listener, so the
        // row here is a real one.
        val item = source[position]
        // The detail page starts with only the name filled in. YELLOW and RED map to a limit
        // level, while GREEN or null pass null, so no dose is highlighted. The Boolean result is
        // ignored.
        showAlaraLimitDetailFragmentUsing(
            parentFragmentManager,
            childFragmentContainerId,
            item.userId,
            AlaraLimitDetailFragment.DisplayItem(
                assigneeNameText = item.wearerName
            ),
            when (item.level) {
                AlaraLevelClassification.YELLOW -> AlaraLimitLevel.YELLOW
                AlaraLevelClassification.RED -> AlaraLimitLevel.RED
                else -> null
            }
        )
    }

    /**
     * This method is public because the activity calls it on back. It returns early when the
     * fragment is not attached, since the views and the activity may be unavailable.
     */
    fun endSearching() {
        if (!isAdded) return
        hideKeyboardFrom(activity)

        // Temporarily disable focus and cursor, then re-enable them immediately afterwards
        searchEditText.isCursorVisible = false
        searchEditText.isFocusable = false
        searchEditText.isFocusableInTouchMode = false
        searchEditText.isCursorVisible = true
        searchEditText.isFocusable = true
        searchEditText.isFocusableInTouchMode = true

        // Search mode is reset by clearing the text, restoring the search icon, hiding the overlay
        // and clearing the flag.
        searchEditText.setText("")
        searchEditText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            com.velritra.instadose.ui.R.drawable.ic_small_search,
            0
        )
        searchResultView.visibility = View.GONE
        isSearching = false

        // The size is taken before clearing so that the removal notice covers the old range. For
        // example, three results give notifyItemRangeRemoved(0, 3).
        val sizeBeforeClearing = searchResultItems.size
        val clearSearchResultWearersFilter: (AlaraWearerDisplayItem) -> Boolean = { true }
        searchResultItems.removeAll(clearSearchResultWearersFilter)
        searchResultView.adapter?.notifyItemRangeRemoved(0, sizeBeforeClearing)
        noResultsFoundTextView.visibility = View.GONE
    }

    private fun search() {
        main {
            // Matching is a case-insensitive substring test on the trimmed wearer name. For
            // example, "ann" matches "Joanne". Placeholder rows have empty names, so they never
            // match a non-empty query.
            val query = searchEditText.text.toString().trim()
            val sizeBeforeClearing = searchResultItems.size
            val clearSearchResultWearersFilter: (AlaraWearerDisplayItem) -> Boolean = { true }
            searchResultItems.removeAll(clearSearchResultWearersFilter)
            searchResultView.adapter?.notifyItemRangeRemoved(0, sizeBeforeClearing)
            // An empty query hides the overlay and restores the search icon, but isSearching is
            // left unchanged.
            if (query.isEmpty()) {
                searchResultView.visibility = View.GONE
                searchEditText.setText("")
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    com.velritra.instadose.ui.R.drawable.ic_small_search,
                    0
                )
            } else {
                searchResultView.visibility = View.VISIBLE
                val filter: (AlaraWearerDisplayItem) -> Boolean = {
                    it.wearerName.trim().contains(query, true)
                }
                searchResultItems.addAll(
                    items.filter(filter)
                )
                // The new results are announced as one insertion starting at 0, because the list
                // was emptied just above.
                searchResultView.adapter?.notifyItemRangeInserted(0, searchResultItems.size)
                noResultsFoundTextView.visibility =
                    if (searchResultItems.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    companion object {
        /**
         * newInstance writes the same literal keys that onCreate reads back.
         */
        fun newInstance(
            containerId: Int,
            locationId: String,
            classification: AlaraLevelClassification,
            name: String
        ) =
            AlaraWearersFragment().apply {
                arguments = Bundle().apply {
                    putString("com.velritra.instadose.alaralevel.locationId", locationId)
                    putInt(
                        "com.velritra.instadose.alara.ALARA_LEVEL_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA",
                        containerId
                    )
                    putSerializable("com.velritra.instadose.alaralevel.classification", classification)
                    putString("com.velritra.instadose.alara.ALARA_LEVEL_NAME_BUNDLE_EXTRA", name)
                }
            }
    }
}
