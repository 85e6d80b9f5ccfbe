/*
 * Binds the badge reader container layout, made up of two frame layouts that act as content slots
 * and a profile button container that has its own nested binding. The inflate methods create the
 * layout and delegate to bind, and bind also accepts a root inflated elsewhere. Lookups run in a
 * fixed order, and the first absent child ends the process with an exception that carries its
 * resource name. Otherwise one instance holds all three children.
 */
package com.velritra.instadose.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.home.R;
import com.velritra.instadose.ui.databinding.ProfileButtonContainerBinding;

public final class FragmentBadgeReaderContainerBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; no other member exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout badgeReaderFragmentChildContent;

  @NonNull
  public final FrameLayout badgeReaderFragmentContent;

  @NonNull
  public final ProfileButtonContainerBinding profileButtonContainer;

  /**
   * Kept private so instances exist only after bind has checked all three children.
   */
  private FragmentBadgeReaderContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout badgeReaderFragmentChildContent,
      @NonNull FrameLayout badgeReaderFragmentContent,
      @NonNull ProfileButtonContainerBinding profileButtonContainer) {
    this.rootView = rootView;
    this.badgeReaderFragmentChildContent = badgeReaderFragmentChildContent;
    this.badgeReaderFragmentContent = badgeReaderFragmentContent;
    this.profileButtonContainer = profileButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBadgeReaderContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBadgeReaderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, which is what
    // bind expects; parent still determines the root's layout params.
    View root = inflater.inflate(R.layout.fragment_badge_reader_container, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called directly
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBadgeReaderContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report exactly which view was
      // missing. If both frames are absent, only badgeReaderFragmentChildContent is named, because
      // it is checked first.
      id = R.id.badgeReaderFragmentChildContent;
      FrameLayout badgeReaderFragmentChildContent = ViewBindings.findChildViewById(rootView, id);
      if (badgeReaderFragmentChildContent == null) {
        break missingId;
      }

      id = R.id.badgeReaderFragmentContent;
      FrameLayout badgeReaderFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (badgeReaderFragmentContent == null) {
        break missingId;
      }

      id = R.id.profileButtonContainer;
      View profileButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileButtonContainer == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested bind always receives an existing
      // view.
      ProfileButtonContainerBinding binding_profileButtonContainer = ProfileButtonContainerBinding.bind(profileButtonContainer);

      // Casts the root to ConstraintLayout; a layout with another root type fails here.
      return new FragmentBadgeReaderContainerBinding((ConstraintLayout) rootView,
          badgeReaderFragmentChildContent, badgeReaderFragmentContent, binding_profileButtonContainer);
    }
    // The message uses the readable resource name of whichever id was last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
