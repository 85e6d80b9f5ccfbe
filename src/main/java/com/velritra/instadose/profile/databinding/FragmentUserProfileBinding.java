/*
 * Binds the user profile fragment layout, which carries the same tiles as the activity version but
 * no top bar. Its action tiles are found under userProfile-prefixed ids. inflate creates the
 * layout and calls bind. bind finds five children in order, wrapping each in its tile binding, and
 * returns an object whose fields stay fixed. The first missing id, whether outer or inside a tile,
 * ends bind with a NullPointerException naming that id.
 */
package com.velritra.instadose.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.profile.R;
import com.velritra.instadose.ui.databinding.ActionTileBinding;

public final class FragmentUserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProfileInfoTileBinding emailProfileInfoTile;

  @NonNull
  public final ProfileAccountTileBinding profileAccountTile;

  /**
   * Found under userProfileChangePasswordActionTile, not changePasswordActionTile, so the fragment
   * and activity layouts cannot share ids for these tiles.
   */
  @NonNull
  public final ActionTileBinding userProfileChangePasswordActionTile;

  @NonNull
  public final ActionTileBinding userProfileSignOutActionTile;

  @NonNull
  public final ProfileInfoTileBinding usernameProfileInfoTile;

  private FragmentUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProfileInfoTileBinding emailProfileInfoTile,
      @NonNull ProfileAccountTileBinding profileAccountTile,
      @NonNull ActionTileBinding userProfileChangePasswordActionTile,
      @NonNull ActionTileBinding userProfileSignOutActionTile,
      @NonNull ProfileInfoTileBinding usernameProfileInfoTile) {
    this.rootView = rootView;
    this.emailProfileInfoTile = emailProfileInfoTile;
    this.profileAccountTile = profileAccountTile;
    this.userProfileChangePasswordActionTile = userProfileChangePasswordActionTile;
    this.userProfileSignOutActionTile = userProfileSignOutActionTile;
    this.usernameProfileInfoTile = usernameProfileInfoTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the fragment layout; attaching is done afterwards only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports the id that was not found.
    int id;
    // The label block keeps one exit for every failure: id always holds the last id searched, so
    // the message after the block is correct for whichever check broke out.
    missingId: {
      id = R.id.emailProfileInfoTile;
      View emailProfileInfoTile = ViewBindings.findChildViewById(rootView, id);
      if (emailProfileInfoTile == null) {
        break missingId;
      }
      ProfileInfoTileBinding binding_emailProfileInfoTile = ProfileInfoTileBinding.bind(emailProfileInfoTile);

      id = R.id.profileAccountTile;
      View profileAccountTile = ViewBindings.findChildViewById(rootView, id);
      if (profileAccountTile == null) {
        break missingId;
      }
      // ProfileAccountTileBinding.bind checks seven inner views itself. A tile missing, say,
      // textView7 throws from there with that name, even though profileAccountTile was found.
      ProfileAccountTileBinding binding_profileAccountTile = ProfileAccountTileBinding.bind(profileAccountTile);

      id = R.id.userProfileChangePasswordActionTile;
      View userProfileChangePasswordActionTile = ViewBindings.findChildViewById(rootView, id);
      if (userProfileChangePasswordActionTile == null) {
        break missingId;
      }
      ActionTileBinding binding_userProfileChangePasswordActionTile = ActionTileBinding.bind(userProfileChangePasswordActionTile);

      id = R.id.userProfileSignOutActionTile;
      View userProfileSignOutActionTile = ViewBindings.findChildViewById(rootView, id);
      if (userProfileSignOutActionTile == null) {
        break missingId;
      }
      ActionTileBinding binding_userProfileSignOutActionTile = ActionTileBinding.bind(userProfileSignOutActionTile);

      id = R.id.usernameProfileInfoTile;
      View usernameProfileInfoTile = ViewBindings.findChildViewById(rootView, id);
      if (usernameProfileInfoTile == null) {
        break missingId;
      }
      // The username tile is bound last, so a fault in it surfaces only after every earlier child
      // has bound.
      ProfileInfoTileBinding binding_usernameProfileInfoTile = ProfileInfoTileBinding.bind(usernameProfileInfoTile);

      // Casting requires the fragment layout's root to be a ConstraintLayout.
      return new FragmentUserProfileBinding((ConstraintLayout) rootView,
          binding_emailProfileInfoTile, binding_profileAccountTile,
          binding_userProfileChangePasswordActionTile, binding_userProfileSignOutActionTile,
          binding_usernameProfileInfoTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
