/*
 * Binds the fragment_about layout to seven typed child references. Two image views and a text view
 * form the about section, alongside a scroll view, and an image view, a text view and a
 * ConstraintLayout form a licenses menu entry. None of these are includes, so bind only finds the
 * views and builds no nested bindings. inflate builds the tree and calls bind, which checks the
 * children in a fixed order and constructs the holder only after all of them are found, so a built
 * instance never carries a null field.
 */
package com.velritra.instadose.appinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.appinfo.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutInstadoseImageView;

  @NonNull
  public final TextView aboutMessageTextView;

  @NonNull
  public final ImageView aboutBrinovanLogoImageView;

  @NonNull
  public final ScrollView aboutScrollView;

  @NonNull
  public final ImageView licenseMenuImageIcon;

  @NonNull
  public final TextView licenseMenuTextView;

  @NonNull
  public final ConstraintLayout licensesMenu;

  private FragmentAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aboutInstadoseImageView, @NonNull TextView aboutMessageTextView,
      @NonNull ImageView aboutBrinovanLogoImageView, @NonNull ScrollView aboutScrollView,
      @NonNull ImageView licenseMenuImageIcon, @NonNull TextView licenseMenuTextView,
      @NonNull ConstraintLayout licensesMenu) {
    this.rootView = rootView;
    this.aboutInstadoseImageView = aboutInstadoseImageView;
    this.aboutMessageTextView = aboutMessageTextView;
    this.aboutBrinovanLogoImageView = aboutBrinovanLogoImageView;
    this.aboutScrollView = aboutScrollView;
    this.licenseMenuImageIcon = licenseMenuImageIcon;
    this.licenseMenuTextView = licenseMenuTextView;
    this.licensesMenu = licensesMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters during inflation; adding to it happens afterwards
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.aboutInstadoseImageView;
      // The generic lookup is cast to the declared local type on assignment, so a view with this
      // ID but a different class throws ClassCastException instead of reaching the null check.
      ImageView aboutInstadoseImageView = ViewBindings.findChildViewById(rootView, id);
      if (aboutInstadoseImageView == null) {
        break missingId;
      }

      id = R.id.aboutMessageTextView;
      TextView aboutMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (aboutMessageTextView == null) {
        break missingId;
      }

      id = R.id.aboutBrinovanLogoImageView;
      ImageView aboutBrinovanLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (aboutBrinovanLogoImageView == null) {
        break missingId;
      }

      id = R.id.aboutScrollView;
      ScrollView aboutScrollView = ViewBindings.findChildViewById(rootView, id);
      if (aboutScrollView == null) {
        break missingId;
      }

      id = R.id.licenseMenuImageIcon;
      ImageView licenseMenuImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (licenseMenuImageIcon == null) {
        break missingId;
      }

      id = R.id.licenseMenuTextView;
      TextView licenseMenuTextView = ViewBindings.findChildViewById(rootView, id);
      if (licenseMenuTextView == null) {
        break missingId;
      }

      // licensesMenu is a ConstraintLayout child of its own, separate from the root
      // ConstraintLayout passed in as rootView.
      id = R.id.licensesMenu;
      ConstraintLayout licensesMenu = ViewBindings.findChildViewById(rootView, id);
      if (licensesMenu == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the lookup order
      // above; swapping two views of the same type, such as two of the three ImageViews, would
      // still compile but would bind the wrong widgets.
      return new FragmentAboutBinding((ConstraintLayout) rootView, aboutInstadoseImageView,
          aboutMessageTextView, aboutBrinovanLogoImageView, aboutScrollView, licenseMenuImageIcon,
          licenseMenuTextView, licensesMenu);
    }
    // For example, if licenseMenuTextView is missing, the five earlier lookups have passed, id
    // equals R.id.licenseMenuTextView and the message reports that name; licensesMenu is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
