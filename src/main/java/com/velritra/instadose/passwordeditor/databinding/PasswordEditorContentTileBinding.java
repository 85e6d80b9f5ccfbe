/*
 * Binds the password_editor_content_tile layout by resolving nine child views: two buttons, three
 * text fields, a progress bar and three text views. Each is exposed as a public final field next
 * to the ConstraintLayout root. Both inflate overloads build the tree and pass it to bind, which
 * looks up every child in a fixed order and stops at the first one absent. Callers read and wire
 * these fields directly, since the binding itself holds no listeners or logic.
 */
package com.velritra.instadose.passwordeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.passwordeditor.R;

public final class PasswordEditorContentTileBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Like the other view fields, this one is assigned once by the private constructor. A binding
   * returned by bind or inflate therefore has all nine views non-null.
   */
  public final Button passwordEditorContentCancelButton;

  public final Button passwordEditorContentChangePasswordButton;

  public final EditText passwordEditorContentConfirmNewPasswordEditText;

  public final EditText passwordEditorContentCurrentPasswordEditText;

  public final EditText passwordEditorContentNewPasswordEditText;

  public final ProgressBar passwordEditorContentProgressBar;

  public final TextView textView12;

  public final TextView textView17;

  public final TextView textView8;

  private PasswordEditorContentTileBinding(ConstraintLayout rootView,
      Button passwordEditorContentCancelButton, Button passwordEditorContentChangePasswordButton,
      EditText passwordEditorContentConfirmNewPasswordEditText,
      EditText passwordEditorContentCurrentPasswordEditText,
      EditText passwordEditorContentNewPasswordEditText,
      ProgressBar passwordEditorContentProgressBar, TextView textView12, TextView textView17,
      TextView textView8) {
    this.rootView = rootView;
    this.passwordEditorContentCancelButton = passwordEditorContentCancelButton;
    this.passwordEditorContentChangePasswordButton = passwordEditorContentChangePasswordButton;
    this.passwordEditorContentConfirmNewPasswordEditText = passwordEditorContentConfirmNewPasswordEditText;
    this.passwordEditorContentCurrentPasswordEditText = passwordEditorContentCurrentPasswordEditText;
    this.passwordEditorContentNewPasswordEditText = passwordEditorContentNewPasswordEditText;
    this.passwordEditorContentProgressBar = passwordEditorContentProgressBar;
    this.textView12 = textView12;
    this.textView17 = textView17;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordEditorContentTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordEditorContentTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation rather than by the inflater, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.password_editor_content_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordEditorContentTileBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it still names the one that was
    // missing.
    int id;
    // The labeled block lets each failed lookup jump to the single error path below instead of
    // repeating it nine times. Reaching the return inside means every lookup succeeded.
    missingId: {
      id = R.id.passwordEditorContentCancelButton;
      // Lookups run in field order, so only the first missing view is reported. For example, if
      // the cancel button exists but the change-password button does not, id is left at
      // passwordEditorContentChangePasswordButton and the message names that view, even if later
      // views are also absent.
      Button passwordEditorContentCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditorContentCancelButton == null) {
        break missingId;
      }

      id = R.id.passwordEditorContentChangePasswordButton;
      Button passwordEditorContentChangePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditorContentChangePasswordButton == null) {
        break missingId;
      }

      id = R.id.passwordEditorContentConfirmNewPasswordEditText;
      EditText passwordEditorContentConfirmNewPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditorContentConfirmNewPasswordEditText == null) {
        break missingId;
      }

      id = R.id.passwordEditorContentCurrentPasswordEditText;
      EditText passwordEditorContentCurrentPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditorContentCurrentPasswordEditText == null) {
        break missingId;
      }

      id = R.id.passwordEditorContentNewPasswordEditText;
      EditText passwordEditorContentNewPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditorContentNewPasswordEditText == null) {
        break missingId;
      }

      id = R.id.passwordEditorContentProgressBar;
      ProgressBar passwordEditorContentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditorContentProgressBar == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout fails with a
      // ClassCastException even after all children were found.
      return new PasswordEditorContentTileBinding((ConstraintLayout) rootView,
          passwordEditorContentCancelButton, passwordEditorContentChangePasswordButton,
          passwordEditorContentConfirmNewPasswordEditText,
          passwordEditorContentCurrentPasswordEditText, passwordEditorContentNewPasswordEditText,
          passwordEditorContentProgressBar, textView12, textView17, textView8);
    }
    // Reached only through break. getResourceName turns the numeric id into its package:type/entry
    // name for the message, and a NullPointerException is thrown rather than returning a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
