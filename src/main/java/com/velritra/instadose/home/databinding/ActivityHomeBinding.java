/*
 * Gives typed access to the views of the home screen layout, so callers read fields instead of
 * looking views up by id. Callers either inflate the layout through one of the inflate methods,
 * which both end in bind, or pass an already inflated root to bind directly. bind checks that each
 * of six required children exists, wraps three of them in their own nested bindings, and builds
 * one instance whose fields are final. If any child is absent it throws instead of returning a
 * partial binding.
 */
package com.velritra.instadose.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.home.R;
import com.velritra.instadose.ui.BottomMenuContentViewPager;
import com.velritra.instadose.ui.databinding.BadgeSearchingViewBinding;
import com.velritra.instadose.ui.databinding.SendReadingErrorReportConfViewBinding;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same view that was given to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding rather than the raw view, so the menu's own children are reached
   * through it.
   */
  @NonNull
  public final HomeNavigationMenuBinding bottomMenu;

  @NonNull
  public final BottomMenuContentViewPager contentViewPager;

  @NonNull
  public final BadgeSearchingViewBinding homeBadgeSearchingView;

  @NonNull
  public final TextView homeExtraInfoTextView;

  @NonNull
  public final FrameLayout homeMenuListContainer;

  @NonNull
  public final SendReadingErrorReportConfViewBinding homeSendErrorConfView;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is present.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeNavigationMenuBinding bottomMenu,
      @NonNull BottomMenuContentViewPager contentViewPager,
      @NonNull BadgeSearchingViewBinding homeBadgeSearchingView,
      @NonNull TextView homeExtraInfoTextView, @NonNull FrameLayout homeMenuListContainer,
      @NonNull SendReadingErrorReportConfViewBinding homeSendErrorConfView) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.contentViewPager = contentViewPager;
    this.homeBadgeSearchingView = homeBadgeSearchingView;
    this.homeExtraInfoTextView = homeExtraInfoTextView;
    this.homeMenuListContainer = homeMenuListContainer;
    this.homeSendErrorConfView = homeSendErrorConfView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root gets layout params that fit it. Attaching is done
    // separately below, because inflate with attachToRoot true would return the parent instead of
    // the inflated root that bind needs.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so after a break, id names the view that was
      // not found. The order of these steps decides which id is reported when several views are
      // missing.
      id = R.id.bottomMenu;
      View bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, so an exception thrown inside
      // it surfaces before the later lookups run.
      HomeNavigationMenuBinding binding_bottomMenu = HomeNavigationMenuBinding.bind(bottomMenu);

      id = R.id.contentViewPager;
      BottomMenuContentViewPager contentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (contentViewPager == null) {
        break missingId;
      }

      id = R.id.homeBadgeSearchingView;
      View homeBadgeSearchingView = ViewBindings.findChildViewById(rootView, id);
      if (homeBadgeSearchingView == null) {
        break missingId;
      }
      BadgeSearchingViewBinding binding_homeBadgeSearchingView = BadgeSearchingViewBinding.bind(homeBadgeSearchingView);

      id = R.id.homeExtraInfoTextView;
      TextView homeExtraInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeExtraInfoTextView == null) {
        break missingId;
      }

      id = R.id.homeMenuListContainer;
      FrameLayout homeMenuListContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuListContainer == null) {
        break missingId;
      }

      id = R.id.homeSendErrorConfView;
      View homeSendErrorConfView = ViewBindings.findChildViewById(rootView, id);
      if (homeSendErrorConfView == null) {
        break missingId;
      }
      SendReadingErrorReportConfViewBinding binding_homeSendErrorConfView = SendReadingErrorReportConfViewBinding.bind(homeSendErrorConfView);

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityHomeBinding((ConstraintLayout) rootView, binding_bottomMenu,
          contentViewPager, binding_homeBadgeSearchingView, homeExtraInfoTextView,
          homeMenuListContainer, binding_homeSendErrorConfView);
    }
    // getResourceName returns the full package:type/entry name, so a missing bottom menu is
    // reported by a name ending in id/bottomMenu rather than by its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
