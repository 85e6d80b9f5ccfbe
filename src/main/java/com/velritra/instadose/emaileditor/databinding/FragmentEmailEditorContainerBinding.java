/*
 * Binds the fragment_email_editor_container layout. inflate builds the tree and passes its root to
 * bind, which finds the navigation bar view by id and wraps it in a BackableTopBarBinding. The
 * holder keeps the root for getRoot and exposes that nested binding, so callers reach the bar's
 * own children through it rather than through this class.
 */
package com.velritra.instadose.emaileditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.emaileditor.R;
import com.velritra.instadose.ui.databinding.BackableTopBarBinding;

public final class FragmentEmailEditorContainerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor from the nested bind; it never holds a raw view.
   */
  public final BackableTopBarBinding emailEditorContainerNavBar;

  private FragmentEmailEditorContainerBinding(ConstraintLayout rootView,
      BackableTopBarBinding emailEditorContainerNavBar) {
    this.rootView = rootView;
    this.emailEditorContainerNavBar = emailEditorContainerNavBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailEditorContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailEditorContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. attachToParent true adds the root afterwards and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_email_editor_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailEditorContainerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // There is one required view: if it is absent, id still holds R.id.emailEditorContainerNavBar
    // and the error below names it.
    missingId: {
      id = R.id.emailEditorContainerNavBar;
      View emailEditorContainerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (emailEditorContainerNavBar == null) {
        break missingId;
      }
      BackableTopBarBinding binding_emailEditorContainerNavBar = BackableTopBarBinding.bind(emailEditorContainerNavBar);

      return new FragmentEmailEditorContainerBinding((ConstraintLayout) rootView,
          binding_emailEditorContainerNavBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
