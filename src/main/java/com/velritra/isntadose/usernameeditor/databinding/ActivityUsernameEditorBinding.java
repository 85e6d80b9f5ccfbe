/*
 * Binds the activity_username_editor layout, whose single required view is the included top bar
 * with id include. inflate ends in bind; bind finds that view, wraps it in a
 * BackableTopBarBinding, and throws naming the id when the view is absent.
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

public final class ActivityUsernameEditorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Binding of the included top bar, not the raw view found under the include id.
   */
  public final BackableTopBarBinding include;

  private ActivityUsernameEditorBinding(ConstraintLayout rootView,
      BackableTopBarBinding include) {
    this.rootView = rootView;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsernameEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsernameEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_username_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsernameEditorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      BackableTopBarBinding binding_include = BackableTopBarBinding.bind(include);

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ActivityUsernameEditorBinding((ConstraintLayout) rootView, binding_include);
    }
    // With one lookup, id here is always R.id.include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
