/*
 * Binds the shimmer placeholder for the preview tile, exposing the ShimmerLayout and two plain
 * Views. Either inflate overload inflates the layout, optionally attaches it, and then calls bind.
 * bind checks all three children in order and throws NullPointerException naming the first missing
 * one.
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

public final class UserInformationPreviewTilePlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final View view23;

  @NonNull
  public final View view24;

  private UserInformationPreviewTilePlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerLayout shimmerLayout, @NonNull View view23, @NonNull View view24) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.view23 = view23;
    this.view24 = view24;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInformationPreviewTilePlaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInformationPreviewTilePlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards, so the object passed to bind is the
    // placeholder root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.user_information_preview_tile_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInformationPreviewTilePlaceholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup leaves id at the failing value and jumps past the return to the exception
    // code below.
    missingId: {
      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.view23;
      View view23 = ViewBindings.findChildViewById(rootView, id);
      if (view23 == null) {
        break missingId;
      }

      id = R.id.view24;
      View view24 = ViewBindings.findChildViewById(rootView, id);
      if (view24 == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a different root class fails with
      // ClassCastException after the children have been found.
      return new UserInformationPreviewTilePlaceholderBinding((ConstraintLayout) rootView,
          shimmerLayout, view23, view24);
    }
    // For example, if view24 is absent, the message ends with the package:id/view24 resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
