/*
 * Binds the activity_sign_in_direct layout, which holds a guideline, an image and a progress
 * indicator, to final typed fields. inflate creates the view tree from the layout and then calls
 * bind. bind finds the three children by id, in that order, and throws a NullPointerException
 * naming the first one that is missing. getRoot returns the ConstraintLayout that every lookup
 * searched from.
 */
package com.velritra.instadose.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.signin.R;

public final class ActivitySignInDirectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ProgressBar loadingIndicator;

  private ActivitySignInDirectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline18, @NonNull ImageView imageView2,
      @NonNull ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.guideline18 = guideline18;
    this.imageView2 = imageView2;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInDirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and, when asked, added to parent in a separate step.
    // attachToParent set to true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_in_direct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInDirectBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // id tracks the current lookup, so a failed search leaves it pointing at the missing view. If
    // imageView2 is absent, for example, the message names imageView2 and loadingIndicator is
    // never looked up.
    missingId: {
      id = R.id.guideline18;
      Guideline guideline18 = ViewBindings.findChildViewById(rootView, id);
      if (guideline18 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // rootView has to be a ConstraintLayout here, or the cast throws even after every child was
      // found.
      return new ActivitySignInDirectBinding((ConstraintLayout) rootView, guideline18, imageView2,
          loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
