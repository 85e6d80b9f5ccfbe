/*
 * Wraps one high-dose entry view, exposing its date, dose type, icon, title and value views as
 * final fields. inflate builds the tree from the high-dose content layout and defers to bind. bind
 * finds each child in a fixed order and throws NullPointerException naming the first id that is
 * absent; otherwise it returns a binding whose references never change.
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

public final class ContentHighDoseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView doseTypeTextView;

  /**
   * The only non-text child; the other four required children are TextViews.
   */
  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView valueTextView;

  private ContentHighDoseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateTextView,
      @NonNull TextView doseTypeTextView, @NonNull ImageView iconImageView,
      @NonNull TextView titleTextView, @NonNull TextView valueTextView) {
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
  public static ContentHighDoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that set attachToParent must also supply a parent, since addView is called on it
   * directly.
   */
  @NonNull
  public static ContentHighDoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated view itself rather than the
    // parent, which is the view bind needs to search and cast.
    View root = inflater.inflate(R.layout.content_high_dose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHighDoseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run as date, dose type, icon, title, value, and the first null breaks out with id
    // left at that view. A missing icon, for example, yields a message naming iconImageView, and
    // title and value are never looked up.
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

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws.
      return new ContentHighDoseBinding((ConstraintLayout) rootView, dateTextView, doseTypeTextView,
          iconImageView, titleTextView, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
