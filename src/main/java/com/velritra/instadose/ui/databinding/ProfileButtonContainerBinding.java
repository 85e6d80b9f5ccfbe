/*
 * Wraps the profile_button_container layout, a LinearLayout root with one Button child found by
 * the id profileButton. inflate creates the view from R.layout.profile_button_container and passes
 * it to bind. If the button is absent, bind throws a NullPointerException that carries the
 * button's resource name.
 */
package com.velritra.instadose.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.ui.R;

public final class ProfileButtonContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button profileButton;

  /**
   * This is the same object as rootView, because bind casts the one root to LinearLayout for both
   * fields.
   */
  @NonNull
  public final LinearLayout profileButtonContainer;

  private ProfileButtonContainerBinding(@NonNull LinearLayout rootView,
      @NonNull Button profileButton, @NonNull LinearLayout profileButtonContainer) {
    this.rootView = rootView;
    this.profileButton = profileButton;
    this.profileButtonContainer = profileButtonContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileButtonContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileButtonContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_button_container, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileButtonContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profileButton;
      Button profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even after the
      // button was found.
      LinearLayout profileButtonContainer = (LinearLayout) rootView;

      return new ProfileButtonContainerBinding((LinearLayout) rootView, profileButton,
          profileButtonContainer);
    }
    // Only reachable with id equal to R.id.profileButton, since that is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
