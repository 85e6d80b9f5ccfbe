/*
 * Binds the fragment_modal layout: an ImageButton, an ImageView and three TextViews for title,
 * message and sub-message, found under a ConstraintLayout root. inflate inflates the layout
 * unattached, optionally adds it to parent, then calls bind. bind looks each ID up in a fixed
 * order and builds the instance only when all five are found. Otherwise it throws with the name of
 * the first missing one. The fields are final, so a binding always refers to the views it was
 * built with.
 */
package com.velritra.instadose.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.ui.R;

public final class FragmentModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as an ImageButton. This class attaches no click listener to it.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView contentImageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView subMessageTextView;

  @NonNull
  public final TextView titleTextView;

  private FragmentModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ImageView contentImageView,
      @NonNull TextView messageTextView, @NonNull TextView subMessageTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentImageView = contentImageView;
    this.messageTextView = messageTextView;
    this.subMessageTextView = subMessageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The following addView is the only place the root joins parent,
    // and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModalBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order closeButton, contentImageView, messageTextView, subMessageTextView,
    // titleTextView. The first null leaves id on that view's ID and skips the rest.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentImageView;
      ImageView contentImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.subMessageTextView;
      TextView subMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (subMessageTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all five views exist. A root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new FragmentModalBinding((ConstraintLayout) rootView, closeButton, contentImageView,
          messageTextView, subMessageTextView, titleTextView);
    }
    // For example, a layout without contentImageView reaches this line with id equal to
    // R.id.contentImageView and reports a name ending in id/contentImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
