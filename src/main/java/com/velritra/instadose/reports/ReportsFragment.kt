/*
 * Shows the reports for one device, and a tap on a report opens its read history. newInstance
 * packs the device, the assignee and the container id into the arguments, and onCreate copies them
 * into fields. onViewCreated seeds the list from inMemoryReportDisplayItems and builds the adapter
 * over that same mutable list. It then calls fetchData, which runs getReportsDisplayItemWith in
 * the background and replaces the list in the main callback with range notifications. A failed
 * fetch shows the reload tile, whose button calls reloadData to reset the loading views and fetch
 * again.
 */
package com.velritra.instadose.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.readhistory.showReadHistoryFragmentUsing
import com.velritra.instadose.ui.RecyclerViewDivider
import com.velritra.instadose.ui.ReportsContentTileItem

import io.supercharge.shimmerlayout.ShimmerLayout

class ReportsFragment : Fragment() {
    companion object {
        private const val DEVICE_ID_BUNDLE_EXTRA =
            "com.velritra.instadose.reports.DEVICE_ID"
        private const val ASSIGNEE_NAME_BUNDLE_EXTRA =
            "com.velritra.instadose.reports.ASSIGNEE_NAME"
        private const val ASSIGNEE_ID_BUNDLE_EXTRA =
            "com.velritra.instadose.reports.ASSIGNEE_ID"
        private const val REPORTS_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA =
            "com.velritra.instadose.reports.REPORTS_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA"

        /**
         * The values go into the arguments, which the system restores when it recreates the
         * fragment.
         */
        @JvmStatic
        fun newInstance(
            deviceId: String,
            assigneeName: String,
            assigneeId: String,
            childFragmentContainerId: Int) =
            ReportsFragment().apply {
                arguments = Bundle().apply {
                    putString(DEVICE_ID_BUNDLE_EXTRA, deviceId)
                    putString(ASSIGNEE_NAME_BUNDLE_EXTRA, assigneeName)
                    putString(ASSIGNEE_ID_BUNDLE_EXTRA, assigneeId)
                    putInt(
                        REPORTS_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA,
                        childFragmentContainerId)
                }
            }
    }


    /**
     * Stays null when there are no arguments; if arguments exist but lack this key, getInt yields
     * 0.
     */
    private var childFragmentContainerId: Int? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var reloadTile: View
    private lateinit var shimmerLayout: ShimmerLayout
    private var deviceId: String = ""
    private var assigneeName: String = ""
    private var assigneeId: String = ""
    /**
     * This is the same list instance the adapter reads, so every change to it must be followed by
     * a matching notify call.
     */
    private val items: MutableList<ReportsContentTileItem> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            childFragmentContainerId = it.getInt(REPORTS_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA)
            deviceId = it.getString(DEVICE_ID_BUNDLE_EXTRA, "")
            assigneeName = it.getString(ASSIGNEE_NAME_BUNDLE_EXTRA, "")
            assigneeId = it.getString(ASSIGNEE_ID_BUNDLE_EXTRA, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_reports, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recyclerView)
        shimmerLayout = view.findViewById(R.id.shimmerLayout)

        val topBar = view.findViewById<ConstraintLayout>(R.id.backableTopBar)
        val titleTextView = topBar.findViewById<TextView>(com.velritra.instadose.ui.R.id.titleTextView)
        val backButton = topBar.findViewById<Button>(com.velritra.instadose.ui.R.id.backButton)

        titleTextView.text = resources.getString(com.velritra.instadose.ui.R.string.reports_text)
        backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Cached items for this device show at once; fetchData still runs below to refresh them.
        inMemoryReportDisplayItems[deviceId]?.let {
            if (it.isNotEmpty())
                items.addAll(it)
        }

        val adapter = ReportsActivityAdapter(items, "${assigneeName}'s Reports").apply {
            // Opens the read history in the parent fragment's child manager, for the assignee,
            // over the period from the tile's startedOn to its createdOn.
            onSelectItem = { _, item ->
                showReadHistoryFragmentUsing(
                    parentFragment?.childFragmentManager,
                    childFragmentContainerId,
                    userId = assigneeId,
                    beginPeriod = item.startedOn,
                    endPeriod = item.createdOn
                )
            }
        }

        // Without a context the method returns here, so the reload tile is never looked up and no
        // fetch starts.
        context?.run {
            LinearLayoutManager(this).apply {
                recyclerView.layoutManager = this
                recyclerView.adapter = adapter
                recyclerView.addItemDecoration(RecyclerViewDivider(this@run, orientation, style = RecyclerViewDivider.Style.LAST_ITEM))
            }
        } ?: return

        // This must be assigned before fetchData runs, because the failure path reads this
        // lateinit field.
        reloadTile = view.findViewById(R.id.reloadTile)

        val reloadButton = reloadTile.findViewById<Button>(com.velritra.instadose.ui.R.id.tapToReloadButton)
        reloadButton.setOnClickListener {
            reloadData()
        }

        // The shimmer plays only when nothing is cached; when cached items exist it is removed and
        // the list shows while it refreshes.
        if (items.isEmpty()) {
            shimmerLayout.startShimmerAnimation()
        } else {
            shimmerLayout.visibility = View.GONE
        }
        fetchData()
    }

    /**
     * Hides the reload tile and, when there are no items to show, swaps the list for the shimmer
     * before fetching again.
     */
    private fun reloadData() {
        reloadTile.visibility = View.GONE
        if (items.isEmpty()) {
            recyclerView.visibility = View.INVISIBLE
            shimmerLayout.visibility = View.VISIBLE
            shimmerLayout.startShimmerAnimation()
        } else {
            recyclerView.visibility = View.VISIBLE
        }
        fetchData()
    }

    private fun fetchData() {
        // Either outcome stops and hides the shimmer once the main callback runs.
        backgroundThenMain(
            background = {
                getReportsDisplayItemWith(deviceId)
            },
            main = { result ->
                if (result is Err) {
                    // A failure leaves the current items in place.
                    handleOnFailedToFetchData()
                } else if (result is Okay) {
                    // The size is read before clearing because the removal notification needs the
                    // old count.
                    val oldItemsCount = items.size
                    items.removeAll { true }
                    // The ranges match the list size. For example, 3 old and 4 new items give
                    // removal 0..2 and insertion 0..3.
                    recyclerView.adapter?.notifyItemRangeRemoved(0, oldItemsCount)
                    items.addAll(result.data)
                    recyclerView.adapter?.notifyItemRangeInserted(0, items.size)
                }
                shimmerLayout.stopShimmerAnimation()
                shimmerLayout.visibility = View.GONE
            })
    }

    /**
     * Makes the reload tile visible so the user can retry through reloadData.
     */
    private fun handleOnFailedToFetchData() {
        reloadTile.visibility = View.VISIBLE
        if (items.isEmpty()) {
        } else {
            recyclerView.visibility = View.INVISIBLE
        }
    }
}
