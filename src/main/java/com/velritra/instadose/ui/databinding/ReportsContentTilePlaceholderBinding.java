/*
 * Holds direct references to the reports_content_tile_placeholder layout: a ConstraintLayout root
 * and three plain child views found by id. Both inflate overloads end in bind, which checks the
 * three ids in order and throws a NullPointerException naming the first one absent. Only bind
 * calls the private constructor, so an instance exists only when all three views were found.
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
 * The ViewBinding class for reports_content_tile_placeholder.xml at runtime.
 */
public final class ReportsContentTilePlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View like the next two fields, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View view59;

  @NonNull
  public final View view60;

  @NonNull
  public final View view61;

  private ReportsContentTilePlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View view59, @NonNull View view60, @NonNull View view61) {
    this.rootView = rootView;
    this.view59 = view59;
    this.view60 = view60;
    this.view61 = view61;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportsContentTilePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportsContentTilePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true then adds the
    // view and needs a non-null parent.
    View root = inflater.inflate(R.layout.reports_content_tile_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsContentTilePlaceholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order view59, view60, view61 decides which id the error names: with view60 and view61
      // both missing, the message names view60.
      id = R.id.view59;
      View view59 = ViewBindings.findChildViewById(rootView, id);
      if (view59 == null) {
        break missingId;
      }

      id = R.id.view60;
      View view60 = ViewBindings.findChildViewById(rootView, id);
      if (view60 == null) {
        break missingId;
      }

      id = R.id.view61;
      View view61 = ViewBindings.findChildViewById(rootView, id);
      if (view61 == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type fails with ClassCastException.
      return new ReportsContentTilePlaceholderBinding((ConstraintLayout) rootView, view59, view60,
          view61);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
