/*
 * Wraps the inflated user_information_details_tile layout so callers can reach its fifteen child
 * views through typed fields instead of repeated lookups. Both inflate overloads build the view
 * tree from the layout resource, optionally add it to a parent, and then pass the root to bind.
 * bind looks up every required child by ID and constructs the instance. If a child is absent, bind
 * throws with the resource name of the first ID it could not find, so a layout edit that drops or
 * renames one of these views fails at bind time rather than at first use. The rootView and
 * userInformationDetailsTile fields hold the same ConstraintLayout.
 */
package com.velritra.instadose.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.ui.R;

public final class UserInformationDetailsTileBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts whatever view it receives to ConstraintLayout, so
   * binding a root of another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The label and value TextViews come in pairs for badge color, badge number, body region, group,
   * location and role. Every field is non-null once an instance exists, because bind refuses to
   * construct one while any lookup has returned null.
   */
  @NonNull
  public final TextView badgeColorLabelTextView;

  @NonNull
  public final TextView badgeColorValueTextView;

  @NonNull
  public final TextView badgeNumberLabelTextView;

  @NonNull
  public final TextView badgeNumberValueTextView;

  @NonNull
  public final TextView bodyRegionLabelTextView;

  @NonNull
  public final TextView bodyRegionValueTextView;

  @NonNull
  public final TextView groupLabelTextView;

  @NonNull
  public final TextView groupValueTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView locationLabelTextView;

  @NonNull
  public final TextView locationValueTextView;

  @NonNull
  public final TextView roleLabelTextView;

  @NonNull
  public final TextView roleValueTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Refers to the same object as rootView. It comes from casting the root, not from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout userInformationDetailsTile;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after all
   * fifteen lookups have succeeded.
   */
  private UserInformationDetailsTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeColorLabelTextView, @NonNull TextView badgeColorValueTextView,
      @NonNull TextView badgeNumberLabelTextView, @NonNull TextView badgeNumberValueTextView,
      @NonNull TextView bodyRegionLabelTextView, @NonNull TextView bodyRegionValueTextView,
      @NonNull TextView groupLabelTextView, @NonNull TextView groupValueTextView,
      @NonNull ImageView iconImageView, @NonNull ImageView imageView,
      @NonNull TextView locationLabelTextView, @NonNull TextView locationValueTextView,
      @NonNull TextView roleLabelTextView, @NonNull TextView roleValueTextView,
      @NonNull TextView titleTextView, @NonNull ConstraintLayout userInformationDetailsTile) {
    this.rootView = rootView;
    this.badgeColorLabelTextView = badgeColorLabelTextView;
    this.badgeColorValueTextView = badgeColorValueTextView;
    this.badgeNumberLabelTextView = badgeNumberLabelTextView;
    this.badgeNumberValueTextView = badgeNumberValueTextView;
    this.bodyRegionLabelTextView = bodyRegionLabelTextView;
    this.bodyRegionValueTextView = bodyRegionValueTextView;
    this.groupLabelTextView = groupLabelTextView;
    this.groupValueTextView = groupValueTextView;
    this.iconImageView = iconImageView;
    this.imageView = imageView;
    this.locationLabelTextView = locationLabelTextView;
    this.locationValueTextView = locationValueTextView;
    this.roleLabelTextView = roleLabelTextView;
    this.roleValueTextView = roleValueTextView;
    this.titleTextView = titleTextView;
    this.userInformationDetailsTile = userInformationDetailsTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInformationDetailsTileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and nothing
    // is attached. The caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInformationDetailsTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false; the parent is passed only so the root gets layout
    // params suited to it. Attaching separately on the next line keeps the returned view as the
    // layout root. Had inflate attached it, inflate would have returned the parent, and bind would
    // then look in the wrong tree.
    View root = inflater.inflate(R.layout.user_information_details_tile, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInformationDetailsTileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the code after the block knows which view is missing. The success path returns
    // from inside the block.
    missingId: {
      // Lookups run in this fixed order, and the first miss decides the message. For example, if
      // both roleValueTextView and titleTextView are missing, the exception names
      // roleValueTextView.
      id = R.id.badgeColorLabelTextView;
      // findChildViewById searches the views under rootView. Its generic return type lets the
      // result be assigned without a cast, so a view of the wrong class under this ID fails with
      // ClassCastException at the assignment.
      TextView badgeColorLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeColorLabelTextView == null) {
        break missingId;
      }

      id = R.id.badgeColorValueTextView;
      TextView badgeColorValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeColorValueTextView == null) {
        break missingId;
      }

      id = R.id.badgeNumberLabelTextView;
      TextView badgeNumberLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeNumberLabelTextView == null) {
        break missingId;
      }

      id = R.id.badgeNumberValueTextView;
      TextView badgeNumberValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeNumberValueTextView == null) {
        break missingId;
      }

      id = R.id.bodyRegionLabelTextView;
      TextView bodyRegionLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyRegionLabelTextView == null) {
        break missingId;
      }

      id = R.id.bodyRegionValueTextView;
      TextView bodyRegionValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyRegionValueTextView == null) {
        break missingId;
      }

      id = R.id.groupLabelTextView;
      TextView groupLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupLabelTextView == null) {
        break missingId;
      }

      id = R.id.groupValueTextView;
      TextView groupValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupValueTextView == null) {
        break missingId;
      }

      // The two ImageViews are found exactly like the TextViews; only the target type differs.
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

      id = R.id.locationLabelTextView;
      TextView locationLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationLabelTextView == null) {
        break missingId;
      }

      id = R.id.locationValueTextView;
      TextView locationValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationValueTextView == null) {
        break missingId;
      }

      id = R.id.roleLabelTextView;
      TextView roleLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (roleLabelTextView == null) {
        break missingId;
      }

      id = R.id.roleValueTextView;
      TextView roleValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (roleValueTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This comes from the root itself, not from a lookup, so it cannot trigger the missing-ID
      // path. It can fail only through the cast.
      ConstraintLayout userInformationDetailsTile = (ConstraintLayout) rootView;

      return new UserInformationDetailsTileBinding((ConstraintLayout) rootView,
          badgeColorLabelTextView, badgeColorValueTextView, badgeNumberLabelTextView,
          badgeNumberValueTextView, bodyRegionLabelTextView, bodyRegionValueTextView,
          groupLabelTextView, groupValueTextView, iconImageView, imageView, locationLabelTextView,
          locationValueTextView, roleLabelTextView, roleValueTextView, titleTextView,
          userInformationDetailsTile);
    }
    // getResourceName returns the full name in package:id/entry form, which identifies the view
    // more readably than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers receive a NullPointerException, not a layout-specific exception, with the message
    // "Missing required view with ID: " followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
