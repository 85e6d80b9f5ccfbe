/*
 * Binds the activity fragment layout: a list, a no-data label, a loading shimmer and an embedded
 * reload tile. inflate builds the tree and calls bind. bind looks up the four children in order,
 * wraps the tile in its own binding and either returns a binding whose references never change or
 * throws NullPointerException naming the first missing id.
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
import com.velritra.instadose.ui.databinding.ReloadTileBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noDataTextView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stored as a nested binding over the included tile view, so its inner views are reached through
   * this field instead of by id on the fragment root.
   */
  @NonNull
  public final ReloadTileBinding reloadTile;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  private FragmentActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noDataTextView, @NonNull RecyclerView recyclerView,
      @NonNull ReloadTileBinding reloadTile, @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.noDataTextView = noDataTextView;
    this.recyclerView = recyclerView;
    this.reloadTile = reloadTile;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it;
   * otherwise parent only shapes the root's layout params.
   */
  @NonNull
  public static FragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run as noDataTextView, recyclerView, reloadTile, shimmerLayout. For example, if
    // reloadTile is absent, the tile binding is never built, shimmerLayout is never looked up and
    // the message names reloadTile.
    missingId: {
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
      // Reached only once the tile view was found, so the nested bind is never handed null.
      ReloadTileBinding binding_reloadTile = ReloadTileBinding.bind(reloadTile);

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new FragmentActivityBinding((ConstraintLayout) rootView, noDataTextView, recyclerView,
          binding_reloadTile, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
