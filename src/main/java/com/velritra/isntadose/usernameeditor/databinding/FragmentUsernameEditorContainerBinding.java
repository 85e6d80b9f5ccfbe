/*
 * Binds the fragment_username_editor_container layout to its single required child, the nav bar
 * view, wrapped as a BackableTopBarBinding. Either inflate method ends in bind. bind throws with
 * the nav bar's resource name when that view is not under the root.
 */
package com.velritra.isntadose.usernameeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.ui.databinding.BackableTopBarBinding;
import com.velritra.isntadose.usernameeditor.R;

public final class FragmentUsernameEditorContainerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Set once by bind; exposes the nav bar through its own binding.
   */
  public final BackableTopBarBinding usernameEditorContainerNavBar;

  private FragmentUsernameEditorContainerBinding(ConstraintLayout rootView,
      BackableTopBarBinding usernameEditorContainerNavBar) {
    this.rootView = rootView;
    this.usernameEditorContainerNavBar = usernameEditorContainerNavBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsernameEditorContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsernameEditorContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_username_editor_container, parent, false);
    // addView is called directly on parent, so true here requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsernameEditorContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.usernameEditorContainerNavBar;
      View usernameEditorContainerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditorContainerNavBar == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested bind never receives null.
      BackableTopBarBinding binding_usernameEditorContainerNavBar = BackableTopBarBinding.bind(usernameEditorContainerNavBar);

      return new FragmentUsernameEditorContainerBinding((ConstraintLayout) rootView,
          binding_usernameEditorContainerNavBar);
    }
    // This is the only id checked, so the message always names usernameEditorContainerNavBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
