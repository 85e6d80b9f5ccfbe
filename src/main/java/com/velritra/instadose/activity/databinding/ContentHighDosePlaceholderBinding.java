/*
 * Binds the loading placeholder for high-dose entries, whose single required child is a shimmer
 * layout. inflate builds the view tree and defers to bind. bind fetches the shimmer by id and
 * returns a binding, or throws with the id's resource name when the shimmer is absent.
 */
package com.velritra.instadose.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.activity.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ContentHighDosePlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference this binding keeps.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  private ContentHighDosePlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHighDosePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHighDosePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the placeholder root so bind can cast
    // it; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.content_high_dose_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHighDosePlaceholderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, any break here means shimmerLayout was missing, so the thrown message
    // always names it.
    missingId: {
      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new ContentHighDosePlaceholderBinding((ConstraintLayout) rootView, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
