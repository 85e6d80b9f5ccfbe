/*
 * Binds the activity_read_history_detail layout: a top bar, a detail tile, a reload tile and a
 * shimmer layout, held as public final fields. inflate always ends in bind, which finds each child
 * by ID beneath the root and wraps the three included sub-layouts in their own bindings. The
 * detail tile goes through ReadHistoryDetailTileBinding.bind, so one call here also resolves and
 * checks all thirteen views of that tile. An absent ID throws NullPointerException before any
 * object exists, so a returned binding has no null fields.
 */
package com.velritra.instadose.readhistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.readhistory.R;
import com.velritra.instadose.ui.databinding.BackableTopBarBinding;
import com.velritra.instadose.ui.databinding.ReloadTileBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ActivityReadHistoryDetailBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final BackableTopBarBinding backableTopBar;

    public final ReadHistoryDetailTileBinding readHistoryDetailTile;

    public final ReloadTileBinding reloadTile;

    public final ShimmerLayout shimmerLayout;

    private ActivityReadHistoryDetailBinding(ConstraintLayout rootView,
            BackableTopBarBinding backableTopBar, ReadHistoryDetailTileBinding readHistoryDetailTile,
            ReloadTileBinding reloadTile, ShimmerLayout shimmerLayout) {
        this.rootView = rootView;
        this.backableTopBar = backableTopBar;
        this.readHistoryDetailTile = readHistoryDetailTile;
        this.reloadTile = reloadTile;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ params from the layout are ignored until the view is
     * placed in a container.
     */
    public static ActivityReadHistoryDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityReadHistoryDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation stays detached so bind receives the layout root itself. The parent, when
        // given, only shapes layout params. attachToParent true requires a non-null parent,
        // because addView is then called on it directly.
        View root = inflater.inflate(R.layout.activity_read_history_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityReadHistoryDetailBinding bind(View rootView) {
        // Checks follow field order; the first absent ID is reported by its resource name, and
        // later views are never looked up.
        View backableTopBar = ViewBindings.findChildViewById(rootView, R.id.backableTopBar);
        if (backableTopBar == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.backableTopBar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        BackableTopBarBinding bindingBackableTopBar = BackableTopBarBinding.bind(backableTopBar);

        // The found view goes to ReadHistoryDetailTileBinding.bind, which casts it to
        // ConstraintLayout and needs all of its own IDs beneath it. A tile lacking dateTextView
        // therefore makes this whole bind fail even though the tile ID was found.
        View readHistoryDetailTile = ViewBindings.findChildViewById(rootView, R.id.readHistoryDetailTile);
        if (readHistoryDetailTile == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.readHistoryDetailTile);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ReadHistoryDetailTileBinding bindingReadHistoryDetailTile =
                ReadHistoryDetailTileBinding.bind(readHistoryDetailTile);

        View reloadTile = ViewBindings.findChildViewById(rootView, R.id.reloadTile);
        if (reloadTile == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.reloadTile);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ReloadTileBinding bindingReloadTile = ReloadTileBinding.bind(reloadTile);

        // A view with this ID that is not a ShimmerLayout fails the cast with ClassCastException,
        // not with the missing-view message.
        ShimmerLayout shimmerLayout = (ShimmerLayout) ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
        if (shimmerLayout == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.shimmerLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast to ConstraintLayout runs only after every child was found.
        return new ActivityReadHistoryDetailBinding((ConstraintLayout) rootView, bindingBackableTopBar,
                bindingReadHistoryDetailTile, bindingReloadTile, shimmerLayout);
    }
}
