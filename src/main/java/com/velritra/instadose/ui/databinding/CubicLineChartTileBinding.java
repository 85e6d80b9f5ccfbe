/*
 * Binds the cubic_line_chart_tile layout: a ConstraintLayout tile holding a
 * CustomLineChartLineChart, a display toggle button, two image views, and title, subtitle and
 * no-data text views. inflate builds the tree and hands it to bind, which finds seven children by
 * id and reuses the root itself as the tile field. An instance exists only when all seven lookups
 * succeed, so callers can use every field without null checks.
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

import com.velritra.instadose.ui.CustomLineChartLineChart;
import com.velritra.instadose.ui.R;

public final class CubicLineChartTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomLineChartLineChart chart;

  @NonNull
  public final Button cubicLineCharTileDisplayToggleButton;

  /**
   * Same object as rootView and getRoot(); it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout cubicLineChartTile;

  @NonNull
  public final ImageView iconImageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView noDataTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private CubicLineChartTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomLineChartLineChart chart,
      @NonNull Button cubicLineCharTileDisplayToggleButton,
      @NonNull ConstraintLayout cubicLineChartTile, @NonNull ImageView iconImageView2,
      @NonNull ImageView imageView3, @NonNull TextView noDataTextView,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.chart = chart;
    this.cubicLineCharTileDisplayToggleButton = cubicLineCharTileDisplayToggleButton;
    this.cubicLineChartTile = cubicLineChartTile;
    this.iconImageView2 = iconImageView2;
    this.imageView3 = imageView3;
    this.noDataTextView = noDataTextView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CubicLineChartTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CubicLineChartTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, in which case the root gets no layout params from a container.
    View root = inflater.inflate(R.layout.cubic_line_chart_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CubicLineChartTileBinding bind(@NonNull View rootView) {
    // The order of the lookups decides which id is reported: chart is tried first, so a layout
    // lacking both chart and titleTextView fails naming chart.
    int id;
    missingId: {
      id = R.id.chart;
      CustomLineChartLineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.cubicLineCharTileDisplayToggleButton;
      Button cubicLineCharTileDisplayToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (cubicLineCharTileDisplayToggleButton == null) {
        break missingId;
      }

      // Because this cast sits between lookups, it runs only after chart and the toggle button are
      // found; if the root is not a ConstraintLayout, it throws ClassCastException instead of the
      // missing-view error.
      ConstraintLayout cubicLineChartTile = (ConstraintLayout) rootView;

      id = R.id.iconImageView2;
      ImageView iconImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.noDataTextView;
      TextView noDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDataTextView == null) {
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

      // The root is passed twice, once as the private rootView and once as cubicLineChartTile, so
      // both fields point at the same view.
      return new CubicLineChartTileBinding((ConstraintLayout) rootView, chart,
          cubicLineCharTileDisplayToggleButton, cubicLineChartTile, iconImageView2, imageView3,
          noDataTextView, subtitleTextView, titleTextView);
    }
    // Runs only after break missingId, since every successful path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
