/*
 * Shows a device's reports in a list, swapping each fetched batch into a mutable list that the
 * adapter reads. onCreate reads the device id and assignee name from intent extras and wires up
 * the top bar, the list and the reload tile. It then starts the shimmer and the first fetch. A
 * successful fetch replaces the list contents and sends change notifications, while a failure
 * shows the reload tile. The shimmer is stopped and hidden in both cases. Tapping reload hides the
 * tile and, if nothing has loaded yet, shows the shimmer again before fetching.
 */
package com.velritra.instadose.reports

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.ui.RecyclerViewDivider
import com.velritra.instadose.ui.ReportsContentTileItem
import io.supercharge.shimmerlayout.ShimmerLayout

class ReportsActivity : AppCompatActivity() {

	/**
	 * The adapter is given this same list, so it is changed in place and never reassigned, and the
	 * adapter must be notified after each change.
	 */
	private val items: MutableList<ReportsContentTileItem> = mutableListOf()

	private var deviceId: String = ""
	private var assigneeName: String = ""
	private lateinit var shimmerLayout: ShimmerLayout
	private lateinit var recyclerView: RecyclerView
	private lateinit var reloadTile: View

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_reports)

		// A missing extra falls back to an empty string, so a fetch still runs with an empty
		// device id.
		deviceId = intent.getStringExtra("com.velritra.instadose.reports.DEVICE_ID") ?: ""
		assigneeName = intent.getStringExtra("com.velritra.instadose.reports.ASSIGNEE_NAME") ?: ""

		// configure UI
		recyclerView = findViewById(R.id.recyclerView)
		shimmerLayout = findViewById(R.id.shimmerLayout)
		val navBar: ConstraintLayout = findViewById(R.id.backableTopBar)
		val title: TextView = navBar.findViewById(com.velritra.instadose.ui.R.id.titleTextView)
		val backButton: Button = navBar.findViewById(com.velritra.instadose.ui.R.id.backButton)
		title.text = resources.getString(com.velritra.instadose.ui.R.string.reports_text)
		backButton.setOnClickListener { finish() }

		// configure recycler view
		val adapter = ReportsActivityAdapter(
			items,
			"${assigneeName}'s Reports"
		)
		// Tapping a row does nothing on this screen.
		adapter.onSelectItem = { _, _ -> }

		val layoutManager = LinearLayoutManager(this)
		this.recyclerView.layoutManager = layoutManager
		this.recyclerView.adapter = adapter
		this.recyclerView.addItemDecoration(RecyclerViewDivider(this, layoutManager.orientation,
			style = RecyclerViewDivider.Style.LAST_ITEM))

		// configure reload tile
		reloadTile = findViewById(R.id.reloadTile)
		reloadTile.findViewById<Button>(com.velritra.instadose.ui.R.id.tapToReloadButton)
			.setOnClickListener { reloadData() }

		shimmerLayout.startShimmerAnimation()
		fetchData()
	}

	private fun reloadData() {
		reloadTile.visibility = View.GONE
		// If rows are already loaded, the list stays visible during the refresh instead of being
		// swapped for the shimmer.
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
		// The first lambda's return value arrives as result in the second lambda, which touches
		// views and so needs the main thread.
		backgroundThenMain({
			getReportsDisplayItemWith(deviceId)
		}, { result ->
			when (result) {
				is Err -> handleOnFailedToFetchData()
				is Okay -> {
					// The adapter's count is the item count, so each notification covers the list
					// size. For example, with 3 old and 5 new items, 3 rows are removed and 5
					// inserted.
					val previousSize = items.size
					// removeAll { true } empties the list in place, which keeps the adapter's
					// reference valid.
					items.removeAll { true }
					recyclerView.adapter?.let {
						it.notifyItemRangeRemoved(0, previousSize)
					}

					items.addAll(result.data)
					recyclerView.adapter?.let {
						it.notifyItemRangeInserted(0, items.size)
					}
				}
			}

			// Runs after both success and failure, so the shimmer never stays up once a fetch has
			// finished.
			shimmerLayout.stopShimmerAnimation()
			shimmerLayout.visibility = View.GONE
		})
	}

	private fun handleOnFailedToFetchData() {
		// The reload tile is shown on every failure so the user can retry.
		reloadTile.visibility = View.VISIBLE
		if (items.isEmpty()) return
		recyclerView.visibility = View.INVISIBLE
	}
	
}
