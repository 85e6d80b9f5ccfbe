/*
 * Binds the user profile activity layout. Its six children are a top bar, two action tiles, two
 * info tiles and one account tile, and each is held as its own nested binding rather than a raw
 * view. inflate creates the layout and hands it to bind. bind looks the children up in a fixed
 * order and stops at the first one missing, throwing with that id's resource name. The nested tile
 * bindings run inside that same sequence, so a fault in any tile also stops the whole bind.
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
import com.velritra.instadose.ui.databinding.BackableTopBarBinding;

public final class ActivityUserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackableTopBarBinding backableTopBar;

  /**
   * Both action tiles share ActionTileBinding and differ only by the outer id they were found
   * under, so they must be kept apart by field, not by type.
   */
  @NonNull
  public final ActionTileBinding changePasswordActionTile;

  /**
   * The email and username tiles both reuse ProfileInfoTileBinding, which gives each one its own
   * label, value and action text views.
   */
  @NonNull
  public final ProfileInfoTileBinding emailProfileInfoTile;

  @NonNull
  public final ProfileAccountTileBinding profileAccountTile;

  @NonNull
  public final ActionTileBinding signOutActionTile;

  @NonNull
  public final ProfileInfoTileBinding usernameProfileInfoTile;

  private ActivityUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackableTopBarBinding backableTopBar,
      @NonNull ActionTileBinding changePasswordActionTile,
      @NonNull ProfileInfoTileBinding emailProfileInfoTile,
      @NonNull ProfileAccountTileBinding profileAccountTile,
      @NonNull ActionTileBinding signOutActionTile,
      @NonNull ProfileInfoTileBinding usernameProfileInfoTile) {
    this.rootView = rootView;
    this.backableTopBar = backableTopBar;
    this.changePasswordActionTile = changePasswordActionTile;
    this.emailProfileInfoTile = emailProfileInfoTile;
    this.profileAccountTile = profileAccountTile;
    this.signOutActionTile = signOutActionTile;
    this.usernameProfileInfoTile = usernameProfileInfoTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the profile layout itself, then adds it
    // to parent by hand when asked; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports the id that was not found.
    int id;
    // id is reassigned before every lookup so that a break leaves it naming the view just
    // searched. If signOutActionTile is absent, the first four children are already bound,
    // usernameProfileInfoTile is never searched, and the message names signOutActionTile.
    missingId: {
      id = R.id.backableTopBar;
      View backableTopBar = ViewBindings.findChildViewById(rootView, id);
      if (backableTopBar == null) {
        break missingId;
      }
      BackableTopBarBinding binding_backableTopBar = BackableTopBarBinding.bind(backableTopBar);

      id = R.id.changePasswordActionTile;
      View changePasswordActionTile = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordActionTile == null) {
        break missingId;
      }
      ActionTileBinding binding_changePasswordActionTile = ActionTileBinding.bind(changePasswordActionTile);

      id = R.id.emailProfileInfoTile;
      View emailProfileInfoTile = ViewBindings.findChildViewById(rootView, id);
      if (emailProfileInfoTile == null) {
        break missingId;
      }
      // ProfileInfoTileBinding.bind throws on its own if this tile lacks any of its three text
      // views. It does so before the later ids here are checked, and its message then names the
      // inner id, not emailProfileInfoTile.
      ProfileInfoTileBinding binding_emailProfileInfoTile = ProfileInfoTileBinding.bind(emailProfileInfoTile);

      id = R.id.profileAccountTile;
      View profileAccountTile = ViewBindings.findChildViewById(rootView, id);
      if (profileAccountTile == null) {
        break missingId;
      }
      ProfileAccountTileBinding binding_profileAccountTile = ProfileAccountTileBinding.bind(profileAccountTile);

      id = R.id.signOutActionTile;
      View signOutActionTile = ViewBindings.findChildViewById(rootView, id);
      if (signOutActionTile == null) {
        break missingId;
      }
      ActionTileBinding binding_signOutActionTile = ActionTileBinding.bind(signOutActionTile);

      id = R.id.usernameProfileInfoTile;
      View usernameProfileInfoTile = ViewBindings.findChildViewById(rootView, id);
      if (usernameProfileInfoTile == null) {
        break missingId;
      }
      ProfileInfoTileBinding binding_usernameProfileInfoTile = ProfileInfoTileBinding.bind(usernameProfileInfoTile);

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new ActivityUserProfileBinding((ConstraintLayout) rootView, binding_backableTopBar,
          binding_changePasswordActionTile, binding_emailProfileInfoTile,
          binding_profileAccountTile, binding_signOutActionTile, binding_usernameProfileInfoTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
