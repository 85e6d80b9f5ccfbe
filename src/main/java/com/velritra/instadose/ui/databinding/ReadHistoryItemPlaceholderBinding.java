/*
 * Holds direct references to the views of the read_history_item_placeholder layout: a LinearLayout
 * root and one ShimmerLayout inside it. Callers either inflate the layout, which always ends in
 * bind, or pass an already inflated root straight to bind. The constructor is private and only
 * bind calls it, after a null check, so every instance carries a non-null shimmerLayout.
 */
package com.velritra.instadose.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.ui.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * The ViewBinding class for read_history_item_placeholder.xml at runtime.
 */
public final class ReadHistoryItemPlaceholderBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout, returned by getRoot; bind casts it to LinearLayout,
   * so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  private ReadHistoryItemPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadHistoryItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadHistoryItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params, then attaches
    // separately; passing attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.read_history_item_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadHistoryItemPlaceholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets a failed lookup jump past the constructor call to the shared error
    // path with id still set to the view that was not found.
    missingId: {
      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new ReadHistoryItemPlaceholderBinding((LinearLayout) rootView, shimmerLayout);
    }
    // Converts the numeric id into its full resource name for the message, for example one ending
    // in id/shimmerLayout, and throws instead of returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
