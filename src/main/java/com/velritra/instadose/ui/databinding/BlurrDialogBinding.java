/*
 * Holds typed references to the views of the blurr_dialog layout: a ConstraintLayout root with a
 * title TextView, a message TextView and a positiveButton. A caller either calls inflate, which
 * builds the layout and then calls bind, or passes an already inflated root straight to bind. bind
 * looks up each view by id and throws if any is absent, so every public field of an instance is
 * non-null.
 */
package com.velritra.instadose.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.ui.R;

public final class BlurrDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView titleTextView;

  private BlurrDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageTextView,
      @NonNull Button positiveButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.positiveButton = positiveButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlurrDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlurrDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent only supplies
    // layout params and the call returns the inflated root instead of the parent; attaching
    // happens on the next lines.
    View root = inflater.inflate(R.layout.blurr_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlurrDialogBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so when break missingId jumps out of the labeled block, the
    // throw below reports the first view that was not found.
    int id;
    missingId: {
      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new BlurrDialogBinding((ConstraintLayout) rootView, messageTextView, positiveButton,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
