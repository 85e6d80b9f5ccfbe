/*
 * Holds direct references to the read_type_content_placeholder layout: a ConstraintLayout root
 * with one ShimmerLayout inside it. Both inflate overloads end in bind, which finds the shimmer
 * child by id and throws a NullPointerException naming it when it is absent. The private
 * constructor is only called after that check, so the shimmer field is never null.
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

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * The ViewBinding class for read_type_content_placeholder.xml at runtime.
 */
public final class ReadTypeContentPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its id among the root's descendants rather than assumed to be the root itself.
   */
  @NonNull
  public final ShimmerLayout readTypeContentPlaceholderShimmerLayout;

  private ReadTypeContentPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerLayout readTypeContentPlaceholderShimmerLayout) {
    this.rootView = rootView;
    this.readTypeContentPlaceholderShimmerLayout = readTypeContentPlaceholderShimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadTypeContentPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadTypeContentPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only supplies layout params; attachToParent true
    // then adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.read_type_content_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadTypeContentPlaceholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The only required child; if it is missing, control breaks out with id still holding this
      // value for the error message.
      id = R.id.readTypeContentPlaceholderShimmerLayout;
      ShimmerLayout readTypeContentPlaceholderShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (readTypeContentPlaceholderShimmerLayout == null) {
        break missingId;
      }

      // The root is cast only after the child lookup succeeds, so a missing shimmer view is
      // reported before a wrong root type would fail with ClassCastException.
      return new ReadTypeContentPlaceholderBinding((ConstraintLayout) rootView,
          readTypeContentPlaceholderShimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
