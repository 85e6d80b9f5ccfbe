/*
 * Binds the email_editor_content_tile layout to typed child views (buttons, text views, an edit
 * text and a progress bar), each exposed as a public final field. inflate builds the tree from
 * that layout and hands its root to bind. bind looks each view up by id in a fixed order and
 * constructs the holder only when all of them are found. A missing view stops the lookups and
 * raises a NullPointerException naming that id.
 */
package com.velritra.instadose.emaileditor.databinding;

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

import com.velritra.instadose.emaileditor.R;

public final class EmailEditorContentTileBinding implements ViewBinding {
  /**
   * Root of the inflated tile, cast in bind; every child field below comes from a lookup under it.
   */
  private final ConstraintLayout rootView;

  public final Button emailEditorContentChangeEmailButton;

  public final Button emailEditorContentChangeEmailCancelButton;

  public final TextView emailEditorContentEmailLabelTextView;

  public final TextView emailEditorContentEmailValueTextView;

  public final EditText emailEditorContentNewEmailEditText;

  public final ProgressBar emailEditorContentProgressBar;

  public final TextView textView2;

  /**
   * Private: only bind calls it, and only with every argument non-null.
   */
  private EmailEditorContentTileBinding(ConstraintLayout rootView,
      Button emailEditorContentChangeEmailButton,
      Button emailEditorContentChangeEmailCancelButton,
      TextView emailEditorContentEmailLabelTextView,
      TextView emailEditorContentEmailValueTextView,
      EditText emailEditorContentNewEmailEditText, ProgressBar emailEditorContentProgressBar,
      TextView textView2) {
    this.rootView = rootView;
    this.emailEditorContentChangeEmailButton = emailEditorContentChangeEmailButton;
    this.emailEditorContentChangeEmailCancelButton = emailEditorContentChangeEmailCancelButton;
    this.emailEditorContentEmailLabelTextView = emailEditorContentEmailLabelTextView;
    this.emailEditorContentEmailValueTextView = emailEditorContentEmailValueTextView;
    this.emailEditorContentNewEmailEditText = emailEditorContentNewEmailEditText;
    this.emailEditorContentProgressBar = emailEditorContentProgressBar;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailEditorContentTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailEditorContentTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can give the root layout params. Attaching happens
    // below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.email_editor_content_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailEditorContentTileBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view just missed, and later
    // lookups are skipped. For example, if only the progress bar is absent, the first five lookups
    // succeed, id is R.id.emailEditorContentProgressBar, and textView2 is never looked up.
    missingId: {
      id = R.id.emailEditorContentChangeEmailButton;
      Button emailEditorContentChangeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailEditorContentChangeEmailButton == null) {
        break missingId;
      }

      id = R.id.emailEditorContentChangeEmailCancelButton;
      Button emailEditorContentChangeEmailCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (emailEditorContentChangeEmailCancelButton == null) {
        break missingId;
      }

      id = R.id.emailEditorContentEmailLabelTextView;
      TextView emailEditorContentEmailLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailEditorContentEmailLabelTextView == null) {
        break missingId;
      }

      id = R.id.emailEditorContentEmailValueTextView;
      TextView emailEditorContentEmailValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailEditorContentEmailValueTextView == null) {
        break missingId;
      }

      id = R.id.emailEditorContentNewEmailEditText;
      // The lookup returns whatever type the local variable asks for. A view with this id that is
      // not an EditText therefore fails with a ClassCastException, not with the missing-view
      // error.
      EditText emailEditorContentNewEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditorContentNewEmailEditText == null) {
        break missingId;
      }

      id = R.id.emailEditorContentProgressBar;
      ProgressBar emailEditorContentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (emailEditorContentProgressBar == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes the tile's top-level view is one. Any other root type
      // throws ClassCastException here, after all lookups have succeeded.
      return new EmailEditorContentTileBinding((ConstraintLayout) rootView,
          emailEditorContentChangeEmailButton, emailEditorContentChangeEmailCancelButton,
          emailEditorContentEmailLabelTextView, emailEditorContentEmailValueTextView,
          emailEditorContentNewEmailEditText, emailEditorContentProgressBar, textView2);
    }
    // Reached only through a break. getResourceName turns the stored id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
