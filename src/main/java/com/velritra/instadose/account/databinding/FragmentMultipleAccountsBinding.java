/*
 * Holds typed references to the views of the multiple-accounts fragment layout: a search field,
 * two lists, a no-results label, a loading shimmer and an embedded reload tile. The inflate
 * overloads build the view tree and pass it to bind. bind looks up each required child once, stops
 * at the first one absent and throws with its resource name. Otherwise it returns one object whose
 * fields never change, so callers read the fields and getRoot without looking anything up again.
 */
package com.velritra.instadose.account.databinding;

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

import com.velritra.instadose.account.R;
import com.velritra.instadose.ui.CustomEditText;
import com.velritra.instadose.ui.databinding.ReloadTileBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentMultipleAccountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noResultsFoundTextView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stored as its own binding over the included tile view, so the tile's inner views are reached
   * through this field rather than by id.
   */
  @NonNull
  public final ReloadTileBinding reloadTile;

  @NonNull
  public final CustomEditText searchEditText;

  /**
   * A second list, separate from recyclerView; bind succeeds only if both are present.
   */
  @NonNull
  public final RecyclerView searchResultView;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  private FragmentMultipleAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noResultsFoundTextView, @NonNull RecyclerView recyclerView,
      @NonNull ReloadTileBinding reloadTile, @NonNull CustomEditText searchEditText,
      @NonNull RecyclerView searchResultView, @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.noResultsFoundTextView = noResultsFoundTextView;
    this.recyclerView = recyclerView;
    this.reloadTile = reloadTile;
    this.searchEditText = searchEditText;
    this.searchResultView = searchResultView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultipleAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultipleAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachment is left to the addView below; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_multiple_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultipleAccountsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check lands after this block with id still holding the view that was not
    // found. For example, if searchEditText is absent, searchResultView and shimmerLayout are
    // never looked up and the message names searchEditText.
    missingId: {
      id = R.id.noResultsFoundTextView;
      TextView noResultsFoundTextView = ViewBindings.findChildViewById(rootView, id);
      if (noResultsFoundTextView == null) {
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
      // Reached only after the tile view was found, so the nested bind is never handed null.
      ReloadTileBinding binding_reloadTile = ReloadTileBinding.bind(reloadTile);

      id = R.id.searchEditText;
      CustomEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchResultView;
      RecyclerView searchResultView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new FragmentMultipleAccountsBinding((ConstraintLayout) rootView, noResultsFoundTextView,
          recyclerView, binding_reloadTile, searchEditText, searchResultView, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
