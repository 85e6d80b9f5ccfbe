/*
 * Shows a list of license entries, each tile carrying a license title, and opens that license's
 * URL when a tile is tapped. onCreateView inflates the layout; onViewCreated then binds the
 * RecyclerView and calls setupComponents. setupComponents builds tiles from title–URL pairs and
 * attaches the adapter, its selection callback, a linear layout manager and a divider. The pair
 * list also serves as the lookup that maps a tapped title back to its URL.
 */
package com.velritra.instadose.appinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.ui.RecyclerViewDivider
import com.velritra.instadose.ui.SimpleContentTileItem

class LicensesFragment : Fragment() {
    companion object {
        fun newInstance(): AboutFragment {
            return AboutFragment()
        }
    }

    /**
     * Set in onViewCreated; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_licenses, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Has to run before setupComponents, which configures this view.
        recyclerView = view.findViewById(R.id.licensesRecyclerView)
        setupComponents()
    }

    private fun setupComponents() {
        // Only the first half of each pair reaches a tile, so the URL is looked up again by title
        // on tap; with duplicate titles, find returns the first match.
        val licenseTextAndUrls = listOf(
            Pair(getString(R.string.license_menu_item_roboto), getString(R.string.license_url_roboto))
        )
        val items = licenseTextAndUrls.map {
            SimpleContentTileItem(titleText = it.first)
        }.toList()
        val adapter = LicensesActivityAdapter(items)
        // Open the license URL that belongs to the selected item's title
        adapter.onSelectItem = { _, item ->
            val licenseText = item.titleText
            licenseTextAndUrls.find { it.first == licenseText }?.second?.let { openLicensePage(this, it) }
        }
        // The divider reads this manager's orientation (vertical by default), so the two stay
        // aligned.
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Without an attached context the divider is simply not added.
        context?.let { recyclerView.addItemDecoration(RecyclerViewDivider(it, layoutManager.orientation)) }
    }
}
