/*
 * Binds the loading placeholder for the image content tile. inflate loads
 * R.layout.simple_image_content_tile_placeholder, and bind finds a ShimmerLayout plus three plain
 * placeholder views, view68, view69 and view70, under the ConstraintLayout root. bind throws if
 * any of the four is missing, so every instance holds all of them non-null.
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

/**
 * Shimmer placeholder for the SimpleImageContentTile view.
 */
@SuppressWarnings("ALL")
public final class SimpleImageContentTilePlaceholderBinding implements ViewBinding {
  /**
   * Returned by getRoot(). shimmerLayout is looked up under this root, so it is a separate view
   * from it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Main container for the shimmer
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  /**
   * Icon placeholder container
   */
  @NonNull
  public final View view68;

  /**
   * Title text placeholder container
   */
  @NonNull
  public final View view69;

  /**
   * Chevron accessory placeholder
   */
  @NonNull
  public final View view70;

  private SimpleImageContentTilePlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerLayout shimmerLayout, @NonNull View view68, @NonNull View view69,
      @NonNull View view70) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.view68 = view68;
    this.view69 = view69;
    this.view70 = view70;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleImageContentTilePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleImageContentTilePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true the root is added through addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.simple_image_content_tile_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleImageContentTilePlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shimmerLayout;
      // findChildViewById has a generic return type, so a view with this id that is not a
      // ShimmerLayout fails here with ClassCastException rather than being treated as missing.
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.view68;
      View view68 = ViewBindings.findChildViewById(rootView, id);
      if (view68 == null) {
        break missingId;
      }

      id = R.id.view69;
      View view69 = ViewBindings.findChildViewById(rootView, id);
      if (view69 == null) {
        break missingId;
      }

      id = R.id.view70;
      View view70 = ViewBindings.findChildViewById(rootView, id);
      if (view70 == null) {
        break missingId;
      }

      return new SimpleImageContentTilePlaceholderBinding((ConstraintLayout) rootView, shimmerLayout,
          view68, view69, view70);
    }
    // id holds the first missing id in the order shimmerLayout, view68, view69, view70. If only
    // view70 is absent, the message ends with id/view70.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
