/*
 * Holds direct references to the reports_header layout: a ConstraintLayout root with two image
 * views and a title text view. Both inflate overloads end in bind, which finds the three children
 * by id in a fixed order and throws a NullPointerException naming the first missing one. The root
 * is also exposed as the reportsHeader field, so a fully built instance holds no null views.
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
 * The ViewBinding class for reports_header.xml at runtime.
 */
public final class ReportsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  /**
   * A second image view, distinct from iconImageView and found by its own id.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * The same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final ConstraintLayout reportsHeader;

  @NonNull
  public final TextView titleTextView;

  private ReportsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImageView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout reportsHeader, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.imageView = imageView;
    this.reportsHeader = reportsHeader;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true adds the view
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.reports_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The icon is checked before the other image view, so if both are missing the error names
      // iconImageView.
      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast sits after both image lookups, so a missing image view is reported before a root
      // of the wrong type fails with ClassCastException.
      ConstraintLayout reportsHeader = (ConstraintLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ReportsHeaderBinding((ConstraintLayout) rootView, iconImageView, imageView,
          reportsHeader, titleTextView);
    }
    // Reached only through a break, with id holding the child that was not found; its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
