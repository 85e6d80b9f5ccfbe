/*
 * Binds the home navigation menu layout to typed fields so callers reach its radio buttons, badge
 * views, button group and strip without looking up IDs themselves. Callers either call inflate,
 * which builds the layout and then passes its root to bind, or call bind directly on a view they
 * already inflated. The bind method finds every required child before building the object, so a
 * binding never exists with a null field. The first required view that is missing stops binding
 * with an exception that names its ID.
 */
package com.velritra.instadose.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.home.R;

public final class HomeNavigationMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot and holds the same object as homeNavigationMenu, since both come from the
   * view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton activityMenuButton;

  @NonNull
  public final ImageView activityMeuBadge;

  @NonNull
  public final LinearLayout badgeIconLayout;

  @NonNull
  public final RadioButton badgeInfoMenuButton;

  @NonNull
  public final RadioButton badgeReaderMenuButton;

  /**
   * Not found by lookup like the other fields: bind casts the root view itself into this field.
   */
  @NonNull
  public final ConstraintLayout homeNavigationMenu;

  @NonNull
  public final RadioGroup menuButtonGroup;

  @NonNull
  public final RadioButton overviewMenuButton;

  @NonNull
  public final View strip;

  private HomeNavigationMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton activityMenuButton, @NonNull ImageView activityMeuBadge,
      @NonNull LinearLayout badgeIconLayout, @NonNull RadioButton badgeInfoMenuButton,
      @NonNull RadioButton badgeReaderMenuButton,
      @NonNull ConstraintLayout homeNavigationMenu, @NonNull RadioGroup menuButtonGroup,
      @NonNull RadioButton overviewMenuButton, @NonNull View strip) {
    this.rootView = rootView;
    this.activityMenuButton = activityMenuButton;
    this.activityMeuBadge = activityMeuBadge;
    this.badgeIconLayout = badgeIconLayout;
    this.badgeInfoMenuButton = badgeInfoMenuButton;
    this.badgeReaderMenuButton = badgeReaderMenuButton;
    this.homeNavigationMenu = homeNavigationMenu;
    this.menuButtonGroup = menuButtonGroup;
    this.overviewMenuButton = overviewMenuButton;
    this.strip = strip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to that
    // parent without adding the view yet, so the root is sized correctly when it is added below.
    View root = inflater.inflate(R.layout.home_navigation_menu, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNavigationMenuBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor, falling through to the
    // error at the end.
    missingId: {
      id = R.id.activityMenuButton;
      // The search covers the views beneath rootView, not rootView itself, so a view whose ID sits
      // only on the root is not found here.
      RadioButton activityMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (activityMenuButton == null) {
        break missingId;
      }

      id = R.id.activityMeuBadge;
      ImageView activityMeuBadge = ViewBindings.findChildViewById(rootView, id);
      if (activityMeuBadge == null) {
        break missingId;
      }

      id = R.id.badgeIconLayout;
      LinearLayout badgeIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeIconLayout == null) {
        break missingId;
      }

      id = R.id.badgeInfoMenuButton;
      RadioButton badgeInfoMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (badgeInfoMenuButton == null) {
        break missingId;
      }

      id = R.id.badgeReaderMenuButton;
      RadioButton badgeReaderMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (badgeReaderMenuButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout, before
      // the remaining IDs are checked.
      ConstraintLayout homeNavigationMenu = (ConstraintLayout) rootView;

      id = R.id.menuButtonGroup;
      RadioGroup menuButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonGroup == null) {
        break missingId;
      }

      id = R.id.overviewMenuButton;
      RadioButton overviewMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (overviewMenuButton == null) {
        break missingId;
      }

      id = R.id.strip;
      View strip = ViewBindings.findChildViewById(rootView, id);
      if (strip == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views.
      return new HomeNavigationMenuBinding((ConstraintLayout) rootView, activityMenuButton,
          activityMeuBadge, badgeIconLayout, badgeInfoMenuButton, badgeReaderMenuButton,
          homeNavigationMenu, menuButtonGroup, overviewMenuButton, strip);
    }
    // For example, if menuButtonGroup is absent, id still holds R.id.menuButtonGroup and the
    // message ends with a name of the form package:id/menuButtonGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
