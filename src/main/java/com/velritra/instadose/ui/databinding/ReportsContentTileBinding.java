/*
 * Holds direct references to the reports_content_tile layout: a ConstraintLayout root with a date
 * text, a right-hand icon and a title text. Both inflate overloads end in bind, which finds the
 * three children by id and throws a NullPointerException naming the first one missing. The root is
 * also exposed as the reportsContentTile field, so callers can reach it either through getRoot or
 * through that field.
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
 * The ViewBinding class for reports_content_tile.xml at runtime.
 */
public final class ReportsContentTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  /**
   * The same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final ConstraintLayout reportsContentTile;

  /**
   * The field takes its name from the layout's id, so renaming it here alone would break the
   * lookup in bind, which uses R.id.rightIconImagView.
   */
  @NonNull
  public final ImageView rightIconImagView;

  @NonNull
  public final TextView titleTextView;

  private ReportsContentTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTextView, @NonNull ConstraintLayout reportsContentTile,
      @NonNull ImageView rightIconImagView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.reportsContentTile = reportsContentTile;
    this.rightIconImagView = rightIconImagView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportsContentTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportsContentTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true adds the view
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.reports_content_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsContentTileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      // The cast comes after the date lookup, so a missing date view is reported by name before a
      // root of another type fails with ClassCastException.
      ConstraintLayout reportsContentTile = (ConstraintLayout) rootView;

      id = R.id.rightIconImagView;
      ImageView rightIconImagView = ViewBindings.findChildViewById(rootView, id);
      if (rightIconImagView == null) {
        break missingId;
      }

      // The title is checked last, so it is named in the error only when the date and icon views
      // were both found.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ReportsContentTileBinding((ConstraintLayout) rootView, dateTextView,
          reportsContentTile, rightIconImagView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
