/*
 * Binds the activity_email_editor layout. inflate builds the tree from that layout and hands its
 * root to bind, which finds the view under R.id.include and wraps it in a BackableTopBarBinding.
 * The resulting holder exposes the root through getRoot and the nested top-bar binding through the
 * include field.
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

public final class ActivityEmailEditorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BackableTopBarBinding include;

  private ActivityEmailEditorBinding(ConstraintLayout rootView, BackableTopBarBinding include) {
    this.rootView = rootView;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps parent's layout params. The manual addView
    // then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_email_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailEditorBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // There is only one required view, so any failure here reports the include id, turned by
    // getResourceName into its package:type/entry name.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      BackableTopBarBinding binding_include = BackableTopBarBinding.bind(include);

      return new ActivityEmailEditorBinding((ConstraintLayout) rootView, binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
