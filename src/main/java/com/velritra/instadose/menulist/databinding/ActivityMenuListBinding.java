/*
 * Binds the menu list activity layout, exposing its fragment container, item list, menu button and
 * two plain views as typed fields. The inflate methods create the layout and pass its root to
 * bind. The bind method looks up the five children in order and throws on the first one that is
 * missing, naming its ID. A binding therefore exists only when all five views are present.
 */
package com.velritra.instadose.menulist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.menulist.R;

public final class ActivityMenuListBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final Button menuButton;

  @NonNull
  public final View shadowView;

  @NonNull
  public final View view7;

  private ActivityMenuListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RecyclerView itemsRecyclerView,
      @NonNull Button menuButton, @NonNull View shadowView, @NonNull View view7) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.itemsRecyclerView = itemsRecyclerView;
    this.menuButton = menuButton;
    this.shadowView = shadowView;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent; the caller attaches getRoot itself, for example as the
    // activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, but the view is not attached until the check
    // below.
    View root = inflater.inflate(R.layout.activity_menu_list, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuListBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a failed lookup breaks out of the block, it names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      // Searches beneath rootView; returns null when no child view carries this ID.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.itemsRecyclerView;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.menuButton;
      Button menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast fails if the root is not a
      // ConstraintLayout.
      return new ActivityMenuListBinding((ConstraintLayout) rootView, fragmentContainer,
          itemsRecyclerView, menuButton, shadowView, view7);
    }
    // For example, if menuButton is absent, the exception message ends with a name of the form
    // package:id/menuButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
