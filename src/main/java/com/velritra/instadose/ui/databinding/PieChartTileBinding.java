/*
 * Gives typed access to the pie_chart_tile layout inside a ConstraintLayout root. The layout holds
 * a PieChart; title, subtitle and no-data text views; two image views; and a display toggle
 * button. inflate creates the tree from R.layout.pie_chart_tile, and bind resolves the seven
 * children in a fixed order, throwing on the first one that is absent. A returned binding
 * therefore never has a null field, and pieChartTile and rootView refer to the same root view.
 */
package com.velritra.instadose.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.velritra.instadose.ui.R;

public final class PieChartTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PieChart chart;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView noDataTextView;

  @NonNull
  public final ConstraintLayout pieChartTile;

  @NonNull
  public final Button pieChartTileDisplayToggleButton;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private PieChartTileBinding(@NonNull ConstraintLayout rootView, @NonNull PieChart chart,
      @NonNull ImageView iconImageView, @NonNull ImageView imageView,
      @NonNull TextView noDataTextView, @NonNull ConstraintLayout pieChartTile,
      @NonNull Button pieChartTileDisplayToggleButton, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.chart = chart;
    this.iconImageView = iconImageView;
    this.imageView = imageView;
    this.noDataTextView = noDataTextView;
    this.pieChartTile = pieChartTile;
    this.pieChartTileDisplayToggleButton = pieChartTileDisplayToggleButton;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PieChartTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PieChartTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, so passing attachToParent
    // false leaves the root free for the caller to add, and passing true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.pie_chart_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PieChartTileBinding bind(@NonNull View rootView) {
    int id;
    // This order decides which id is reported when several views are absent: chart is checked
    // first and titleTextView last.
    missingId: {
      id = R.id.chart;
      // The generic result is assigned to a PieChart without an explicit check. A view of another
      // type under this id would fail with ClassCastException at this assignment.
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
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

      id = R.id.noDataTextView;
      TextView noDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDataTextView == null) {
        break missingId;
      }

      // The tile is the root itself, so it is cast rather than found by id, and a root of another
      // type throws ClassCastException here.
      ConstraintLayout pieChartTile = (ConstraintLayout) rootView;

      id = R.id.pieChartTileDisplayToggleButton;
      Button pieChartTileDisplayToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (pieChartTileDisplayToggleButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new PieChartTileBinding((ConstraintLayout) rootView, chart, iconImageView, imageView,
          noDataTextView, pieChartTile, pieChartTileDisplayToggleButton, subtitleTextView,
          titleTextView);
    }
    // id still holds the lookup that broke out. For example, if only subtitleTextView is absent,
    // chart through the toggle button pass and the message carries subtitleTextView's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
