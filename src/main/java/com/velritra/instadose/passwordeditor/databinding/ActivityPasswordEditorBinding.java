/*
 * Wraps the inflated activity_password_editor layout, exposing its ConstraintLayout root and a
 * nested BackableTopBarBinding built from the child with id include. Both inflate overloads end in
 * bind, which finds that child and stops with an error when it is absent.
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

public final class ActivityPasswordEditorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BackableTopBarBinding include;

  private ActivityPasswordEditorBinding(ConstraintLayout rootView,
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
  public static ActivityPasswordEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while parent still supplies layout
    // parameters. Attaching happens only below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_password_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordEditorBinding bind(@NonNull View rootView) {
    View include = ViewBindings.findChildViewById(rootView, R.id.include);
    // A missing include child is reported by its resource name in package:type/entry form, instead
    // of returning a binding with a null field.
    if (include == null) {
      String missingId = rootView.getResources().getResourceName(R.id.include);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    BackableTopBarBinding binding_include = BackableTopBarBinding.bind(include);

    return new ActivityPasswordEditorBinding((ConstraintLayout) rootView, binding_include);
  }
}
