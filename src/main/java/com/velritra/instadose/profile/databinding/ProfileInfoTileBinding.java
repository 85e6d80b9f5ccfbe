/*
 * Binds the info tile layout: a ConstraintLayout with label, value and action text views. Both
 * profile bindings use it for their email and username tiles. inflate creates the layout and calls
 * bind, which requires all three children. A missing child throws with that id's resource name.
 */
package com.velritra.instadose.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.profile.R;

public final class ProfileInfoTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView, so the action element must be a TextView in the layout or the lookup's
   * result cannot be held here.
   */
  @NonNull
  public final TextView profileInfoActionView;

  @NonNull
  public final TextView profileInfoLabelTextView;

  @NonNull
  public final TextView profileInfoValueTextView;

  private ProfileInfoTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView profileInfoActionView, @NonNull TextView profileInfoLabelTextView,
      @NonNull TextView profileInfoValueTextView) {
    this.rootView = rootView;
    this.profileInfoActionView = profileInfoActionView;
    this.profileInfoLabelTextView = profileInfoLabelTextView;
    this.profileInfoValueTextView = profileInfoValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileInfoTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileInfoTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the tile, not parent; attachToParent true requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.profile_info_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileInfoTileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports the id that was not found.
    int id;
    // Lookups go action, label, value. If only the value view is missing, the first two are found
    // and the message names profileInfoValueTextView.
    missingId: {
      id = R.id.profileInfoActionView;
      TextView profileInfoActionView = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoActionView == null) {
        break missingId;
      }

      id = R.id.profileInfoLabelTextView;
      TextView profileInfoLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoLabelTextView == null) {
        break missingId;
      }

      id = R.id.profileInfoValueTextView;
      TextView profileInfoValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoValueTextView == null) {
        break missingId;
      }

      // The tile root must be a ConstraintLayout for this cast.
      return new ProfileInfoTileBinding((ConstraintLayout) rootView, profileInfoActionView,
          profileInfoLabelTextView, profileInfoValueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
