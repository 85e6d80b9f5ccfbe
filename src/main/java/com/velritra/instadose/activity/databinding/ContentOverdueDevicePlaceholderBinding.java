/*
 * Binds the loading placeholder for overdue-device entries: a guideline, a shimmer layout and
 * three plain views. bind finds all five children in a fixed order and builds a binding whose
 * references never change. If a child is missing, it stops there and throws NullPointerException
 * naming that child's resource id.
 */
package com.velritra.instadose.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.activity.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ContentOverdueDevicePlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a Guideline, so a view with this id that is of another type fails the assignment in
   * bind with a ClassCastException rather than producing null.
   */
  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  /**
   * view68, view72 and view73 are kept only as plain Views, so callers get no widget-specific
   * methods on them without casting.
   */
  @NonNull
  public final View view68;

  @NonNull
  public final View view72;

  @NonNull
  public final View view73;

  private ContentOverdueDevicePlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline7, @NonNull ShimmerLayout shimmerLayout, @NonNull View view68,
      @NonNull View view72, @NonNull View view73) {
    this.rootView = rootView;
    this.guideline7 = guideline7;
    this.shimmerLayout = shimmerLayout;
    this.view68 = view68;
    this.view72 = view72;
    this.view73 = view73;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentOverdueDevicePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentOverdueDevicePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's own root; attachment, when
    // requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_overdue_device_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentOverdueDevicePlaceholderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order is guideline7, shimmerLayout, view68, view72, view73. For example, if view72 is
    // absent, view73 is never looked up and the message names view72.
    missingId: {
      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.view68;
      View view68 = ViewBindings.findChildViewById(rootView, id);
      if (view68 == null) {
        break missingId;
      }

      id = R.id.view72;
      View view72 = ViewBindings.findChildViewById(rootView, id);
      if (view72 == null) {
        break missingId;
      }

      id = R.id.view73;
      View view73 = ViewBindings.findChildViewById(rootView, id);
      if (view73 == null) {
        break missingId;
      }

      // All five children are known non-null here; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new ContentOverdueDevicePlaceholderBinding((ConstraintLayout) rootView, guideline7,
          shimmerLayout, view68, view72, view73);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
