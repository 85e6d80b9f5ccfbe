/*
 * Binds the multiple_accounts_section_header_tile layout, keeping two ImageViews and title and
 * subtitle TextViews next to its ConstraintLayout root. Both inflate overloads inflate the layout
 * unattached and call bind, which resolves IDs in the order imageView7, subtitleTextView,
 * titleTextView, urgentIconImageView. It returns an instance only when all four exist, and
 * otherwise throws with the first missing name. This class sets no images or text on these views.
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

public final class MultipleAccountsSectionHeaderTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * urgentIconImageView is checked last, so a layout missing it and any earlier view is reported
   * by the earlier view's ID.
   */
  @NonNull
  public final ImageView urgentIconImageView;

  private MultipleAccountsSectionHeaderTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView7, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView, @NonNull ImageView urgentIconImageView) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.urgentIconImageView = urgentIconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleAccountsSectionHeaderTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleAccountsSectionHeaderTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false. addView below is the only attach step and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.multiple_accounts_section_header_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleAccountsSectionHeaderTileBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on a null result the break leaves it naming exactly
    // the view that was not found.
    missingId: {
      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.urgentIconImageView;
      ImageView urgentIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (urgentIconImageView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new MultipleAccountsSectionHeaderTileBinding((ConstraintLayout) rootView, imageView7,
          subtitleTextView, titleTextView, urgentIconImageView);
    }
    // For example, a layout missing imageView7 fails on the first check and gives a message ending
    // in id/imageView7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
