/*
 * Binds the insights container layout, with two frame layouts as content slots and the profile
 * button container reached through its nested binding. Each inflate method builds the view tree
 * and returns the result of bind, and bind also works alone on an existing root. bind resolves the
 * three children in a fixed order and returns an instance with all three set. If any child is
 * absent, it throws and names the first one missing.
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

public final class FragmentInsightsContainerBinding implements ViewBinding {
  /**
   * Exposed only by getRoot, which returns this same view unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout insightsFragmentChildContent;

  @NonNull
  public final FrameLayout insightsFragmentContent;

  @NonNull
  public final ProfileButtonContainerBinding profileButtonContainer;

  /**
   * Private, so no instance can exist with a missing child; bind checks all three first.
   */
  private FragmentInsightsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout insightsFragmentChildContent,
      @NonNull FrameLayout insightsFragmentContent,
      @NonNull ProfileButtonContainerBinding profileButtonContainer) {
    this.rootView = rootView;
    this.insightsFragmentChildContent = insightsFragmentChildContent;
    this.insightsFragmentContent = insightsFragmentContent;
    this.profileButtonContainer = profileButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsightsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsightsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach, so the returned view is the
    // layout root that bind works on.
    View root = inflater.inflate(R.layout.fragment_insights_container, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsightsContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id always holds the id being looked up, so after a break it identifies the missing view.
      // Lookups go child content, content, then profile container, and the first failure wins.
      id = R.id.insightsFragmentChildContent;
      FrameLayout insightsFragmentChildContent = ViewBindings.findChildViewById(rootView, id);
      if (insightsFragmentChildContent == null) {
        break missingId;
      }

      id = R.id.insightsFragmentContent;
      FrameLayout insightsFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (insightsFragmentContent == null) {
        break missingId;
      }

      id = R.id.profileButtonContainer;
      View profileButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileButtonContainer == null) {
        break missingId;
      }
      // The nested binding is created only once the container is known to exist.
      ProfileButtonContainerBinding binding_profileButtonContainer = ProfileButtonContainerBinding.bind(profileButtonContainer);

      // Requires the inflated root to be a ConstraintLayout, or the cast throws.
      return new FragmentInsightsContainerBinding((ConstraintLayout) rootView,
          insightsFragmentChildContent, insightsFragmentContent, binding_profileButtonContainer);
    }
    // The integer id is turned into its resource name so the thrown message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
