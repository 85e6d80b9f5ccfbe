/*
 * Wraps the fragment_username_editor root, which has no named child views to bind, so bind needs
 * no id lookups and the binding exposes only getRoot.
 */
package com.velritra.isntadose.usernameeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velritra.isntadose.usernameeditor.R;

public final class FragmentUsernameEditorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private FragmentUsernameEditorBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsernameEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsernameEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false; attaching is the separate addView step below.
    View root = inflater.inflate(R.layout.fragment_username_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsernameEditorBinding bind(@NonNull View rootView) {
    // Nothing else reads rootView before the cast, and casting null succeeds, so without this
    // check a null root would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentUsernameEditorBinding((ConstraintLayout) rootView);
  }
}
