/*
 * Binds the badge info activity layout: a ConstraintLayout root with a nested top bar and a
 * FrameLayout container. inflate builds the tree and calls bind. bind resolves the children in a
 * fixed order and stops at the first missing one, reporting its resource name in a
 * NullPointerException.
 */
package com.velritra.instadose.badgeinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.badgeinfo.R;
import com.velritra.instadose.ui.databinding.BackableTopBarBinding;

public final class ActivityBadgeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackableTopBarBinding backableTopBar;

  /**
   * Held as a plain FrameLayout; this binding adds nothing beyond the view reference.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityBadgeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackableTopBarBinding backableTopBar, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.backableTopBar = backableTopBar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBadgeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBadgeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated view, not the parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.activity_badge_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBadgeInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment precedes its lookup so that, after a break, id names the view that was
    // absent.
    missingId: {
      id = R.id.backableTopBar;
      View backableTopBar = ViewBindings.findChildViewById(rootView, id);
      if (backableTopBar == null) {
        break missingId;
      }
      // The top bar is checked and wrapped before the container is looked up, so when both are
      // missing the error names backableTopBar.
      BackableTopBarBinding binding_backableTopBar = BackableTopBarBinding.bind(backableTopBar);

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityBadgeInfoBinding((ConstraintLayout) rootView, binding_backableTopBar,
          fragmentContainer);
    }
    // Only the first missing id is reported; later children are never searched once one lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
