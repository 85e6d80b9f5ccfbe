/*
 * Binds the timer schedule tile layout: inflate loads R.layout.timer_schedule_tile and bind looks
 * up ten child views. These are the title, the start and end times, the last and next labels, the
 * empty-state text, the progress bar, two image views and the display toggle button. The root
 * ConstraintLayout is stored both as rootView for getRoot() and as the public timerScheduleTile
 * field, so the two name one object. A missing child makes bind throw NullPointerException naming
 * the first absent id.
 */
package com.velritra.instadose.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.ui.R;

/**
 * Template for rendering reading schedule data with a timer.
 */
@SuppressWarnings("ALL")
public final class TimerScheduleTileBinding implements ViewBinding {
  /**
   * The same instance as timerScheduleTile; getRoot() returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Timer end time.
   */
  @NonNull
  public final TextView endTimeTextView;

  /**
   * Bound to R.id.iconImageView. It is required, so bind fails if the layout lacks it.
   */
  @NonNull
  public final ImageView iconImageView;

  /**
   * Bound to R.id.imageView. Like every other child here, it must exist for bind to succeed.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Last wear period label.
   */
  @NonNull
  public final TextView lastLabelTextView;

  /**
   * Next wear period label.
   */
  @NonNull
  public final TextView nextLabelTextView;

  /**
   * Text for when there are no results to show.
   */
  @NonNull
  public final TextView nothingToShowTextView;

  /**
   * Progress bar for reading schedule period.
   */
  @NonNull
  public final ProgressBar progressBarView;

  /**
   * Timer start time.
   */
  @NonNull
  public final TextView startTimeTextView;

  /**
   * The root layout of the tile.
   */
  @NonNull
  public final ConstraintLayout timerScheduleTile;

  /**
   * Button that toggles the tile display.
   */
  @NonNull
  public final Button timerScheduleTileDisplayToggleButton;

  /**
   * Header title label.
   */
  @NonNull
  public final TextView titleTextView;

  /**
   * Takes rootView and timerScheduleTile as separate parameters, although bind passes the same
   * layout for both.
   */
  private TimerScheduleTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endTimeTextView, @NonNull ImageView iconImageView,
      @NonNull ImageView imageView, @NonNull TextView lastLabelTextView,
      @NonNull TextView nextLabelTextView, @NonNull TextView nothingToShowTextView,
      @NonNull ProgressBar progressBarView, @NonNull TextView startTimeTextView,
      @NonNull ConstraintLayout timerScheduleTile,
      @NonNull Button timerScheduleTileDisplayToggleButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.endTimeTextView = endTimeTextView;
    this.iconImageView = iconImageView;
    this.imageView = imageView;
    this.lastLabelTextView = lastLabelTextView;
    this.nextLabelTextView = nextLabelTextView;
    this.nothingToShowTextView = nothingToShowTextView;
    this.progressBarView = progressBarView;
    this.startTimeTextView = startTimeTextView;
    this.timerScheduleTile = timerScheduleTile;
    this.timerScheduleTileDisplayToggleButton = timerScheduleTileDisplayToggleButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerScheduleTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tile with no parent and leaves it unattached; the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerScheduleTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, with attachToRoot false. addView attaches the root
    // afterwards when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.timer_schedule_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerScheduleTileBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order listed here, and id is set before each search, so the
    // error names the first missing view. If nextLabelTextView and titleTextView are both absent,
    // only nextLabelTextView is reported.
    missingId: {
      id = R.id.endTimeTextView;
      TextView endTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lastLabelTextView;
      TextView lastLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastLabelTextView == null) {
        break missingId;
      }

      id = R.id.nextLabelTextView;
      TextView nextLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextLabelTextView == null) {
        break missingId;
      }

      id = R.id.nothingToShowTextView;
      TextView nothingToShowTextView = ViewBindings.findChildViewById(rootView, id);
      if (nothingToShowTextView == null) {
        break missingId;
      }

      id = R.id.progressBarView;
      // A view with this id that is not a ProgressBar fails the assignment with
      // ClassCastException, not with the missing-view error.
      ProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.startTimeTextView;
      TextView startTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTextView == null) {
        break missingId;
      }

      // The tile is the root itself, so it comes from casting rootView rather than from a child
      // search. It needs no null check, and id is left unchanged.
      ConstraintLayout timerScheduleTile = (ConstraintLayout) rootView;

      id = R.id.timerScheduleTileDisplayToggleButton;
      Button timerScheduleTileDisplayToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (timerScheduleTileDisplayToggleButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, giving the same object as
      // timerScheduleTile.
      return new TimerScheduleTileBinding((ConstraintLayout) rootView, endTimeTextView,
          iconImageView, imageView, lastLabelTextView, nextLabelTextView, nothingToShowTextView,
          progressBarView, startTimeTextView, timerScheduleTile, timerScheduleTileDisplayToggleButton,
          titleTextView);
    }
    // getResourceName maps the stored id to its package:type/entry form for the message. A missing
    // toggle button gives a message ending in id/timerScheduleTileDisplayToggleButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
