/*
 * Binds the activity_read_history layout to one object whose public fields give typed access to
 * its top bar, list, reload tile and shimmer layout. Both inflate overloads end in bind, and bind
 * is the only path to the private constructor. bind finds each required child by ID beneath the
 * root, wraps the two included sub-layouts in their own binding objects, and throws before
 * building anything if a view is absent, so every field of a returned instance is non-null and
 * fixed.
 */
package com.velritra.instadose.readhistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.readhistory.R;
import com.velritra.instadose.ui.databinding.BackableTopBarBinding;
import com.velritra.instadose.ui.databinding.ReloadTileBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ActivityReadHistoryBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final BackableTopBarBinding backableTopBar;

    public final RecyclerView recyclerView;

    public final ReloadTileBinding reloadTile;

    public final ShimmerLayout shimmerLayout;

    private ActivityReadHistoryBinding(ConstraintLayout rootView, BackableTopBarBinding backableTopBar,
            RecyclerView recyclerView, ReloadTileBinding reloadTile, ShimmerLayout shimmerLayout) {
        this.rootView = rootView;
        this.backableTopBar = backableTopBar;
        this.recyclerView = recyclerView;
        this.reloadTile = reloadTile;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the layout root's own layout_ params are not applied until the
     * caller adds the view to a container.
     */
    public static ActivityReadHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityReadHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here, so the returned view is the layout's own root and not the
        // parent, which is what bind expects. A given parent only supplies layout params.
        // Attaching is done by hand below, so attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_read_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityReadHistoryBinding bind(View rootView) {
        // Lookups run in field order and stop at the first absent view. For example, with no
        // recyclerView present the NullPointerException reads "Missing required view with ID: "
        // followed by the getResourceName result, of the form "<package>:id/recyclerView".
        View backableTopBar = ViewBindings.findChildViewById(rootView, R.id.backableTopBar);
        if (backableTopBar == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.backableTopBar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The included top bar gets its own binding object, which handles the views inside that
        // sub-layout.
        BackableTopBarBinding bindingBackableTopBar = BackableTopBarBinding.bind(backableTopBar);

        // The cast throws ClassCastException if a view with this ID exists but is not a
        // RecyclerView.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        View reloadTile = ViewBindings.findChildViewById(rootView, R.id.reloadTile);
        if (reloadTile == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.reloadTile);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ReloadTileBinding bindingReloadTile = ReloadTileBinding.bind(reloadTile);

        ShimmerLayout shimmerLayout = (ShimmerLayout) ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
        if (shimmerLayout == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.shimmerLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast last, so a layout whose root is not a ConstraintLayout fails here,
        // after all children were found.
        return new ActivityReadHistoryBinding((ConstraintLayout) rootView, bindingBackableTopBar,
                recyclerView, bindingReloadTile, shimmerLayout);
    }
}
