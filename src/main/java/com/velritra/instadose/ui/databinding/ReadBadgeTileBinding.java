/*
 * Binds the read_badge_tile layout, a ConstraintLayout root with badge name, badge number, status
 * and title text views, two image views, a plain view2 and three included sub-layouts. bind looks
 * up each child by id in a fixed order. It wraps calendarReadTypeContent and mobileReadTypeContent
 * with ReadTypeContentBinding.bind, and readTypeContentPlaceholder with
 * ReadTypeContentPlaceholderBinding.bind, so those fields expose nested bindings rather than raw
 * views. A binding is built only after every lookup and nested bind has returned.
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

public final class ReadBadgeTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeNameTextView;

  @NonNull
  public final TextView badgeNumberTextView;

  /**
   * Both this field and mobileReadTypeContent use ReadTypeContentBinding, with one instance per
   * included root. Each one therefore reaches the children of its own copy of that layout.
   */
  @NonNull
  public final ReadTypeContentBinding calendarReadTypeContent;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ReadTypeContentBinding mobileReadTypeContent;

  /**
   * Bound from the readTypeContentPlaceholder include with ReadTypeContentPlaceholderBinding, so
   * its children are reached through that binding.
   */
  @NonNull
  public final ReadTypeContentPlaceholderBinding readTypeContentPlaceholder;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View view2;

  private ReadBadgeTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeNameTextView, @NonNull TextView badgeNumberTextView,
      @NonNull ReadTypeContentBinding calendarReadTypeContent, @NonNull ImageView iconImageView,
      @NonNull ImageView imageView, @NonNull ReadTypeContentBinding mobileReadTypeContent,
      @NonNull ReadTypeContentPlaceholderBinding readTypeContentPlaceholder,
      @NonNull TextView statusTextView, @NonNull TextView titleTextView, @NonNull View view2) {
    this.rootView = rootView;
    this.badgeNameTextView = badgeNameTextView;
    this.badgeNumberTextView = badgeNumberTextView;
    this.calendarReadTypeContent = calendarReadTypeContent;
    this.iconImageView = iconImageView;
    this.imageView = imageView;
    this.mobileReadTypeContent = mobileReadTypeContent;
    this.readTypeContentPlaceholder = readTypeContentPlaceholder;
    this.statusTextView = statusTextView;
    this.titleTextView = titleTextView;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadBadgeTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadBadgeTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, parent must be non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.read_badge_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadBadgeTileBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so a break leaves it at the view not found, which is then
    // reported after the block.
    missingId: {
      id = R.id.badgeNameTextView;
      TextView badgeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeNameTextView == null) {
        break missingId;
      }

      id = R.id.badgeNumberTextView;
      TextView badgeNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeNumberTextView == null) {
        break missingId;
      }

      id = R.id.calendarReadTypeContent;
      // Fetched as a plain View, because the nested bind right after it turns it into a typed
      // binding.
      View calendarReadTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (calendarReadTypeContent == null) {
        break missingId;
      }
      // This nested bind runs before the remaining outer lookups. Any exception it throws
      // propagates straight out of this method, skipping the missingId path below, and
      // iconImageView onward are not checked.
      ReadTypeContentBinding binding_calendarReadTypeContent = ReadTypeContentBinding.bind(calendarReadTypeContent);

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

      id = R.id.mobileReadTypeContent;
      View mobileReadTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (mobileReadTypeContent == null) {
        break missingId;
      }
      // Same pattern for the mobile include, which yields a second, separate
      // ReadTypeContentBinding.
      ReadTypeContentBinding binding_mobileReadTypeContent = ReadTypeContentBinding.bind(mobileReadTypeContent);

      id = R.id.readTypeContentPlaceholder;
      View readTypeContentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (readTypeContentPlaceholder == null) {
        break missingId;
      }
      // The placeholder include is wrapped the same way. Any exception from this nested bind also
      // bypasses the missingId message.
      ReadTypeContentPlaceholderBinding binding_readTypeContentPlaceholder = ReadTypeContentPlaceholderBinding.bind(readTypeContentPlaceholder);

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // rootView is cast only here. A root that is not a ConstraintLayout fails with
      // ClassCastException after all ten lookups and the three nested binds have succeeded.
      return new ReadBadgeTileBinding((ConstraintLayout) rootView, badgeNameTextView,
          badgeNumberTextView, binding_calendarReadTypeContent, iconImageView, imageView,
          binding_mobileReadTypeContent, binding_readTypeContentPlaceholder, statusTextView,
          titleTextView, view2);
    }
    // Only outer ids reach this point. For example, a missing statusTextView, after the three
    // includes were bound, produces a message with statusTextView's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
