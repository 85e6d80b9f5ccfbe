/*
 * Binds the fragment_password_editor_container layout: its ConstraintLayout root plus a
 * BackableTopBarBinding for the child passwordEditorContainerNavBar. inflate builds the view tree
 * and passes it to bind, which finds that child, wraps it, and stores both in the final fields.
 */
package com.velritra.instadose.passwordeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.passwordeditor.R;
import com.velritra.instadose.ui.databinding.BackableTopBarBinding;

public final class FragmentPasswordEditorContainerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor and never null after bind returns. Callers reach the nested bar's
   * views through it.
   */
  public final BackableTopBarBinding passwordEditorContainerNavBar;

  private FragmentPasswordEditorContainerBinding(ConstraintLayout rootView,
      BackableTopBarBinding passwordEditorContainerNavBar) {
    this.rootView = rootView;
    this.passwordEditorContainerNavBar = passwordEditorContainerNavBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordEditorContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordEditorContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Whether or not the view is attached, the layout parameters come from parent. If
    // attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_password_editor_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordEditorContainerBinding bind(@NonNull View rootView) {
    View passwordEditorContainerNavBar = ViewBindings.findChildViewById(rootView, R.id.passwordEditorContainerNavBar);
    // Without this check the nested bind would receive null. Instead the message carries the
    // resource name of the missing id, so the layout that lacks it can be identified.
    if (passwordEditorContainerNavBar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.passwordEditorContainerNavBar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    BackableTopBarBinding binding_passwordEditorContainerNavBar = BackableTopBarBinding.bind(passwordEditorContainerNavBar);

    return new FragmentPasswordEditorContainerBinding((ConstraintLayout) rootView, binding_passwordEditorContainerNavBar);
  }
}
