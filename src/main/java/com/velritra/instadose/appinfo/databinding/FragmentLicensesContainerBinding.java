/*
 * Binds the licenses container layout: a ConstraintLayout root holding a FrameLayout and a nested
 * top bar. inflate creates the view tree and defers to bind. bind finds each child by id and wraps
 * the top bar view in its own BackableTopBarBinding. If a child is missing, it throws a
 * NullPointerException naming the first missing id.
 */
package com.velritra.instadose.appinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.appinfo.R;
import com.velritra.instadose.ui.databinding.BackableTopBarBinding;

public final class FragmentLicensesContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Kept as a nested binding rather than a raw view, so callers reach the top bar's own children
   * through this field.
   */
  @NonNull
  public final BackableTopBarBinding licensesContainerNavBar;

  private FragmentLicensesContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull BackableTopBarBinding licensesContainerNavBar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.licensesContainerNavBar = licensesContainerNavBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicensesContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicensesContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value the inflated view itself rather than the parent;
    // attaching, when requested, is done by the addView call below.
    View root = inflater.inflate(R.layout.fragment_licenses_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicensesContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.licensesContainerNavBar;
      // Only existence is checked here, so a plain View suffices; typed access comes from the
      // nested binding built next.
      View licensesContainerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (licensesContainerNavBar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; anything it throws
      // propagates out of this method unchanged.
      BackableTopBarBinding binding_licensesContainerNavBar = BackableTopBarBinding.bind(licensesContainerNavBar);

      return new FragmentLicensesContainerBinding((ConstraintLayout) rootView, frameLayout,
          binding_licensesContainerNavBar);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
