/*
 * Wraps the fragment_email_editor layout's root without any child-view fields. inflate builds the
 * tree from that layout and passes its root to bind, which rejects null and casts the root to
 * ConstraintLayout.
 */
package com.velritra.instadose.emaileditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velritra.instadose.emaileditor.R;

public final class FragmentEmailEditorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private FragmentEmailEditorBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_email_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailEditorBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and yield a holder whose getRoot returns
    // null. The message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentEmailEditorBinding((ConstraintLayout) rootView);
  }
}
