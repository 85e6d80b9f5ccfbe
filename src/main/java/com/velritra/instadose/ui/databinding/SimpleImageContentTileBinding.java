/*
 * Binds the image content tile, a ConstraintLayout root holding a leading icon, a title and an
 * accessory icon. inflate loads R.layout.simple_image_content_tile and passes the result to bind.
 * bind looks up all three children and throws NullPointerException naming the first one not found.
 * Only after all three are found does it store them through the private constructor.
 */
package com.velritra.instadose.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.ui.R;

/**
 * Generic tile with an icon, title and accessory icon.
 */
@SuppressWarnings("ALL")
public final class SimpleImageContentTileBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout, which getRoot() returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Accessory icon.
   */
  @NonNull
  public final ImageView accessoryImageView;

  /**
   * Icon.
   */
  @NonNull
  public final ImageView iconImageView;

  /**
   * Title.
   */
  @NonNull
  public final TextView titleTextView;

  /**
   * Reached only from bind, after all three lookups have returned non-null views.
   */
  private SimpleImageContentTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accessoryImageView, @NonNull ImageView iconImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.accessoryImageView = accessoryImageView;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleImageContentTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleImageContentTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; addView below attaches the root only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_image_content_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleImageContentTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run accessory, icon, title, and id is updated before each one. With the icon
      // present but titleTextView absent, id still holds R.id.titleTextView when the block is
      // left.
      id = R.id.accessoryImageView;
      ImageView accessoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (accessoryImageView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the layout root has
      // another type, even when every child was found.
      return new SimpleImageContentTileBinding((ConstraintLayout) rootView, accessoryImageView,
          iconImageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
