/*
 * Wraps one temperature-error dose entry view and exposes its date, dose type, icon, title and
 * value views as final fields. inflate builds the tree from the temperature-error content layout
 * and passes it to bind. bind resolves every child by id in a fixed order and either returns a
 * binding whose references never change or throws NullPointerException naming the first id it
 * could not find.
 */
package com.velritra.instadose.activity.databinding;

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

import com.velritra.instadose.activity.R;

public final class ContentTempErrorDoseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView doseTypeTextView;

  /**
   * The only non-text child; all four other required children are TextViews.
   */
  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView valueTextView;

  private ContentTempErrorDoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTextView, @NonNull TextView doseTypeTextView,
      @NonNull ImageView iconImageView, @NonNull TextView titleTextView,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.doseTypeTextView = doseTypeTextView;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTempErrorDoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; the
   * parent otherwise only supplies layout params during inflation.
   */
  @NonNull
  public static ContentTempErrorDoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the entry's own root rather than the parent,
    // which bind needs for its lookups and cast.
    View root = inflater.inflate(R.layout.content_temp_error_dose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTempErrorDoseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first missing child ends the search with id left at that child. If dateTextView is
    // absent, nothing else is looked up and the message names dateTextView; if only valueTextView
    // is absent, the four before it are found and the message names valueTextView.
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.doseTypeTextView;
      TextView doseTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (doseTypeTextView == null) {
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

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root must be a ConstraintLayout or this
      // cast throws.
      return new ContentTempErrorDoseBinding((ConstraintLayout) rootView, dateTextView,
          doseTypeTextView, iconImageView, titleTextView, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
