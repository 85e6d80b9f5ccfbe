/*
 * Binds one overdue-device entry view: date, title and value text plus the content container. bind
 * looks up the three text views by id in order and throws with the name of the first one absent.
 * The container is not looked up at all but is taken from the root view itself.
 */
package com.velritra.instadose.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.activity.R;

public final class ContentOverdueDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  /**
   * Refers to the same object that getRoot returns, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout overdueDeviceContent;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView valueTextView;

  private ContentOverdueDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTextView, @NonNull ConstraintLayout overdueDeviceContent,
      @NonNull TextView titleTextView, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.overdueDeviceContent = overdueDeviceContent;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentOverdueDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As with the single-argument overload, bind receives the inflated view itself; when
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ContentOverdueDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_overdue_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentOverdueDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      // The container is the root itself, so there is no lookup and no null check for it; the cast
      // fails only if the root is not a ConstraintLayout.
      ConstraintLayout overdueDeviceContent = (ConstraintLayout) rootView;

      // If titleTextView is missing, id now holds its id and the thrown message names it;
      // valueTextView is then never looked up.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as overdueDeviceContent.
      return new ContentOverdueDeviceBinding((ConstraintLayout) rootView, dateTextView,
          overdueDeviceContent, titleTextView, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
