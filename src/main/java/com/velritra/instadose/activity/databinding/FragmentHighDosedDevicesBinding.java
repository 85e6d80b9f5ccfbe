/*
 * Binds the views of the fragment_high_dosed_devices layout to typed fields so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each required child by ID, wraps the two included sub-layouts in their own binding
 * objects, and returns an instance holding them all. The instance holds no other state, and its
 * fields never change after construction.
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

public final class FragmentHighDosedDevicesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to
   * ConstraintLayout, so a layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView highDosedDevicesNoDataTextView;

  @NonNull
  public final RecyclerView highDosedDevicesRecyclerView;

  /**
   * Holds the binding built from the included reload tile's view, not the raw view, so its own
   * children are reachable as fields.
   */
  @NonNull
  public final ReloadTileBinding highDosedDevicesReloadTile;

  @NonNull
  public final BackableTopBarBinding highDosedDevicesTopBar;

  private FragmentHighDosedDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView highDosedDevicesNoDataTextView,
      @NonNull RecyclerView highDosedDevicesRecyclerView,
      @NonNull ReloadTileBinding highDosedDevicesReloadTile,
      @NonNull BackableTopBarBinding highDosedDevicesTopBar) {
    this.rootView = rootView;
    this.highDosedDevicesNoDataTextView = highDosedDevicesNoDataTextView;
    this.highDosedDevicesRecyclerView = highDosedDevicesRecyclerView;
    this.highDosedDevicesReloadTile = highDosedDevicesReloadTile;
    this.highDosedDevicesTopBar = highDosedDevicesTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHighDosedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but is told not to attach, so parent only shapes the layout
   * parameters; when attachToParent is true the root is added through addView, which needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentHighDosedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_high_dosed_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHighDosedDevicesBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, and a null result breaks out of this block
    // past the return. The exception then names the first missing view in this order: no-data
    // text, recycler, reload tile, top bar.
    missingId: {
      id = R.id.highDosedDevicesNoDataTextView;
      TextView highDosedDevicesNoDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (highDosedDevicesNoDataTextView == null) {
        break missingId;
      }

      id = R.id.highDosedDevicesRecyclerView;
      RecyclerView highDosedDevicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (highDosedDevicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.highDosedDevicesReloadTile;
      View highDosedDevicesReloadTile = ViewBindings.findChildViewById(rootView, id);
      if (highDosedDevicesReloadTile == null) {
        break missingId;
      }
      // If the top bar lookup below then fails, this nested binding is discarded with the rest.
      ReloadTileBinding binding_highDosedDevicesReloadTile = ReloadTileBinding.bind(highDosedDevicesReloadTile);

      id = R.id.highDosedDevicesTopBar;
      View highDosedDevicesTopBar = ViewBindings.findChildViewById(rootView, id);
      if (highDosedDevicesTopBar == null) {
        break missingId;
      }
      BackableTopBarBinding binding_highDosedDevicesTopBar = BackableTopBarBinding.bind(highDosedDevicesTopBar);

      return new FragmentHighDosedDevicesBinding((ConstraintLayout) rootView,
          highDosedDevicesNoDataTextView, highDosedDevicesRecyclerView,
          binding_highDosedDevicesReloadTile, binding_highDosedDevicesTopBar);
    }
    // Converts the numeric ID to its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
