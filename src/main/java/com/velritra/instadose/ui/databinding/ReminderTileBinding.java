/*
 * Holds direct references to the reminder_tile layout: a ConstraintLayout root holding four text
 * views for date, message, name and title. Both inflate overloads end in bind, which finds each
 * text view by id in a fixed order and throws a NullPointerException naming the first missing one.
 * The root itself is also exposed as the reminderTile field, so a fully built instance holds no
 * null views.
 */
package com.velritra.instadose.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.ui.R;

/**
 * The ViewBinding class for reminder_tile.xml at runtime.
 */
public final class ReminderTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView nameTextView;

  /**
   * The same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final ConstraintLayout reminderTile;

  @NonNull
  public final TextView titleTextView;

  private ReminderTileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateTextView,
      @NonNull TextView messageTextView, @NonNull TextView nameTextView,
      @NonNull ConstraintLayout reminderTile, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.messageTextView = messageTextView;
    this.nameTextView = nameTextView;
    this.reminderTile = reminderTile;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true then adds the
    // view and needs a non-null parent.
    View root = inflater.inflate(R.layout.reminder_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderTileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Children are checked in the order date, message, name, title, so if date and title are
      // both missing the message names dateTextView.
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The cast sits between the name and title lookups, so a missing date, message or name view
      // is reported before a root of the wrong type fails with ClassCastException.
      ConstraintLayout reminderTile = (ConstraintLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ReminderTileBinding((ConstraintLayout) rootView, dateTextView, messageTextView,
          nameTextView, reminderTile, titleTextView);
    }
    // Reached only through a break, with id naming the child that was not found; the resource name
    // makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
