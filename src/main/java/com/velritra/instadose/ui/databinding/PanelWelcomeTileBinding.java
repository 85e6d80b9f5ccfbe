/*
 * Holds typed references to the views of the panel_welcome_tile layout: a ConstraintLayout root
 * with three image views, a text view and a toggle button. Both inflate overloads build the view
 * tree from R.layout.panel_welcome_tile and pass its root to bind. bind looks up the five children
 * by id and calls the private constructor only when all of them were found. As a result, no field
 * of a returned binding is null.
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

import com.velritra.instadose.ui.R;

public final class PanelWelcomeTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView panelWelcomTileTextView;

  /**
   * This is the same object as rootView, because bind casts the one root it receives to
   * ConstraintLayout for both fields.
   */
  @NonNull
  public final ConstraintLayout panelWelcomeTile;

  @NonNull
  public final Button panelWelcomeTileDisplayToggleButton;

  @NonNull
  public final ImageView panelWelcomeTileImageView;

  private PanelWelcomeTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImageView, @NonNull ImageView imageView,
      @NonNull TextView panelWelcomTileTextView, @NonNull ConstraintLayout panelWelcomeTile,
      @NonNull Button panelWelcomeTileDisplayToggleButton,
      @NonNull ImageView panelWelcomeTileImageView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.imageView = imageView;
    this.panelWelcomTileTextView = panelWelcomTileTextView;
    this.panelWelcomeTile = panelWelcomeTile;
    this.panelWelcomeTileDisplayToggleButton = panelWelcomeTileDisplayToggleButton;
    this.panelWelcomeTileImageView = panelWelcomeTileImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelWelcomeTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelWelcomeTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false because the addView below does the attaching. If attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.panel_welcome_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelWelcomeTileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A break out of this labeled block
    // therefore leaves id at the first view that was not found, in the order below.
    missingId: {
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

      id = R.id.panelWelcomTileTextView;
      TextView panelWelcomTileTextView = ViewBindings.findChildViewById(rootView, id);
      if (panelWelcomTileTextView == null) {
        break missingId;
      }

      // No lookup is made here, since the tile is the root itself. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout panelWelcomeTile = (ConstraintLayout) rootView;

      id = R.id.panelWelcomeTileDisplayToggleButton;
      Button panelWelcomeTileDisplayToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (panelWelcomeTileDisplayToggleButton == null) {
        break missingId;
      }

      id = R.id.panelWelcomeTileImageView;
      ImageView panelWelcomeTileImageView = ViewBindings.findChildViewById(rootView, id);
      if (panelWelcomeTileImageView == null) {
        break missingId;
      }

      return new PanelWelcomeTileBinding((ConstraintLayout) rootView, iconImageView, imageView,
          panelWelcomTileTextView, panelWelcomeTile, panelWelcomeTileDisplayToggleButton,
          panelWelcomeTileImageView);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing toggle
    // button is reported by the name of panelWelcomeTileDisplayToggleButton rather than by an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
