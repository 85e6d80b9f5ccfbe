/*
 * Binds the simple content tile layout: inflate creates the tree from R.layout.simple_content_tile
 * and delegates to bind. bind looks up the title text and the right-hand icon and exposes them as
 * public fields beside the ConstraintLayout root. It throws NullPointerException if either view is
 * missing.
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
 * Generic tile with a title and an icon on the right.
 */
@SuppressWarnings("ALL")
public final class SimpleContentTileBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout, which getRoot() returns with that
   * narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Icon that shows on the right of the container.
   */
  @NonNull
  public final ImageView rightImageIcon;

  /**
   * Tile title.
   */
  @NonNull
  public final TextView titleTextView;

  private SimpleContentTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rightImageIcon, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.rightImageIcon = rightImageIcon;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleContentTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent; the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleContentTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens only through addView when
    // attachToParent is set, and parent must then not be null.
    View root = inflater.inflate(R.layout.simple_content_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleContentTileBinding bind(@NonNull View rootView) {
    int id;
    // rightImageIcon is checked first, so if both views are missing the error names
    // rightImageIcon.
    missingId: {
      id = R.id.rightImageIcon;
      ImageView rightImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightImageIcon == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new SimpleContentTileBinding((ConstraintLayout) rootView, rightImageIcon,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
