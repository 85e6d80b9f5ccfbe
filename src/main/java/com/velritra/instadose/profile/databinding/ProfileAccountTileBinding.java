/*
 * Binds the account tile layout: a ConstraintLayout with one Guideline and six text views, each
 * held as a final field. Both inflate overloads delegate to bind, which demands all seven children
 * and throws on the first one absent. The profile activity and fragment bindings call bind on
 * their tile view, so this check runs as part of theirs.
 */
package com.velritra.instadose.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.profile.R;

public final class ProfileAccountTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final TextView profileAccountLocationsTextView;

  @NonNull
  public final TextView profileAccountRoleValueTextView;

  @NonNull
  public final TextView profileAccountValueTextView;

  /**
   * textView2, textView7 and textView8 are bound and exposed under these exact ids; renaming them
   * in the layout breaks bind.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  private ProfileAccountTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline6, @NonNull TextView profileAccountLocationsTextView,
      @NonNull TextView profileAccountRoleValueTextView,
      @NonNull TextView profileAccountValueTextView, @NonNull TextView textView2,
      @NonNull TextView textView7, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.guideline6 = guideline6;
    this.profileAccountLocationsTextView = profileAccountLocationsTextView;
    this.profileAccountRoleValueTextView = profileAccountRoleValueTextView;
    this.profileAccountValueTextView = profileAccountValueTextView;
    this.textView2 = textView2;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAccountTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAccountTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the tile itself rather than parent; it is added to
    // parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_account_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAccountTileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports the id that was not found.
    int id;
    // Seven lookups run in the order shown, each setting id first. If textView7 is absent, the six
    // before it are found, textView8 is skipped, and the error reads the resource name for
    // textView7.
    missingId: {
      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.profileAccountLocationsTextView;
      TextView profileAccountLocationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileAccountLocationsTextView == null) {
        break missingId;
      }

      id = R.id.profileAccountRoleValueTextView;
      TextView profileAccountRoleValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileAccountRoleValueTextView == null) {
        break missingId;
      }

      id = R.id.profileAccountValueTextView;
      TextView profileAccountValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileAccountValueTextView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // rootView must be the tile's ConstraintLayout; any other root type fails the cast.
      return new ProfileAccountTileBinding((ConstraintLayout) rootView, guideline6,
          profileAccountLocationsTextView, profileAccountRoleValueTextView,
          profileAccountValueTextView, textView2, textView7, textView8);
    }
    // Resolving the name needs id to exist in the view's resources; the result is the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
