/*
 * Binds welcome_background_view, which exposes no child views, only its ConstraintLayout root.
 * bind does no lookups; it checks for null and casts.
 */
package com.velritra.instadose.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velritra.instadose.ui.R;

public final class WelcomeBackgroundViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private WelcomeBackgroundViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBackgroundViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBackgroundViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root to the parent when requested. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.welcome_background_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBackgroundViewBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this explicit check makes a null root throw
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any class other than ConstraintLayout throws ClassCastException here.
    return new WelcomeBackgroundViewBinding((ConstraintLayout) rootView);
  }
}
