/*
 * Binds the panel_welcome_tile_placeholder layout: a ConstraintLayout root holding a ShimmerLayout
 * and two plain views, view55 and view56. inflate builds the tree and hands it to bind, which must
 * find all three children by id before the private constructor runs. The first child that is
 * absent aborts bind with a NullPointerException naming it.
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

import com.velritra.instadose.ui.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class PanelWelcomeTilePlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final View view55;

  @NonNull
  public final View view56;

  private PanelWelcomeTilePlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerLayout shimmerLayout, @NonNull View view55, @NonNull View view56) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.view55 = view55;
    this.view56 = view56;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelWelcomeTilePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelWelcomeTilePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When attachToParent is true, the root is added by hand, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.panel_welcome_tile_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelWelcomeTilePlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id that was just searched.
    missingId: {
      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.view55;
      View view55 = ViewBindings.findChildViewById(rootView, id);
      if (view55 == null) {
        break missingId;
      }

      id = R.id.view56;
      View view56 = ViewBindings.findChildViewById(rootView, id);
      if (view56 == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout therefore
      // fails here with ClassCastException, even when all three children exist.
      return new PanelWelcomeTilePlaceholderBinding((ConstraintLayout) rootView, shimmerLayout,
          view55, view56);
    }
    // Reached only through a break. It reports the resource name of whichever of shimmerLayout,
    // view55 or view56 was checked first and found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
