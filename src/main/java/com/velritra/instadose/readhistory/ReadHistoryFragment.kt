/*
 * Lists past dose readings for a user, location, period or device, as given in the fragment's
 * arguments. `onCreate` reads those arguments and builds a key for the file-level in-memory cache.
 * `onViewCreated` wires the views, then `setupComponents` fills `items` from the cache with a
 * trailing placeholder row before `fetchReadHistory` queries the report. On success, `items` is
 * cleared and refilled from the report, and the adapter is notified. On failure, the reload tile
 * is shown, and `reloadData` retries. `onDestroy` writes the first five items back under the same
 * key, so the next fragment built with the same arguments starts with those rows instead of a full
 * shimmer.
 */
package com.velritra.instadose.readhistory

import com.velritra.instadose.ui.ReadHistoryContentTileItem
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.apiclient.soap.report.ReadingHistoryReportQuery
import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.core.models.DateFormatter
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.ReadingHistoryReportFilter
import io.supercharge.shimmerlayout.ShimmerLayout
import java.util.Date

// In-memory cache of read history items.
val inMemoryReadHistoryItems: MutableMap<String, List<ReadHistoryContentTileItem>> = mutableMapOf()

/**
 * Empties the cache for every key. Fragments created afterwards start with the shimmer until their
 * fetch completes.
 */
fun clearReadHistoryInMemoryData() {
    inMemoryReadHistoryItems.clear()
}

/**
 * A [Fragment] subclass used to display a list of read history items (completed reads).
 *
 */
internal class ReadHistoryFragment : Fragment() {

    /**
     * Read with `getInt`, which gives 0 when the key is absent. `newInstance` always puts it. It
     * is handed to the detail navigation as the target container.
     */
    private var childFragmentContainerId: Int? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var shimmerLayout: ShimmerLayout
    private lateinit var reloadTile: View
    private lateinit var noRecordFoundTextView: TextView
    /**
     * Assigned only inside the `arguments` block in `onCreate`, so it stays uninitialised when the
     * fragment has no arguments.
     */
    private lateinit var userId: String
    private var locationId = ""
    private var beginPeriod: Date? = null
    private var endPeriod: Date? = null
    private var deviceId = ""
    /**
     * True for a single user's history. It picks the read-type subtitle over the person's name and
     * is also passed on when an item is opened.
     */
    private val hasUserId get() = userId.isNotEmpty()
    /**
     * The list handed to the adapter. `fetchReadHistory` and `reloadData` change it in place and
     * then call the adapter's notify methods.
     */
    private var items: MutableList<ReadHistoryContentTileItem> = mutableListOf() // TODO: make Read history ListAdapter
    /**
     * Cache key for this set of arguments, fixed in `onCreate` and used by `setupComponents` and
     * `onDestroy`.
     */
    private var inMemoryDataKey: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getString("com.velritra.instadose.readhistory.USER_ID_BUNDLE_EXTRA", "")
            childFragmentContainerId = it.getInt("com.velritra.instadose.readhistory.READ_HISTORY_CHILD_FRAGMENT_CONTAINER_ID")
            locationId = it.getString("com.velritra.instadose.readhistory.READ_HISTORY_LOCATIOND_ID_BUNDLE_EXTRA", "")
            // API 33 and later use the typed `getSerializable`, and older releases use a safe
            // cast. Either way, a period that `newInstance` did not put comes back as null.
            beginPeriod = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("com.velritra.instadose.readhistory.READ_HISTORY_BEGIN_PERIOD_BUNDLE_EXTRA", Date::class.java)
                } else {
                    it.getSerializable("com.velritra.instadose.readhistory.READ_HISTORY_BEGIN_PERIOD_BUNDLE_EXTRA") as? Date
                }
            endPeriod = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("com.velritra.instadose.readhistory.READ_HISTORY_END_PERIOD_BUNDLE_EXTRA", Date::class.java)
                } else {
                    it.getSerializable("com.velritra.instadose.readhistory.READ_HISTORY_END_PERIOD_BUNDLE_EXTRA") as? Date
                }
            deviceId = it.getString("com.velritra.instadose.readhistory.READ_HISTORY_DEVICE_ID_BUNDLE_EXTRA", "")
        }

        // Dates and nulls are interpolated with `toString`. For example, user id "u1" with no
        // location, periods or device gives "u1::null:null:". Fragments with identical arguments
        // therefore share one cache entry.
        inMemoryDataKey = "$userId:$locationId:$beginPeriod:$endPeriod:$deviceId"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_read_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView)
        shimmerLayout = view.findViewById(R.id.shimmerLayout)
        noRecordFoundTextView = view.findViewById(R.id.noRecordFoundTextView)

        val backableTopBar = view.findViewById<ConstraintLayout>(R.id.backableTopBar)
        val backButton = backableTopBar.findViewById<Button>(com.velritra.instadose.ui.R.id.backButton)
        val titleTextView = backableTopBar.findViewById<TextView>(com.velritra.instadose.ui.R.id.titleTextView)

        reloadTile = view.findViewById(R.id.reloadTile)
        val tapToReloadButton = reloadTile.findViewById<Button>(com.velritra.instadose.ui.R.id.tapToReloadButton)
        tapToReloadButton.setOnClickListener {
            reloadData()
        }

        titleTextView.text = resources.getString(R.string.read_history_text)
        backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // `setupComponents` must run first so the adapter exists before the fetch callback
        // notifies it.
        setupComponents()
        fetchReadHistory()
    }

    /**
     * Seeds `items` from the cache and attaches the adapter, layout manager and divider. It then
     * either starts the shimmer (no cached rows) or hides it.
     */
    private fun setupComponents() {
        // Without a context it returns before the adapter is set. The later `adapter?.notify`
        // calls then do nothing.
        val context = this.context ?: return

        // An empty cached list is treated the same as no entry.
        inMemoryReadHistoryItems[inMemoryDataKey]
            ?.takeIf { it.isNotEmpty() }
            ?.let { items.addAll(it) }

        // Cached rows get a placeholder entry after them, marked by its fixed id, so a loading row
        // sits below the stale data while the fetch runs.
        if (items.isNotEmpty()) {
            items.add(
                ReadHistoryContentTileItem("com.velritra.instadose.readhistory.PLACEHOLDER_ITEM_ID")
            )
        }
        val adapter = ReadHistoryActivityAdapter(items)
        adapter.onSelectItem = { _, item ->
            showReadHistoryDetailFragmentUsing(
                fragmentManager,
                childFragmentContainerId,
                item,
                hasUserId
            )
        }

        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        val dividerItemDecoration = object : DividerItemDecoration(context,
            linearLayoutManager.orientation) {}
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, com.velritra.instadose.ui.R.drawable.list_divider)!!)
        recyclerView.addItemDecoration(dividerItemDecoration)
        // With no item animator, the clear-then-insert in `fetchReadHistory` redraws without
        // change animations.
        recyclerView.itemAnimator = null

        // Using shimmer animation for when we have no data
        if (items.isEmpty()) {
            shimmerLayout.startShimmerAnimation()
        } else {
            shimmerLayout.visibility = View.GONE
        }
    }

    /**
     * Caches at most the first five entries, as copies. For example, twelve fetched rows store
     * rows one to five, and the next `setupComponents` shows those five plus a placeholder.
     */
    override fun onDestroy() {
        inMemoryReadHistoryItems[inMemoryDataKey] = items.take(5).map { it.copy() }

        super.onDestroy()
    }

    /**
     * Builds a report filter from the arguments, runs the query in the background, and then maps
     * the report's rows into tile items on the main thread.
     */
    private fun fetchReadHistory() {
        backgroundThenMain({
            val readHistoryReportFilter = ReadingHistoryReportFilter()
            // Only non-empty ids and non-null periods are set. Any field left unset keeps the
            // `ReadingHistoryReportFilter` default.
            if (this.userId.isNotEmpty()) {
                readHistoryReportFilter.userID = this.userId
            }
            if (this.locationId.isNotEmpty()) {
                readHistoryReportFilter.locationID = this.locationId
            }
            this.endPeriod?.let { readHistoryReportFilter.periodEnd = it }
            this.beginPeriod?.let { readHistoryReportFilter.periodBegin = it }
            if (this.deviceId.isNotEmpty()) {
                readHistoryReportFilter.deviceID = this.deviceId
            }

            return@backgroundThenMain ReadingHistoryReportQuery(filter = readHistoryReportFilter)
                .getReadingHistoryReport()
        }) { result ->
            when (result) {
                is Err -> {
                    // Runs the failure handling first, then removes the shimmer, so the reload
                    // tile is left on screen.
                    handleOnFailedToFetchData()
                    shimmerLayout.stopShimmerAnimation()
                    shimmerLayout.visibility = View.GONE
                }
                is Okay -> {
                    val dateFormatter = DateFormatter("yyyy-MM-dd h:mm a")
                    val readingHistory = result.data
                    val newData = readingHistory.items.map {
                        // For a single user, the subtitle is the read type. Otherwise it is the
                        // first and last names with empty parts dropped: first name "A" with an
                        // empty last name gives "A".
                        val personName = when {
                            // If user profile, subtitle is the read type
                            // If managing account, subtitle is the persons name
                            hasUserId -> if (it.isCalendarRead) "Calendar read" else "Manual read"
                            else -> listOf(it.userFirstName, it.userLastName).filter { s -> s.isNotEmpty() }.joinToString(" ")
                        }
                        // An anomaly's type text replaces the dose as the headline. Otherwise the
                        // deep dose is shown with the report-wide unit, so every row uses the same
                        // unit.
                        val headline = when {
                            // If the item has an anomaly, show the anomaly text
                            // Otherwise the deep dose with its unit
                            it.hasAnomaly -> it.anomalyType
                            // TODO: better handling of units
                            else -> "${it.doseDeep} ${readingHistory.doseUnitOfMeaure}"
                        }
                        // Joins the person text and body region with " - ", skipping empty parts.
                        // For example, "Manual read" with region "R" gives "Manual read - R", and
                        // an empty region gives just "Manual read".
                        val subheadline = listOf(personName, it.bodyRegion).filter { s -> s.isNotEmpty() }
                            .joinToString(" - ")

                        // A date that cannot be formatted shows as an empty string rather than
                        // failing the whole row.
                        val exposureDateLocal = dateFormatter.toDateString(it.exposureDateLocal) ?: ""
                        // Positional order: id, date, subtitle, headline, eye, shallow and deep
                        // doses, unit, anomaly flag, calendar flag.
                        ReadHistoryContentTileItem(
                            it.id,
                            exposureDateLocal,
                            subheadline,
                            headline,
                            it.doseEye,
                            it.doseShallow,
                            it.doseDeep,
                            readingHistory.doseUnitOfMeaure,
                            it.hasAnomaly,
                            it.isCalendarRead
                        )
                    }

                    // Measured before the list is cleared. A list holding only the placeholder
                    // counts as empty.
                    val isEmpty = items.filter { it.id != "com.velritra.instadose.readhistory.PLACEHOLDER_ITEM_ID" }.isEmpty()

                    // We will update UI on each call
                    items.clear()
                    // Clearing removes the cached rows and the placeholder. The fresh rows never
                    // include a placeholder, so the loading row disappears after a successful
                    // fetch.
                    recyclerView.adapter?.notifyDataSetChanged()

                    if (newData.isNotEmpty()) {
                        items.addAll(newData)
                        // +1 is to get to the placeholder
                        // +1 is to get to the padding bottom
                        recyclerView.adapter?.notifyItemRangeInserted(
                            0,
                            items.size + 1 + 1
                        )
                    }

                    shimmerLayout.stopShimmerAnimation()
                    shimmerLayout.visibility = View.GONE

                    // The "no record found" view appears only when nothing was shown before the
                    // fetch and nothing came back. An empty result that replaces cached rows just
                    // leaves the list empty.
                    val isNowEmpty = items.isEmpty()

                    if (isEmpty && isNowEmpty) {
                        showEmptyView()
                    }
                }
            }
        }
    }

    /**
     * Retries after a failure. When rows are on screen, a loading row is appended and the list is
     * made visible again. Otherwise the full shimmer is shown. Any earlier empty view is hidden
     * before fetching.
     */
    private fun reloadData() {
        this.reloadTile.visibility = View.GONE
        if (items.isNotEmpty()) {
            val placeholder =
                items.firstOrNull { it.id == "com.velritra.instadose.readhistory.PLACEHOLDER_ITEM_ID" }
            if (placeholder == null) {
                items.add(
                    ReadHistoryContentTileItem("com.velritra.instadose.readhistory.PLACEHOLDER_ITEM_ID")
                )
                // Runs only when cached or fetched rows exist but no placeholder does, so a reload
                // shows the loading row below them instead of the full shimmer. The header comes
                // first, so the new last item sits at position items.size.
                recyclerView.adapter?.notifyItemRangeInserted(items.size, 1)
            }
            // Reverses the INVISIBLE set by `handleOnFailedToFetchData`.
            this.recyclerView.visibility = View.VISIBLE
        } else {
            this@ReadHistoryFragment.shimmerLayout.visibility = View.VISIBLE
            this@ReadHistoryFragment.shimmerLayout.startShimmerAnimation()
        }
        hideEmptyView()
        fetchReadHistory()
    }

    /**
     * Always shows the reload tile. The list is made INVISIBLE, keeping its layout space, only
     * when it holds entries; an empty list is left as it is.
     */
    private fun handleOnFailedToFetchData() {
        this.reloadTile.visibility = View.VISIBLE
        if (items.isEmpty()) {
            return
        }
        this.recyclerView.visibility = View.INVISIBLE
    }

    private fun hideEmptyView() {
        noRecordFoundTextView.visibility = View.GONE
    }

    private fun showEmptyView() {
        noRecordFoundTextView.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param userId The user ID to show the report for.
         *
         * @return A new instance of fragment ReadHistoryFragment.
         */
        @JvmStatic
        fun newInstance(
            userId: String = "",
            containerId: Int,
            locationId: String = "",
            beginPeriod: Date? = null,
            endPeriod: Date? = null,
            deviceId: String = ""
        ) =
            ReadHistoryFragment().apply {
                // The strings and the container id are always put, so empty defaults reach
                // `onCreate` as empty strings. The periods are put only when non-null, so a
                // missing period reads back as null.
                arguments = Bundle().apply {
                    putString("com.velritra.instadose.readhistory.USER_ID_BUNDLE_EXTRA", userId)
                    putInt("com.velritra.instadose.readhistory.READ_HISTORY_CHILD_FRAGMENT_CONTAINER_ID", containerId)
                    putString("com.velritra.instadose.readhistory.READ_HISTORY_LOCATIOND_ID_BUNDLE_EXTRA", locationId)
                    putString("com.velritra.instadose.readhistory.READ_HISTORY_DEVICE_ID_BUNDLE_EXTRA", deviceId)
                    beginPeriod?.let { putSerializable("com.velritra.instadose.readhistory.READ_HISTORY_BEGIN_PERIOD_BUNDLE_EXTRA", it) }
                    endPeriod?.let { putSerializable("com.velritra.instadose.readhistory.READ_HISTORY_END_PERIOD_BUNDLE_EXTRA", it) }
                }
            }
    }
}
