/*
 * Binds the profile container layout, which holds a FrameLayout and a top bar. inflate creates the
 * layout and hands it to bind, which resolves both by id and returns a fixed pair of references
 * alongside the ConstraintLayout root.
 */
package com.velritra.instadose.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.profile.R;
import com.velritra.instadose.ui.databinding.BackableTopBarBinding;

public final class FragmentUserProfileContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain FrameLayout rather than a binding, so callers work with the view directly.
   */
  @NonNull
  public final FrameLayout userProfileChildContainer;

  @NonNull
  public final BackableTopBarBinding userProfileContainerNavBar;

  private FragmentUserProfileContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout userProfileChildContainer,
      @NonNull BackableTopBarBinding userProfileContainerNavBar) {
    this.rootView = rootView;
    this.userProfileChildContainer = userProfileChildContainer;
    this.userProfileContainerNavBar = userProfileContainerNavBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is inflated unattached so bind receives the container layout itself; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_profile_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports the id that was not found.
    int id;
    // The frame is checked first. If it is missing, the nav bar is never looked up and the message
    // names userProfileChildContainer.
    missingId: {
      id = R.id.userProfileChildContainer;
      FrameLayout userProfileChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (userProfileChildContainer == null) {
        break missingId;
      }

      id = R.id.userProfileContainerNavBar;
      View userProfileContainerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (userProfileContainerNavBar == null) {
        break missingId;
      }
      // The nav bar's raw view is wrapped here, so only its binding is kept, not the view.
      BackableTopBarBinding binding_userProfileContainerNavBar = BackableTopBarBinding.bind(userProfileContainerNavBar);

      // The cast holds only when the layout root is a ConstraintLayout.
      return new FragmentUserProfileContainerBinding((ConstraintLayout) rootView,
          userProfileChildContainer, binding_userProfileContainerNavBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
