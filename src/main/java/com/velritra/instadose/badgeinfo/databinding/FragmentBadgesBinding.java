/*
 * Binds the badges fragment layout: nine required children under a ConstraintLayout root. They are
 * two TextViews, two RecyclerViews, a FrameLayout, a CustomEditText, a plain View, a ShimmerLayout
 * and a nested reload tile binding. inflate builds the tree and calls bind, which finds each child
 * by id in declaration order. bind either returns the populated instance or throws naming the
 * first id it could not resolve.
 */
package com.velritra.instadose.badgeinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.badgeinfo.R;
import com.velritra.instadose.ui.CustomEditText;
import com.velritra.instadose.ui.databinding.ReloadTileBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentBadgesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout held only as a reference; nothing here places content in it.
   */
  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final TextView noDataTextView;

  /**
   * This and noDataTextView are separate TextViews, each found under its own id.
   */
  @NonNull
  public final TextView noResultsFoundTextView;

  /**
   * This and searchResultView are two distinct RecyclerViews; each needs its own adapter set by
   * the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ReloadTileBinding reloadTile;

  /**
   * Typed as the project's CustomEditText, so the view under this id must be that class or a
   * subclass for the assignment to succeed.
   */
  @NonNull
  public final CustomEditText searchEditText;

  /**
   * Kept as a bare View because only its reference is needed; no subclass type is required.
   */
  @NonNull
  public final View searchEditTextBgView;

  @NonNull
  public final RecyclerView searchResultView;

  /**
   * ShimmerLayout comes from the io.supercharge shimmerlayout library, so that dependency must be
   * present for this class to load.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  private FragmentBadgesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout childFragmentContainer, @NonNull TextView noDataTextView,
      @NonNull TextView noResultsFoundTextView, @NonNull RecyclerView recyclerView,
      @NonNull ReloadTileBinding reloadTile, @NonNull CustomEditText searchEditText,
      @NonNull View searchEditTextBgView, @NonNull RecyclerView searchResultView,
      @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
    this.noDataTextView = noDataTextView;
    this.noResultsFoundTextView = noResultsFoundTextView;
    this.recyclerView = recyclerView;
    this.reloadTile = reloadTile;
    this.searchEditText = searchEditText;
    this.searchEditTextBgView = searchEditTextBgView;
    this.searchResultView = searchResultView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBadgesBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is reassigned, so a break leaves it at the failing view's id; if only
    // shimmerLayout is missing, all eight earlier lookups succeed and id ends at
    // R.id.shimmerLayout.
    missingId: {
      id = R.id.childFragmentContainer;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.noDataTextView;
      TextView noDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDataTextView == null) {
        break missingId;
      }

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
      // The reload tile is the only included layout here, so it is the only child wrapped in a
      // nested binding.
      ReloadTileBinding binding_reloadTile = ReloadTileBinding.bind(reloadTile);

      id = R.id.searchEditText;
      CustomEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchEditTextBgView;
      View searchEditTextBgView = ViewBindings.findChildViewById(rootView, id);
      if (searchEditTextBgView == null) {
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

      // The root must be a ConstraintLayout for this cast; arguments follow the constructor's
      // parameter order.
      return new FragmentBadgesBinding((ConstraintLayout) rootView, childFragmentContainer,
          noDataTextView, noResultsFoundTextView, recyclerView, binding_reloadTile, searchEditText,
          searchEditTextBgView, searchResultView, shimmerLayout);
    }
    // Only reached via break; the message carries the resource name of the single missing id, not
    // a list of all missing ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
