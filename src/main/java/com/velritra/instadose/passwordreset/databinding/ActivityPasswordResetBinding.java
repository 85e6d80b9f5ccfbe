/*
 * Wraps the password-reset screen layout in one object with typed references to its included top
 * bar, progress bar and web view. Both inflate overloads end in bind, which finds each child by id
 * and passes the results to the private constructor. getRoot returns the ConstraintLayout for a
 * caller to show. The references never change once the object is built.
 */
package com.velritra.instadose.passwordreset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.passwordreset.R;
import com.velritra.instadose.ui.databinding.BackableTopBarBinding;

public final class ActivityPasswordResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackableTopBarBinding include;

  @NonNull
  public final ProgressBar passwordResetProgressBar;

  @NonNull
  public final WebView passwordResetWebView;

  private ActivityPasswordResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackableTopBarBinding include, @NonNull ProgressBar passwordResetProgressBar,
      @NonNull WebView passwordResetWebView) {
    this.rootView = rootView;
    this.include = include;
    this.passwordResetProgressBar = passwordResetProgressBar;
    this.passwordResetWebView = passwordResetWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that root is the inflated layout rather than the parent, while
    // parent still supplies layout params. Attaching is done by hand next, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordResetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports the id that was not found.
    int id;
    // Each step sets id before it searches, so whichever check breaks out leaves id naming the
    // missing view. For example, with no progress bar present, id holds
    // R.id.passwordResetProgressBar, the web view is never searched, and the message carries that
    // resource name.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      BackableTopBarBinding binding_include = BackableTopBarBinding.bind(include);

      id = R.id.passwordResetProgressBar;
      ProgressBar passwordResetProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (passwordResetProgressBar == null) {
        break missingId;
      }

      id = R.id.passwordResetWebView;
      WebView passwordResetWebView = ViewBindings.findChildViewById(rootView, id);
      if (passwordResetWebView == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityPasswordResetBinding((ConstraintLayout) rootView, binding_include,
          passwordResetProgressBar, passwordResetWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
