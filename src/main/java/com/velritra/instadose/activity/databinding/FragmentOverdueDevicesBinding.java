/*
 * Binds the views of the fragment_overdue_devices layout to typed fields: a top bar and a reload
 * tile as nested bindings, plus a no-data text view and a recycler list. The one-argument inflate
 * delegates to the three-argument form, which inflates the layout and passes the result to bind.
 * bind either returns a complete instance or throws, so no instance ever has an absent field.
 * Nothing here changes after construction.
 */
package com.velritra.instadose.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.activity.R;
import com.velritra.instadose.ui.databinding.BackableTopBarBinding;
import com.velritra.instadose.ui.databinding.ReloadTileBinding;

public final class FragmentOverdueDevicesBinding implements ViewBinding {
  /**
   * The layout's root, filled by casting the view passed to bind; a root that is not a
   * ConstraintLayout raises ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackableTopBarBinding backableTopBar;

  @NonNull
  public final TextView noDataTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ReloadTileBinding reloadTile;

  private FragmentOverdueDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackableTopBarBinding backableTopBar, @NonNull TextView noDataTextView,
      @NonNull RecyclerView recyclerView, @NonNull ReloadTileBinding reloadTile) {
    this.rootView = rootView;
    this.backableTopBar = backableTopBar;
    this.noDataTextView = noDataTextView;
    this.recyclerView = recyclerView;
    this.reloadTile = reloadTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverdueDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so the root is added to parent only through addView
   * below, and only when attachToParent is true; parent must then be non-null.
   */
  @NonNull
  public static FragmentOverdueDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_overdue_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverdueDevicesBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id; a null result leaves this block before the return,
    // so the code after it sees the ID of the first missing view, checked in the order top bar,
    // no-data text, recycler, reload tile.
    missingId: {
      id = R.id.backableTopBar;
      View backableTopBar = ViewBindings.findChildViewById(rootView, id);
      if (backableTopBar == null) {
        break missingId;
      }
      BackableTopBarBinding binding_backableTopBar = BackableTopBarBinding.bind(backableTopBar);

      id = R.id.noDataTextView;
      TextView noDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDataTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reloadTile;
      View reloadTile = ViewBindings.findChildViewById(rootView, id);
      if (reloadTile == null) {
        break missingId;
      }
      // The reload tile's own binding is built from the view found under reloadTile and stored in
      // place of that view.
      ReloadTileBinding binding_reloadTile = ReloadTileBinding.bind(reloadTile);

      return new FragmentOverdueDevicesBinding((ConstraintLayout) rootView, binding_backableTopBar,
          noDataTextView, recyclerView, binding_reloadTile);
    }
    // Looks up the resource name for the failing ID so the NullPointerException message identifies
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
