/*
 * Holds direct references to the reload_tile layout: a ConstraintLayout root with a reload button
 * and a text view. Both inflate overloads end in bind, which finds the two children by id in a
 * fixed order and throws a NullPointerException naming the first one missing. Only bind calls the
 * private constructor, after both checks, so neither field is ever null.
 */
package com.velritra.instadose.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.ui.R;

/**
 * The ViewBinding class for reload_tile.xml at runtime.
 */
public final class ReloadTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id during bind; the binding only exposes the button, so any click handling is left to
   * the caller.
   */
  @NonNull
  public final Button tapToReloadButton;

  @NonNull
  public final TextView textView;

  private ReloadTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button tapToReloadButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.tapToReloadButton = tapToReloadButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReloadTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReloadTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only supplies layout params; attachToParent true
    // adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.reload_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReloadTileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The button is looked up first, so if both children are missing the message names
      // tapToReloadButton.
      id = R.id.tapToReloadButton;
      Button tapToReloadButton = ViewBindings.findChildViewById(rootView, id);
      if (tapToReloadButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a missing child is reported before
      // a wrong root type causes ClassCastException.
      return new ReloadTileBinding((ConstraintLayout) rootView, tapToReloadButton, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
