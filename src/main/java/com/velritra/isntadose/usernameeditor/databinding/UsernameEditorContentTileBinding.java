/*
 * Gives typed access to the seven views of the username_editor_content_tile layout. Both inflate
 * methods finish in bind, which looks up each id under the root in a fixed order. It constructs
 * the binding only when all seven were found. The first missing id ends the lookups, and its
 * resource name goes into the thrown message. Fields are final and public, set once by the private
 * constructor.
 */
package com.velritra.isntadose.usernameeditor.databinding;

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

import com.velritra.isntadose.usernameeditor.R;

public final class UsernameEditorContentTileBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView textView2;

  public final Button usernameEditorContentChangeUsernameButton;

  public final Button usernameEditorContentChangeUsernameCancelButton;

  public final EditText usernameEditorContentNewUsernameEditText;

  public final ProgressBar usernameEditorContentProgressBar;

  public final TextView usernameEditorContentUsernameLabelTextView;

  public final TextView usernameEditorContentUsernameValueTextView;

  /**
   * Private; bind is the only caller and passes views it has already checked non-null.
   */
  private UsernameEditorContentTileBinding(ConstraintLayout rootView, TextView textView2,
      Button usernameEditorContentChangeUsernameButton,
      Button usernameEditorContentChangeUsernameCancelButton,
      EditText usernameEditorContentNewUsernameEditText,
      ProgressBar usernameEditorContentProgressBar,
      TextView usernameEditorContentUsernameLabelTextView,
      TextView usernameEditorContentUsernameValueTextView) {
    this.rootView = rootView;
    this.textView2 = textView2;
    this.usernameEditorContentChangeUsernameButton = usernameEditorContentChangeUsernameButton;
    this.usernameEditorContentChangeUsernameCancelButton = usernameEditorContentChangeUsernameCancelButton;
    this.usernameEditorContentNewUsernameEditText = usernameEditorContentNewUsernameEditText;
    this.usernameEditorContentProgressBar = usernameEditorContentProgressBar;
    this.usernameEditorContentUsernameLabelTextView = usernameEditorContentUsernameLabelTextView;
    this.usernameEditorContentUsernameValueTextView = usernameEditorContentUsernameValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static UsernameEditorContentTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsernameEditorContentTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attachment is the addView step after, which
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.username_editor_content_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsernameEditorContentTileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // textView2 is checked first, so a tile with none of these views reports textView2 in its
      // message.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.usernameEditorContentChangeUsernameButton;
      // findChildViewById returns a generic type, so a view under this id that is not a Button
      // throws ClassCastException at this assignment.
      Button usernameEditorContentChangeUsernameButton = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditorContentChangeUsernameButton == null) {
        break missingId;
      }

      id = R.id.usernameEditorContentChangeUsernameCancelButton;
      Button usernameEditorContentChangeUsernameCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditorContentChangeUsernameCancelButton == null) {
        break missingId;
      }

      id = R.id.usernameEditorContentNewUsernameEditText;
      EditText usernameEditorContentNewUsernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditorContentNewUsernameEditText == null) {
        break missingId;
      }

      id = R.id.usernameEditorContentProgressBar;
      ProgressBar usernameEditorContentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditorContentProgressBar == null) {
        break missingId;
      }

      id = R.id.usernameEditorContentUsernameLabelTextView;
      TextView usernameEditorContentUsernameLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditorContentUsernameLabelTextView == null) {
        break missingId;
      }

      id = R.id.usernameEditorContentUsernameValueTextView;
      TextView usernameEditorContentUsernameValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditorContentUsernameValueTextView == null) {
        break missingId;
      }

      // Only reached after all seven lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new UsernameEditorContentTileBinding((ConstraintLayout) rootView, textView2,
          usernameEditorContentChangeUsernameButton, usernameEditorContentChangeUsernameCancelButton,
          usernameEditorContentNewUsernameEditText, usernameEditorContentProgressBar,
          usernameEditorContentUsernameLabelTextView, usernameEditorContentUsernameValueTextView);
    }
    // id holds the last id assigned; a tile lacking only the cancel button stops at the third
    // lookup, so the message names usernameEditorContentChangeUsernameCancelButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
