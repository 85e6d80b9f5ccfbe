/*
 * Binds the device_finder_switch_tile layout: a ConstraintLayout tile holding a SimpleDraweeView,
 * a search status text view, a status text view and a SwitchButton. bind takes the root itself as
 * the tile field and looks up the other four children by id. It stops at the first one missing and
 * throws a NullPointerException with that view's resource name.
 */
package com.velritra.instadose.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.suke.widget.SwitchButton;
import com.velritra.instadose.ui.R;

public final class DeviceFinderSwitchTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView; exposed as a public field, while rootView is reachable only through
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout deviceFinderSwitchTile;

  @NonNull
  public final SimpleDraweeView gifView;

  @NonNull
  public final TextView searchStatusTextView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final SwitchButton switchButton;

  private DeviceFinderSwitchTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deviceFinderSwitchTile, @NonNull SimpleDraweeView gifView,
      @NonNull TextView searchStatusTextView, @NonNull TextView statusTextView,
      @NonNull SwitchButton switchButton) {
    this.rootView = rootView;
    this.deviceFinderSwitchTile = deviceFinderSwitchTile;
    this.gifView = gifView;
    this.searchStatusTextView = searchStatusTextView;
    this.statusTextView = statusTextView;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceFinderSwitchTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFinderSwitchTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_finder_switch_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFinderSwitchTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if every child is present.
      ConstraintLayout deviceFinderSwitchTile = (ConstraintLayout) rootView;

      // Lookups run gifView, searchStatusTextView, statusTextView, then switchButton. For example,
      // if only statusTextView is missing, the first two succeed, id is set to
      // R.id.statusTextView, and switchButton is never searched.
      id = R.id.gifView;
      SimpleDraweeView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.searchStatusTextView;
      TextView searchStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchStatusTextView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // This cast on the root repeats the one at the top of the block, so it cannot fail here.
      return new DeviceFinderSwitchTileBinding((ConstraintLayout) rootView, deviceFinderSwitchTile,
          gifView, searchStatusTextView, statusTextView, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
