/*
 * Binds the fragment_read_history_detail layout, which has the same four children as the activity
 * detail layout: top bar, detail tile, reload tile and shimmer layout. inflate ends in bind, and
 * bind resolves each child by ID beneath the root. The three included sub-layouts are turned into
 * their own binding objects, and the detail tile is delegated to
 * ReadHistoryDetailTileBinding.bind. Any absent view, here or inside that tile, throws
 * NullPointerException, so no partial binding is ever returned.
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

public final class FragmentReadHistoryDetailBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final BackableTopBarBinding backableTopBar;

    public final ReadHistoryDetailTileBinding readHistoryDetailTile;

    public final ReloadTileBinding reloadTile;

    public final ShimmerLayout shimmerLayout;

    private FragmentReadHistoryDetailBinding(ConstraintLayout rootView,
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
     * No parent means the layout root's layout_ params are not applied until the caller adds the
     * view to a container.
     */
    public static FragmentReadHistoryDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentReadHistoryDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated detached so bind gets the layout root itself. If attachToParent is
        // true, it is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_read_history_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentReadHistoryDetailBinding bind(View rootView) {
        // Lookups stop at the first absent ID. Views bound before it, such as this top bar, are
        // dropped when the exception is thrown.
        View backableTopBar = ViewBindings.findChildViewById(rootView, R.id.backableTopBar);
        if (backableTopBar == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.backableTopBar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        BackableTopBarBinding bindingBackableTopBar = BackableTopBarBinding.bind(backableTopBar);

        // The found tile is passed to ReadHistoryDetailTileBinding.bind, which needs a
        // ConstraintLayout root and all thirteen of its own IDs. A tile missing any of them fails
        // this bind even though this ID was found.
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

        // A view with this ID of another type fails the cast with ClassCastException instead of
        // the missing-view message.
        ShimmerLayout shimmerLayout = (ShimmerLayout) ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
        if (shimmerLayout == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.shimmerLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to ConstraintLayout only after all children were found, so a wrong root
        // type is detected last.
        return new FragmentReadHistoryDetailBinding((ConstraintLayout) rootView, bindingBackableTopBar,
                bindingReadHistoryDetailTile, bindingReloadTile, shimmerLayout);
    }
}
