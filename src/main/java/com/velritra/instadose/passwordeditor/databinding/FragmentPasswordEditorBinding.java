/*
 * Wraps the inflated fragment_password_editor layout, which binds no child views, so the binding
 * holds only its ConstraintLayout root.
 */
package com.velritra.instadose.passwordeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velritra.instadose.passwordeditor.R;

public final class FragmentPasswordEditorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private FragmentPasswordEditorBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only provides layout parameters. Parent must be
    // non-null when attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_password_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordEditorBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit null guard is the only check, and its
    // message names the argument. The cast below then requires a ConstraintLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPasswordEditorBinding((ConstraintLayout) rootView);
  }
}
