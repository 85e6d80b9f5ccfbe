/*
 * Binds the badges container layout, giving typed fields for two frame layouts used as content
 * slots and for the profile button container via its nested binding. The inflate methods build the
 * layout and finish in bind, and bind can also be called directly on a root that already exists.
 * It checks the three children in a set order and returns an instance holding all of them. If one
 * is missing, it throws, naming the first one not found.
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

public final class FragmentBadgesContainerBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, as the same object given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout badgesFragmentChildContent;

  @NonNull
  public final FrameLayout badgesFragmentContent;

  @NonNull
  public final ProfileButtonContainerBinding profileButtonContainer;

  /**
   * Only bind constructs instances, and only after every lookup has succeeded.
   */
  private FragmentBadgesContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout badgesFragmentChildContent,
      @NonNull FrameLayout badgesFragmentContent,
      @NonNull ProfileButtonContainerBinding profileButtonContainer) {
    this.rootView = rootView;
    this.badgesFragmentChildContent = badgesFragmentChildContent;
    this.badgesFragmentContent = badgesFragmentContent;
    this.profileButtonContainer = profileButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBadgesContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBadgesContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated root itself, while parent still
    // supplies fitting layout params.
    View root = inflater.inflate(R.layout.fragment_badges_container, parent, false);
    // A null parent combined with attachToParent true throws here, since parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBadgesContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id ahead of each lookup means a break leaves id pointing at the missing view.
      // For example, a missing badgesFragmentContent is reported even if the profile container is
      // also absent.
      id = R.id.badgesFragmentChildContent;
      FrameLayout badgesFragmentChildContent = ViewBindings.findChildViewById(rootView, id);
      if (badgesFragmentChildContent == null) {
        break missingId;
      }

      id = R.id.badgesFragmentContent;
      FrameLayout badgesFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (badgesFragmentContent == null) {
        break missingId;
      }

      id = R.id.profileButtonContainer;
      View profileButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileButtonContainer == null) {
        break missingId;
      }
      // Wrapped after the existence check, so the nested bind never sees null.
      ProfileButtonContainerBinding binding_profileButtonContainer = ProfileButtonContainerBinding.bind(profileButtonContainer);

      // Assumes a ConstraintLayout root; anything else throws ClassCastException at this cast.
      return new FragmentBadgesContainerBinding((ConstraintLayout) rootView,
          badgesFragmentChildContent, badgesFragmentContent, binding_profileButtonContainer);
    }
    // Resolves the id to its full resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
