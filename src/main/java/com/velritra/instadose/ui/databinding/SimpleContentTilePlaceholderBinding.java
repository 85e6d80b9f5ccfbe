/*
 * Binds the placeholder form of the simple content tile. inflate loads
 * R.layout.simple_content_tile_placeholder, and bind requires both child views, view25 and view26,
 * before it constructs the binding. Both are exposed only as plain View references, with no text
 * or image accessors, next to the ConstraintLayout root.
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

/**
 * Placeholder for the SimpleContentTile view.
 */
@SuppressWarnings("ALL")
public final class SimpleContentTilePlaceholderBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind casts the passed view to ConstraintLayout only after both child
   * lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Chevron icon placeholder.
   */
  @NonNull
  public final View view25;

  /**
   * Title label placeholder.
   */
  @NonNull
  public final View view26;

  private SimpleContentTilePlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View view25, @NonNull View view26) {
    this.rootView = rootView;
    this.view25 = view25;
    this.view26 = view26;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleContentTilePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleContentTilePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent.
    // addView then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_content_tile_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleContentTilePlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // view25 is searched first, so if both are absent the exception names view25.
      id = R.id.view25;
      View view25 = ViewBindings.findChildViewById(rootView, id);
      if (view25 == null) {
        break missingId;
      }

      id = R.id.view26;
      View view26 = ViewBindings.findChildViewById(rootView, id);
      if (view26 == null) {
        break missingId;
      }

      return new SimpleContentTilePlaceholderBinding((ConstraintLayout) rootView, view25, view26);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
