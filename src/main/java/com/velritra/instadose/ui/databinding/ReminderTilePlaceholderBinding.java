/*
 * Holds direct references to the reminder_tile_placeholder layout: a ConstraintLayout root and
 * five plain child views found by id. Both inflate overloads end in bind, which checks the five
 * ids in numeric-name order and throws a NullPointerException naming the first one absent. Because
 * only bind calls the private constructor, an instance exists only when all five views were found.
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
 * The ViewBinding class for reminder_tile_placeholder.xml at runtime.
 */
public final class ReminderTilePlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers need a cast to use anything beyond View methods; the same
   * holds for the four fields that follow.
   */
  @NonNull
  public final View view62;

  @NonNull
  public final View view63;

  @NonNull
  public final View view64;

  @NonNull
  public final View view65;

  @NonNull
  public final View view66;

  private ReminderTilePlaceholderBinding(@NonNull ConstraintLayout rootView, @NonNull View view62,
      @NonNull View view63, @NonNull View view64, @NonNull View view65, @NonNull View view66) {
    this.rootView = rootView;
    this.view62 = view62;
    this.view63 = view63;
    this.view64 = view64;
    this.view65 = view65;
    this.view66 = view66;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderTilePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderTilePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true adds the view
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.reminder_tile_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderTilePlaceholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first miss, so if view63 and view65 are both absent the error names
      // view63, because id holds that value when the block is left.
      id = R.id.view62;
      View view62 = ViewBindings.findChildViewById(rootView, id);
      if (view62 == null) {
        break missingId;
      }

      id = R.id.view63;
      View view63 = ViewBindings.findChildViewById(rootView, id);
      if (view63 == null) {
        break missingId;
      }

      id = R.id.view64;
      View view64 = ViewBindings.findChildViewById(rootView, id);
      if (view64 == null) {
        break missingId;
      }

      id = R.id.view65;
      View view65 = ViewBindings.findChildViewById(rootView, id);
      if (view65 == null) {
        break missingId;
      }

      id = R.id.view66;
      View view66 = ViewBindings.findChildViewById(rootView, id);
      if (view66 == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a missing child is reported
      // before a wrong root type would fail with ClassCastException.
      return new ReminderTilePlaceholderBinding((ConstraintLayout) rootView, view62, view63, view64,
          view65, view66);
    }
    // getResourceName turns the id left from the failed lookup into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
