/*
 * Holds the root and six views of the welcome_activity layout in final fields. inflate builds the
 * layout and passes it to bind. bind checks six ids in order, wraps include2 in a
 * WelcomeBackgroundViewBinding, and throws naming the first id it could not find.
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

public final class WelcomeActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton closeButton;

  public final Guideline guideline7;

  public final ImageView imageView8;

  public final WelcomeBackgroundViewBinding include2;

  public final ImageView infoImageView;

  public final TextView messageTextView;

  /**
   * Only bind calls this, with every looked-up view already checked non-null.
   */
  private WelcomeActivityBinding(ConstraintLayout rootView, ImageButton closeButton,
      Guideline guideline7, ImageView imageView8, WelcomeBackgroundViewBinding include2,
      ImageView infoImageView, TextView messageTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.guideline7 = guideline7;
    this.imageView8 = imageView8;
    this.include2 = include2;
    this.infoImageView = infoImageView;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.welcome_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      // include2 is found as a plain View and then wrapped at once, so the field exposes the
      // included layout through its own binding.
      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      WelcomeBackgroundViewBinding binding_include2 = WelcomeBackgroundViewBinding.bind(include2);

      id = R.id.infoImageView;
      ImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // Reached only after all six checks pass; a root that is not a ConstraintLayout fails at the
      // cast.
      return new WelcomeActivityBinding((ConstraintLayout) rootView, closeButton, guideline7,
          imageView8, binding_include2, infoImageView, messageTextView);
    }
    // Because closeButton is checked first, a layout missing both it and messageTextView reports
    // closeButton, never messageTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
