/*
 * Binds the signin_activity layout's thirteen named children to final fields, so sign-in code can
 * reach the email and password fields, the buttons, the checkbox, the switch, the text views, the
 * overlay and the progress indicator without repeated id lookups. Two of them, the searching view
 * and the error-report confirmation view, are stored as nested bindings rather than bare views.
 * inflate builds the tree and passes its root to bind. bind checks every id in declaration order
 * and constructs the object only if all thirteen are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.velritra.instadose.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.velritra.instadose.signin.R;
import com.velritra.instadose.ui.databinding.BadgeSearchingViewBinding;
import com.velritra.instadose.ui.databinding.SendReadingErrorReportConfViewBinding;

public final class SigninActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final CheckBox savingSessionCheckBox;

  /**
   * Holds a binding built from the view found under searchingView, not the view itself, so its
   * inner views are reached through this object.
   */
  @NonNull
  public final BadgeSearchingViewBinding searchingView;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView signInExtraInfoTextView;

  @NonNull
  public final FrameLayout signInOverlayContent;

  /**
   * Like searchingView, this field is a nested binding over the view found under
   * signInSendErrorConfView.
   */
  @NonNull
  public final SendReadingErrorReportConfViewBinding signInSendErrorConfView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView textView2;

  private SigninActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
      @NonNull EditText emailEditText, @NonNull Button forgotPasswordButton,
      @NonNull ProgressBar loadingIndicator, @NonNull EditText passwordEditText,
      @NonNull CheckBox savingSessionCheckBox, @NonNull BadgeSearchingViewBinding searchingView,
      @NonNull Button signInButton, @NonNull TextView signInExtraInfoTextView,
      @NonNull FrameLayout signInOverlayContent,
      @NonNull SendReadingErrorReportConfViewBinding signInSendErrorConfView,
      @NonNull SwitchButton switchButton, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.emailEditText = emailEditText;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loadingIndicator = loadingIndicator;
    this.passwordEditText = passwordEditText;
    this.savingSessionCheckBox = savingSessionCheckBox;
    this.searchingView = searchingView;
    this.signInButton = signInButton;
    this.signInExtraInfoTextView = signInExtraInfoTextView;
    this.signInOverlayContent = signInOverlayContent;
    this.signInSendErrorConfView = signInSendErrorConfView;
    this.switchButton = switchButton;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching off, so the caller gets a root with no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater apply that parent's layout
    // params. addView below does the attaching, which is why a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.signin_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // Each step stores the id it is about to search for before the search. Breaking out of this
    // block therefore leaves the failing id behind for the error message below.
    missingId: {
      id = R.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.savingSessionCheckBox;
      CheckBox savingSessionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (savingSessionCheckBox == null) {
        break missingId;
      }

      id = R.id.searchingView;
      // Looked up as a plain View because only its nested binding is kept.
      View searchingView = ViewBindings.findChildViewById(rootView, id);
      if (searchingView == null) {
        break missingId;
      }
      // Binding the included view here means an error from within it would come from that
      // binding's own bind, before the lookups below run.
      BadgeSearchingViewBinding binding_searchingView = BadgeSearchingViewBinding.bind(searchingView);

      id = R.id.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signInExtraInfoTextView;
      TextView signInExtraInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (signInExtraInfoTextView == null) {
        break missingId;
      }

      id = R.id.signInOverlayContent;
      FrameLayout signInOverlayContent = ViewBindings.findChildViewById(rootView, id);
      if (signInOverlayContent == null) {
        break missingId;
      }

      id = R.id.signInSendErrorConfView;
      View signInSendErrorConfView = ViewBindings.findChildViewById(rootView, id);
      if (signInSendErrorConfView == null) {
        break missingId;
      }
      // Built the same way as the searching view's binding. Both nested bindings are created
      // before the final constructor call, so a failure here leaves no partly built
      // SigninActivityBinding.
      SendReadingErrorReportConfViewBinding binding_signInSendErrorConfView = SendReadingErrorReportConfViewBinding.bind(signInSendErrorConfView);

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The argument order must match the private
      // constructor's parameter list exactly, since several parameters share a type, such as the
      // two EditTexts and the two Buttons.
      return new SigninActivityBinding((ConstraintLayout) rootView, appLogo, emailEditText,
          forgotPasswordButton, loadingIndicator, passwordEditText, savingSessionCheckBox,
          binding_searchingView, signInButton, signInExtraInfoTextView, signInOverlayContent,
          binding_signInSendErrorConfView, switchButton, textView2);
    }
    // getResourceName converts the id left from the failed lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
