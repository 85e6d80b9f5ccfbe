/*
 * Binds the shimmer placeholder for the details tile, exposing one Guideline, one ShimmerLayout
 * and seven plain Views as typed fields. Either inflate overload builds the layout, optionally
 * attaches it to a parent, and then calls bind. bind looks up all nine children in a fixed order
 * and throws NullPointerException naming the first missing ID. Unlike the details tile binding, no
 * field aliases the root.
 */
package com.velritra.instadose.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.ui.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class UserInformationDetailsTilePlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Guideline, so a view of another class under this ID makes bind fail with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  /**
   * The view27 to view35 fields are typed only as View, so callers get no widget-specific API from
   * them.
   */
  @NonNull
  public final View view27;

  @NonNull
  public final View view30;

  @NonNull
  public final View view31;

  @NonNull
  public final View view32;

  @NonNull
  public final View view33;

  @NonNull
  public final View view34;

  @NonNull
  public final View view35;

  private UserInformationDetailsTilePlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline16, @NonNull ShimmerLayout shimmerLayout, @NonNull View view27,
      @NonNull View view30, @NonNull View view31, @NonNull View view32, @NonNull View view33,
      @NonNull View view34, @NonNull View view35) {
    this.rootView = rootView;
    this.guideline16 = guideline16;
    this.shimmerLayout = shimmerLayout;
    this.view27 = view27;
    this.view30 = view30;
    this.view31 = view31;
    this.view32 = view32;
    this.view33 = view33;
    this.view34 = view34;
    this.view35 = view35;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInformationDetailsTilePlaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInformationDetailsTilePlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so bind receives the placeholder's
    // own root rather than the parent. A null parent combined with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.user_information_details_tile_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInformationDetailsTilePlaceholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When a lookup returns null, the break leaves id at the failing value, and that value is then
    // turned into the resource name for the exception.
    missingId: {
      id = R.id.guideline16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      // The ShimmerLayout is found like the other children. This class does nothing else with it.
      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.view27;
      View view27 = ViewBindings.findChildViewById(rootView, id);
      if (view27 == null) {
        break missingId;
      }

      id = R.id.view30;
      View view30 = ViewBindings.findChildViewById(rootView, id);
      if (view30 == null) {
        break missingId;
      }

      id = R.id.view31;
      View view31 = ViewBindings.findChildViewById(rootView, id);
      if (view31 == null) {
        break missingId;
      }

      id = R.id.view32;
      View view32 = ViewBindings.findChildViewById(rootView, id);
      if (view32 == null) {
        break missingId;
      }

      id = R.id.view33;
      View view33 = ViewBindings.findChildViewById(rootView, id);
      if (view33 == null) {
        break missingId;
      }

      id = R.id.view34;
      View view34 = ViewBindings.findChildViewById(rootView, id);
      if (view34 == null) {
        break missingId;
      }

      id = R.id.view35;
      View view35 = ViewBindings.findChildViewById(rootView, id);
      if (view35 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here even after every child lookup has succeeded.
      return new UserInformationDetailsTilePlaceholderBinding((ConstraintLayout) rootView,
          guideline16, shimmerLayout, view27, view30, view31, view32, view33, view34, view35);
    }
    // For example, if view33 is the first one missing, the message ends with the package:id/view33
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
