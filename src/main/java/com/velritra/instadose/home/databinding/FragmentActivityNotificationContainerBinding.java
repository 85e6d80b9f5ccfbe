/*
 * Binds the layout for the activity notification screen: two frame layouts used as content slots,
 * plus a profile button container wrapped in its own binding. inflate creates the view tree and
 * hands it to bind, and bind may also be called on its own with an existing root. bind resolves
 * the three required children in a fixed order. It either returns one instance with final fields
 * or throws, naming the first child it could not find.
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

public final class FragmentActivityNotificationContainerBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityNotificationFragmentChildContent;

  @NonNull
  public final FrameLayout activityNotificationFragmentContent;

  @NonNull
  public final ProfileButtonContainerBinding profileButtonContainer;

  /**
   * Only bind calls this, after confirming that none of the arguments is null.
   */
  private FragmentActivityNotificationContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activityNotificationFragmentChildContent,
      @NonNull FrameLayout activityNotificationFragmentContent,
      @NonNull ProfileButtonContainerBinding profileButtonContainer) {
    this.rootView = rootView;
    this.activityNotificationFragmentChildContent = activityNotificationFragmentChildContent;
    this.activityNotificationFragmentContent = activityNotificationFragmentContent;
    this.profileButtonContainer = profileButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityNotificationContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityNotificationContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given with attachToRoot false so the root gets parent-specific layout params while
    // the call still returns the inflated root. Attaching is then done by hand, so bind never
    // receives the parent in its place.
    View root = inflater.inflate(R.layout.fragment_activity_notification_container, parent, false);
    // Passing true with a null parent throws here, because addView is called on parent unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityNotificationContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup so that, on a break, it holds the id of the view just
      // missed. For example, with both frames present but no profile container, the message names
      // profileButtonContainer.
      id = R.id.activityNotificationFragmentChildContent;
      FrameLayout activityNotificationFragmentChildContent = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationFragmentChildContent == null) {
        break missingId;
      }

      id = R.id.activityNotificationFragmentContent;
      FrameLayout activityNotificationFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationFragmentContent == null) {
        break missingId;
      }

      id = R.id.profileButtonContainer;
      View profileButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileButtonContainer == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so its bind is never handed null.
      ProfileButtonContainerBinding binding_profileButtonContainer = ProfileButtonContainerBinding.bind(profileButtonContainer);

      return new FragmentActivityNotificationContainerBinding((ConstraintLayout) rootView,
          activityNotificationFragmentChildContent, activityNotificationFragmentContent,
          binding_profileButtonContainer);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
