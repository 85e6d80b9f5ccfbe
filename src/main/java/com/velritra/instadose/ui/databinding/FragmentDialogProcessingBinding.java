/*
 * Binds the fragment_dialog_processing layout, pairing its ConstraintLayout root with a
 * ProgressBar and title and subtitle TextViews. inflate inflates the layout unattached, adds it to
 * the given parent if asked, and passes it to bind. bind resolves the three children by ID and
 * either returns an instance with all fields set or throws, naming the first ID it could not find.
 */
package com.velritra.instadose.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.ui.R;

public final class FragmentDialogProcessingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ProgressBar, so if the view with this ID is another class, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ProgressBar processingDialogLoadingView;

  @NonNull
  public final TextView processingDialogSubtitleTextView;

  @NonNull
  public final TextView processingDialogTitleTextView;

  private FragmentDialogProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar processingDialogLoadingView,
      @NonNull TextView processingDialogSubtitleTextView,
      @NonNull TextView processingDialogTitleTextView) {
    this.rootView = rootView;
    this.processingDialogLoadingView = processingDialogLoadingView;
    this.processingDialogSubtitleTextView = processingDialogSubtitleTextView;
    this.processingDialogTitleTextView = processingDialogTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root only through addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogProcessingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: loading view, subtitle, title. When more than one is missing,
      // only the first in that order appears in the exception.
      id = R.id.processingDialogLoadingView;
      ProgressBar processingDialogLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (processingDialogLoadingView == null) {
        break missingId;
      }

      id = R.id.processingDialogSubtitleTextView;
      TextView processingDialogSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (processingDialogSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.processingDialogTitleTextView;
      TextView processingDialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (processingDialogTitleTextView == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, and it fails if the root is not a
      // ConstraintLayout.
      return new FragmentDialogProcessingBinding((ConstraintLayout) rootView,
          processingDialogLoadingView, processingDialogSubtitleTextView,
          processingDialogTitleTextView);
    }
    // The message uses the resource name of the failing ID. For example, a missing title view
    // gives a message ending in id/processingDialogTitleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
