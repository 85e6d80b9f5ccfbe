/*
 * Binds the circle_graph layout, a ConstraintLayout holding a CircularProgressBar and text views
 * for the current and previous dose values, their labels, a dose unit and two empty-dose messages.
 * inflate builds the view tree and hands its root to bind. bind finds eight children by id in a
 * fixed order and, if all are found, wraps them in an immutable instance whose fields are never
 * null. A missing child stops binding with a NullPointerException that names its id, so a layout
 * edit that drops or renames an id fails at bind time instead of at first use.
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

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.velritra.instadose.ui.R;

public final class CircleGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup, so it needs
   * no null check.
   */
  @NonNull
  public final ConstraintLayout circleGraph;

  @NonNull
  public final TextView currentMonthEmptyDoseTextView;

  @NonNull
  public final TextView doseUnitOfMeasureTextView;

  @NonNull
  public final TextView previousMonthEmptyDoseTextView;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final TextView timeVariantCurrentDoseValueTextView;

  @NonNull
  public final TextView timeVariantCurrentLabelTextView;

  @NonNull
  public final TextView timeVariantPreviousDoseValueTextView;

  @NonNull
  public final TextView timeVariantPreviousLabelTextView;

  private CircleGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout circleGraph, @NonNull TextView currentMonthEmptyDoseTextView,
      @NonNull TextView doseUnitOfMeasureTextView,
      @NonNull TextView previousMonthEmptyDoseTextView, @NonNull CircularProgressBar progressBar,
      @NonNull TextView timeVariantCurrentDoseValueTextView,
      @NonNull TextView timeVariantCurrentLabelTextView,
      @NonNull TextView timeVariantPreviousDoseValueTextView,
      @NonNull TextView timeVariantPreviousLabelTextView) {
    this.rootView = rootView;
    this.circleGraph = circleGraph;
    this.currentMonthEmptyDoseTextView = currentMonthEmptyDoseTextView;
    this.doseUnitOfMeasureTextView = doseUnitOfMeasureTextView;
    this.previousMonthEmptyDoseTextView = previousMonthEmptyDoseTextView;
    this.progressBar = progressBar;
    this.timeVariantCurrentDoseValueTextView = timeVariantCurrentDoseValueTextView;
    this.timeVariantCurrentLabelTextView = timeVariantCurrentLabelTextView;
    this.timeVariantPreviousDoseValueTextView = timeVariantPreviousDoseValueTextView;
    this.timeVariantPreviousLabelTextView = timeVariantPreviousLabelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params for that
    // parent while still returning the root itself; addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.circle_graph, parent, false);
    // When attachToParent is true, parent must be non-null, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleGraphBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, and after break missingId it still names the view that came
    // back null. For example, if progressBar is absent, the lookups stop there with id equal to
    // R.id.progressBar, and the four ids after it are never tried.
    int id;
    missingId: {
      // This cast throws ClassCastException if rootView is not a ConstraintLayout, before any id
      // is checked.
      ConstraintLayout circleGraph = (ConstraintLayout) rootView;

      id = R.id.currentMonthEmptyDoseTextView;
      TextView currentMonthEmptyDoseTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentMonthEmptyDoseTextView == null) {
        break missingId;
      }

      id = R.id.doseUnitOfMeasureTextView;
      TextView doseUnitOfMeasureTextView = ViewBindings.findChildViewById(rootView, id);
      if (doseUnitOfMeasureTextView == null) {
        break missingId;
      }

      id = R.id.previousMonthEmptyDoseTextView;
      TextView previousMonthEmptyDoseTextView = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthEmptyDoseTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timeVariantCurrentDoseValueTextView;
      TextView timeVariantCurrentDoseValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeVariantCurrentDoseValueTextView == null) {
        break missingId;
      }

      id = R.id.timeVariantCurrentLabelTextView;
      TextView timeVariantCurrentLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeVariantCurrentLabelTextView == null) {
        break missingId;
      }

      id = R.id.timeVariantPreviousDoseValueTextView;
      TextView timeVariantPreviousDoseValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeVariantPreviousDoseValueTextView == null) {
        break missingId;
      }

      id = R.id.timeVariantPreviousLabelTextView;
      TextView timeVariantPreviousLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeVariantPreviousLabelTextView == null) {
        break missingId;
      }

      return new CircleGraphBinding((ConstraintLayout) rootView, circleGraph,
          currentMonthEmptyDoseTextView, doseUnitOfMeasureTextView,
          previousMonthEmptyDoseTextView, progressBar, timeVariantCurrentDoseValueTextView,
          timeVariantCurrentLabelTextView, timeVariantPreviousDoseValueTextView,
          timeVariantPreviousLabelTextView);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message shows
    // the view's id name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
