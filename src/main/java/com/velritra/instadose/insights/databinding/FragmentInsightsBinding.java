/*
 * Binds the insights screen layout, which nests several tiles and placeholders inside two scroll
 * views. Five of its fields are bindings of included tile layouts rather than plain views, so
 * callers reach a tile's inner views through that nested object. The bind method looks up each
 * required child of the root in a fixed order. It binds each included layout as soon as its
 * container view is found, and it builds the object only once every lookup has succeeded. A
 * missing view ends binding with an exception naming its ID. The inflate methods build the layout
 * and then hand its root to bind.
 */
package com.velritra.instadose.insights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.insights.R;
import com.velritra.instadose.ui.databinding.CircleGraphPlaceholderBinding;
import com.velritra.instadose.ui.databinding.CubicLineChartTileBinding;
import com.velritra.instadose.ui.databinding.PanelWelcomeTilePlaceholderBinding;
import com.velritra.instadose.ui.databinding.PieChartTileBinding;
import com.velritra.instadose.ui.databinding.ReloadTileBinding;

public final class FragmentInsightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included placeholder layout, whose own views are bound from the view
   * that bind finds for this ID.
   */
  @NonNull
  public final CircleGraphPlaceholderBinding circleGraphPlaceholder;

  /**
   * The two scroll views are looked up separately from the tiles, so callers can switch between
   * the content and the placeholder container.
   */
  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final CubicLineChartTileBinding cubicLineChartTile;

  @NonNull
  public final PanelWelcomeTilePlaceholderBinding panelWelcomeTilePlaceholder;

  @NonNull
  public final PieChartTileBinding pieChartTile;

  @NonNull
  public final ScrollView placeholderScrollView;

  @NonNull
  public final ReloadTileBinding reloadTile;

  private FragmentInsightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleGraphPlaceholderBinding circleGraphPlaceholder,
      @NonNull NestedScrollView contentScrollView,
      @NonNull CubicLineChartTileBinding cubicLineChartTile,
      @NonNull PanelWelcomeTilePlaceholderBinding panelWelcomeTilePlaceholder,
      @NonNull PieChartTileBinding pieChartTile, @NonNull ScrollView placeholderScrollView,
      @NonNull ReloadTileBinding reloadTile) {
    this.rootView = rootView;
    this.circleGraphPlaceholder = circleGraphPlaceholder;
    this.contentScrollView = contentScrollView;
    this.cubicLineChartTile = cubicLineChartTile;
    this.panelWelcomeTilePlaceholder = panelWelcomeTilePlaceholder;
    this.pieChartTile = pieChartTile;
    this.placeholderScrollView = placeholderScrollView;
    this.reloadTile = reloadTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the screen without a parent, so its root has no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root. The
    // view is added in a separate step below, and only when attachToParent is true, in which case
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_insights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsightsBinding bind(@NonNull View rootView) {
    // Records the most recently requested ID, which the error message at the end reports.
    int id;
    missingId: {
      id = R.id.circleGraphPlaceholder;
      // The lookup searches beneath rootView; a tile whose ID is set on the root itself would not
      // be found.
      View circleGraphPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (circleGraphPlaceholder == null) {
        break missingId;
      }
      // The nested bind runs right after the container is found. A view missing inside the
      // included layout therefore throws from that nested bind, and no later ID in this method is
      // checked.
      CircleGraphPlaceholderBinding circleGraphPlaceholderBinding = CircleGraphPlaceholderBinding.bind(circleGraphPlaceholder);

      id = R.id.contentScrollView;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.cubicLineChartTile;
      View cubicLineChartTile = ViewBindings.findChildViewById(rootView, id);
      if (cubicLineChartTile == null) {
        break missingId;
      }
      // Follows the same order as the placeholder above: find the container, then bind the
      // included layout before moving on to the next ID.
      CubicLineChartTileBinding cubicLineChartTileBinding = CubicLineChartTileBinding.bind(cubicLineChartTile);

      id = R.id.panelWelcomeTilePlaceholder;
      View panelWelcomeTilePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (panelWelcomeTilePlaceholder == null) {
        break missingId;
      }
      PanelWelcomeTilePlaceholderBinding panelWelcomeTilePlaceholderBinding = PanelWelcomeTilePlaceholderBinding.bind(panelWelcomeTilePlaceholder);

      id = R.id.pieChartTile;
      View pieChartTile = ViewBindings.findChildViewById(rootView, id);
      if (pieChartTile == null) {
        break missingId;
      }
      PieChartTileBinding pieChartTileBinding = PieChartTileBinding.bind(pieChartTile);

      id = R.id.placeholderScrollView;
      ScrollView placeholderScrollView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderScrollView == null) {
        break missingId;
      }

      id = R.id.reloadTile;
      View reloadTile = ViewBindings.findChildViewById(rootView, id);
      if (reloadTile == null) {
        break missingId;
      }
      ReloadTileBinding reloadTileBinding = ReloadTileBinding.bind(reloadTile);

      // The cast requires the root passed in to be a ConstraintLayout, which getRoot then returns.
      return new FragmentInsightsBinding((ConstraintLayout) rootView,
          circleGraphPlaceholderBinding, contentScrollView, cubicLineChartTileBinding,
          panelWelcomeTilePlaceholderBinding, pieChartTileBinding, placeholderScrollView,
          reloadTileBinding);
    }
    // For example, if reloadTile is absent, id is R.id.reloadTile when the block is left, so the
    // message ends with a name of the form package:id/reloadTile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
