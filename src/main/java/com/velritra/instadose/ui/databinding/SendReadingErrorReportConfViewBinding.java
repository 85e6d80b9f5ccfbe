/*
 * Wraps the error-report confirmation layout. inflate builds the view tree from
 * R.layout.send_reading_error_report_conf_view and passes it to bind, which finds five child
 * views: the message text, the east and west buttons, and the background and separator views
 * behind the buttons. bind then hands them to the private constructor. Because the constructor is
 * private and bind throws when any child is absent, every instance holds non-null references to
 * all five views and to the root.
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

/**
 * Error report confirmation view.
 */
@SuppressWarnings("ALL")
public final class SendReadingErrorReportConfViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot(). bind casts its argument to
   * ConstraintLayout only after all child lookups succeed, so a root of another type fails there
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * East action button.
   */
  @NonNull
  public final Button sendReadingErrorReportEastButton;

  /**
   * Background behind the east and west buttons.
   */
  @NonNull
  public final View sendReadingErrorReportEastWestBgView;

  /**
   * Separator between the east and west buttons.
   */
  @NonNull
  public final View sendReadingErrorReportEastWestSepView;

  /**
   * Message to display in dialog box.
   */
  @NonNull
  public final TextView sendReadingErrorReportMessageTextView;

  /**
   * West action button.
   */
  @NonNull
  public final Button sendReadingErrorReportWestButton;

  private SendReadingErrorReportConfViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button sendReadingErrorReportEastButton,
      @NonNull View sendReadingErrorReportEastWestBgView,
      @NonNull View sendReadingErrorReportEastWestSepView,
      @NonNull TextView sendReadingErrorReportMessageTextView,
      @NonNull Button sendReadingErrorReportWestButton) {
    this.rootView = rootView;
    this.sendReadingErrorReportEastButton = sendReadingErrorReportEastButton;
    this.sendReadingErrorReportEastWestBgView = sendReadingErrorReportEastWestBgView;
    this.sendReadingErrorReportEastWestSepView = sendReadingErrorReportEastWestSepView;
    this.sendReadingErrorReportMessageTextView = sendReadingErrorReportMessageTextView;
    this.sendReadingErrorReportWestButton = sendReadingErrorReportWestButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendReadingErrorReportConfViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendReadingErrorReportConfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can give the root layout params
    // from the parent without attaching it. The addView below does the attaching, and only when
    // attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.send_reading_error_report_conf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendReadingErrorReportConfViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id names the
    // first missing view in the order east button, background, separator, message, west button.
    missingId: {
      id = R.id.sendReadingErrorReportEastButton;
      Button sendReadingErrorReportEastButton = ViewBindings.findChildViewById(rootView, id);
      if (sendReadingErrorReportEastButton == null) {
        break missingId;
      }

      id = R.id.sendReadingErrorReportEastWestBgView;
      View sendReadingErrorReportEastWestBgView = ViewBindings.findChildViewById(rootView, id);
      if (sendReadingErrorReportEastWestBgView == null) {
        break missingId;
      }

      id = R.id.sendReadingErrorReportEastWestSepView;
      View sendReadingErrorReportEastWestSepView = ViewBindings.findChildViewById(rootView, id);
      if (sendReadingErrorReportEastWestSepView == null) {
        break missingId;
      }

      id = R.id.sendReadingErrorReportMessageTextView;
      TextView sendReadingErrorReportMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendReadingErrorReportMessageTextView == null) {
        break missingId;
      }

      id = R.id.sendReadingErrorReportWestButton;
      Button sendReadingErrorReportWestButton = ViewBindings.findChildViewById(rootView, id);
      if (sendReadingErrorReportWestButton == null) {
        break missingId;
      }

      return new SendReadingErrorReportConfViewBinding((ConstraintLayout) rootView,
          sendReadingErrorReportEastButton, sendReadingErrorReportEastWestBgView,
          sendReadingErrorReportEastWestSepView, sendReadingErrorReportMessageTextView,
          sendReadingErrorReportWestButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name. If only the west
    // button is absent, the message ends with id/sendReadingErrorReportWestButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
