/*
 * Binds the fragment_about_container layout to a button, a top bar include wrapped in its own
 * binding under the name aboutContainerNavBar, and a frame layout. inflate creates the tree and
 * delegates to bind. bind resolves the three children in order and builds the holder only when all
 * of them are present.
 */
package com.velritra.instadose.appinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.appinfo.R;
import com.velritra.instadose.ui.databinding.BackableTopBarBinding;

public final class FragmentAboutContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button aboutContainerDebugButton;

  @NonNull
  public final BackableTopBarBinding aboutContainerNavBar;

  @NonNull
  public final FrameLayout frameLayout;

  private FragmentAboutContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button aboutContainerDebugButton, @NonNull BackableTopBarBinding aboutContainerNavBar,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.aboutContainerDebugButton = aboutContainerDebugButton;
    this.aboutContainerNavBar = aboutContainerNavBar;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters; the manual addView that follows needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_about_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.aboutContainerDebugButton;
      Button aboutContainerDebugButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutContainerDebugButton == null) {
        break missingId;
      }

      id = R.id.aboutContainerNavBar;
      View aboutContainerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (aboutContainerNavBar == null) {
        break missingId;
      }
      // The same BackableTopBarBinding used elsewhere is applied here to the view found under the
      // aboutContainerNavBar ID rather than backableTopBar; its own bind can throw for children
      // missing inside the include.
      BackableTopBarBinding binding_aboutContainerNavBar = BackableTopBarBinding.bind(aboutContainerNavBar);

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children resolved; a root of
      // another type throws ClassCastException.
      return new FragmentAboutContainerBinding((ConstraintLayout) rootView,
          aboutContainerDebugButton, binding_aboutContainerNavBar, frameLayout);
    }
    // For example, if the button is absent, the search stops at the first check, id is
    // R.id.aboutContainerDebugButton, and the nav bar and frame layout are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
