/*
 * Binds the fragment_read_history layout, which holds the same views as the activity list layout
 * plus noRecordFoundTextView. inflate leads to bind. bind looks up each required view by ID
 * beneath the given root, wraps the top bar and reload tile in their own bindings, and stores the
 * rest as typed views in public final fields. IDs such as R.id.recyclerView are shared with the
 * other layouts of this package. That causes no clash, because each lookup searches only beneath
 * the root passed in. A missing view stops bind with a NullPointerException, so an instance always
 * has all six references.
 */
package com.velritra.instadose.readhistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.readhistory.R;
import com.velritra.instadose.ui.databinding.BackableTopBarBinding;
import com.velritra.instadose.ui.databinding.ReloadTileBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentReadHistoryBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final BackableTopBarBinding backableTopBar;

    public final TextView noRecordFoundTextView;

    public final RecyclerView recyclerView;

    public final ReloadTileBinding reloadTile;

    public final ShimmerLayout shimmerLayout;

    private FragmentReadHistoryBinding(ConstraintLayout rootView, BackableTopBarBinding backableTopBar,
            TextView noRecordFoundTextView, RecyclerView recyclerView, ReloadTileBinding reloadTile,
            ShimmerLayout shimmerLayout) {
        this.rootView = rootView;
        this.backableTopBar = backableTopBar;
        this.noRecordFoundTextView = noRecordFoundTextView;
        this.recyclerView = recyclerView;
        this.reloadTile = reloadTile;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so layout params written on the layout root are not applied until the view
     * joins a container.
     */
    public static FragmentReadHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentReadHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attachment is kept off so the inflater returns the layout root, which bind needs to cast
        // to ConstraintLayout. Adding to the parent happens afterwards, and only when asked. In
        // that case parent must not be null.
        View root = inflater.inflate(R.layout.fragment_read_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentReadHistoryBinding bind(View rootView) {
        // Order matters only for error reporting. With both backableTopBar and
        // noRecordFoundTextView absent, the message names backableTopBar, the first one checked.
        View backableTopBar = ViewBindings.findChildViewById(rootView, R.id.backableTopBar);
        if (backableTopBar == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.backableTopBar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        BackableTopBarBinding bindingBackableTopBar = BackableTopBarBinding.bind(backableTopBar);

        // Required like the others. The message is always present in the binding, so callers
        // toggle its visibility and do not null-check it.
        TextView noRecordFoundTextView =
                (TextView) ViewBindings.findChildViewById(rootView, R.id.noRecordFoundTextView);
        if (noRecordFoundTextView == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.noRecordFoundTextView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if a view with this ID is not a RecyclerView.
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
        // The reload tile is an included sub-layout, so its inner views are reached through the
        // binding object built here.
        ReloadTileBinding bindingReloadTile = ReloadTileBinding.bind(reloadTile);

        ShimmerLayout shimmerLayout = (ShimmerLayout) ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
        if (shimmerLayout == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.shimmerLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Casting the root last means a non-ConstraintLayout root is detected only after all five
        // children were found.
        return new FragmentReadHistoryBinding((ConstraintLayout) rootView, bindingBackableTopBar,
                noRecordFoundTextView, recyclerView, bindingReloadTile,
                shimmerLayout);
    }
}
