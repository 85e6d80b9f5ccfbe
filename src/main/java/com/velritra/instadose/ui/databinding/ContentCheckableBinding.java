/*
 * Binds the content_checkable layout, a ConstraintLayout with a check icon view and a title text
 * view, by inflating it and finding both children by id. An instance exists only when both views
 * were found.
 */
package com.velritra.instadose.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.ui.R;

public final class ContentCheckableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, whatever widget class the layout gives it.
   */
  @NonNull
  public final View checkIconView;

  @NonNull
  public final TextView titleTextView;

  private ContentCheckableBinding(@NonNull ConstraintLayout rootView, @NonNull View checkIconView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.checkIconView = checkIconView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_checkable, parent, false);
    // When this is true, parent must be non-null; addView appends the root as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCheckableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkIconView;
      View checkIconView = ViewBindings.findChildViewById(rootView, id);
      if (checkIconView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new ContentCheckableBinding((ConstraintLayout) rootView, checkIconView, titleTextView);
    }
    // id is the one whose lookup failed, with checkIconView tried before titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
