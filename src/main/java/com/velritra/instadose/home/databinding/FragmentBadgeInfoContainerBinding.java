/*
 * Binds the badge info container layout, exposing two frame layouts that serve as content slots
 * and the profile button container through its nested binding. Both inflate overloads build the
 * view tree and pass it to bind, which can also be used directly on a root that is already
 * inflated. bind looks up the three children in order and returns a fully populated instance. If
 * any child is missing, it throws, naming that child instead.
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

public final class FragmentBadgeInfoContainerBinding implements ViewBinding {
  /**
   * Private; getRoot hands back this exact view, already narrowed to ConstraintLayout by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout badgeInfoFragmentChildContent;

  @NonNull
  public final FrameLayout badgeInfoFragmentContent;

  @NonNull
  public final ProfileButtonContainerBinding profileButtonContainer;

  /**
   * Reachable only via bind, so every field is guaranteed non-null once an instance exists.
   */
  private FragmentBadgeInfoContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout badgeInfoFragmentChildContent,
      @NonNull FrameLayout badgeInfoFragmentContent,
      @NonNull ProfileButtonContainerBinding profileButtonContainer) {
    this.rootView = rootView;
    this.badgeInfoFragmentChildContent = badgeInfoFragmentChildContent;
    this.badgeInfoFragmentContent = badgeInfoFragmentContent;
    this.profileButtonContainer = profileButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBadgeInfoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBadgeInfoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the inflated root itself, while parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_badge_info_container, parent, false);
    // parent is dereferenced here, so a null parent with attachToParent true raises
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBadgeInfoContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is recorded before each lookup, so a break reports the first missing child in this
      // order: child content, content, then profile container.
      id = R.id.badgeInfoFragmentChildContent;
      FrameLayout badgeInfoFragmentChildContent = ViewBindings.findChildViewById(rootView, id);
      if (badgeInfoFragmentChildContent == null) {
        break missingId;
      }

      id = R.id.badgeInfoFragmentContent;
      FrameLayout badgeInfoFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (badgeInfoFragmentContent == null) {
        break missingId;
      }

      id = R.id.profileButtonContainer;
      View profileButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileButtonContainer == null) {
        break missingId;
      }
      // The view is wrapped only after it is known to exist.
      ProfileButtonContainerBinding binding_profileButtonContainer = ProfileButtonContainerBinding.bind(profileButtonContainer);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentBadgeInfoContainerBinding((ConstraintLayout) rootView,
          badgeInfoFragmentChildContent, badgeInfoFragmentContent, binding_profileButtonContainer);
    }
    // Translates the stored integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
