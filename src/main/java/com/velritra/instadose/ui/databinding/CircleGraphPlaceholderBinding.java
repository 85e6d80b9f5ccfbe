/*
 * Binds the circle_graph_placeholder layout: a ConstraintLayout root holding a
 * CircularProgressBar, a ShimmerLayout and two plain views, view57 and view58. It follows the same
 * flow as the other bindings here: inflate produces the root, and bind finds the four children by
 * id in the order the fields are declared.
 */
package com.velritra.instadose.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.velritra.instadose.ui.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class CircleGraphPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  /**
   * Typed only as View, so a caller needs a cast to use any widget-specific methods on it.
   */
  @NonNull
  public final View view57;

  @NonNull
  public final View view58;

  private CircleGraphPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressBar progressBar, @NonNull ShimmerLayout shimmerLayout,
      @NonNull View view57, @NonNull View view58) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.shimmerLayout = shimmerLayout;
    this.view57 = view57;
    this.view58 = view58;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleGraphPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleGraphPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.circle_graph_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleGraphPlaceholderBinding bind(@NonNull View rootView) {
    // If shimmerLayout is missing, id still equals R.id.shimmerLayout when the block is left,
    // view57 and view58 are never looked up, and the exception names shimmerLayout.
    int id;
    missingId: {
      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.view57;
      View view57 = ViewBindings.findChildViewById(rootView, id);
      if (view57 == null) {
        break missingId;
      }

      id = R.id.view58;
      View view58 = ViewBindings.findChildViewById(rootView, id);
      if (view58 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four lookups pass, so a root of
      // another type fails with ClassCastException only once every child was found.
      return new CircleGraphPlaceholderBinding((ConstraintLayout) rootView, progressBar,
          shimmerLayout, view57, view58);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
