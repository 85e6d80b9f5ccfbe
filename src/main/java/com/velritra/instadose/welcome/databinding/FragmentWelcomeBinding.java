/*
 * Gives typed access to the views of the fragment_welcome layout. Both inflate methods end in
 * bind, and bind can also take a root inflated elsewhere. bind looks up six ids under the root in
 * a fixed order and wraps the included background view in a WelcomeBackgroundViewBinding. It
 * builds an instance only when every lookup found a view; otherwise it throws with the resource
 * name of the first id it could not find.
 */
package com.velritra.instadose.welcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.ui.databinding.WelcomeBackgroundViewBinding;
import com.velritra.instadose.welcome.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final WelcomeBackgroundViewBinding welcomeBackgroundView;

  public final Guideline welcomeCenterGuideline;

  public final ImageButton welcomeCloseButton;

  public final ImageView welcomeInfoImageView;

  public final ImageView welcomeLogoImageView;

  public final TextView welcomeMessageTextView;

  /**
   * Private, so every instance comes from bind, after each looked-up view has been found non-null.
   */
  private FragmentWelcomeBinding(ConstraintLayout rootView,
      WelcomeBackgroundViewBinding welcomeBackgroundView, Guideline welcomeCenterGuideline,
      ImageButton welcomeCloseButton, ImageView welcomeInfoImageView, ImageView welcomeLogoImageView,
      TextView welcomeMessageTextView) {
    this.rootView = rootView;
    this.welcomeBackgroundView = welcomeBackgroundView;
    this.welcomeCenterGuideline = welcomeCenterGuideline;
    this.welcomeCloseButton = welcomeCloseButton;
    this.welcomeInfoImageView = welcomeInfoImageView;
    this.welcomeLogoImageView = welcomeLogoImageView;
    this.welcomeMessageTextView = welcomeMessageTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attaching a separate step; a given
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.welcomeBackgroundView;
      View welcomeBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackgroundView == null) {
        break missingId;
      }
      // The nested bind runs before the guideline is looked up, so anything it throws comes before
      // the later checks.
      WelcomeBackgroundViewBinding binding_welcomeBackgroundView = WelcomeBackgroundViewBinding.bind(welcomeBackgroundView);

      id = R.id.welcomeCenterGuideline;
      Guideline welcomeCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (welcomeCenterGuideline == null) {
        break missingId;
      }

      id = R.id.welcomeCloseButton;
      ImageButton welcomeCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeCloseButton == null) {
        break missingId;
      }

      id = R.id.welcomeInfoImageView;
      ImageView welcomeInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeInfoImageView == null) {
        break missingId;
      }

      id = R.id.welcomeLogoImageView;
      ImageView welcomeLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLogoImageView == null) {
        break missingId;
      }

      id = R.id.welcomeMessageTextView;
      TextView welcomeMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessageTextView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the cast throws ClassCastException when the
      // root is not a ConstraintLayout.
      return new FragmentWelcomeBinding((ConstraintLayout) rootView, binding_welcomeBackgroundView,
          welcomeCenterGuideline, welcomeCloseButton, welcomeInfoImageView, welcomeLogoImageView,
          welcomeMessageTextView);
    }
    // id still holds the id that failed; a layout lacking only the close button stops at the third
    // lookup, and the message names welcomeCloseButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
