/*
 * Inflates or wraps the badge searching layout and hands out its label after checking that the
 * label exists. bind throws a NullPointerException naming the missing view rather than returning
 * null.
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

/**
 * The ViewBinding class for badge_searching_view.xml: the searching view with its label.
 */
public final class BadgeSearchingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTextView;

  private BadgeSearchingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelTextView) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeSearchingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeSearchingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.badge_searching_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeSearchingViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.labelTextView;
      // Only views inside the root are searched, not the root itself.
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to hold.
      return new BadgeSearchingViewBinding((ConstraintLayout) rootView, labelTextView);
    }
    // Only reached through the break, with id still naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
