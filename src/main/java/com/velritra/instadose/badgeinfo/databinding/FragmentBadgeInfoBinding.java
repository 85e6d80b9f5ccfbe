/*
 * Binds the badge info fragment layout, which has nine required children under a ConstraintLayout
 * root. Two of them are ScrollViews; the other seven are included layouts wrapped in their own
 * binding classes. inflate builds the tree and calls bind. bind checks each child in declaration
 * order, wraps included layouts as it goes, and stops with a NullPointerException naming the first
 * missing id. The finished instance only holds references, so callers toggle or fill these views
 * directly.
 */
package com.velritra.instadose.badgeinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.badgeinfo.R;
import com.velritra.instadose.ui.databinding.ActionTileBinding;
import com.velritra.instadose.ui.databinding.BackableTopBarBinding;
import com.velritra.instadose.ui.databinding.DoseOverviewTilePlaceholderBinding;
import com.velritra.instadose.ui.databinding.ReloadTileBinding;
import com.velritra.instadose.ui.databinding.UserInformationDetailsTilePlaceholderBinding;
import com.velritra.instadose.ui.databinding.UserInformationPreviewTilePlaceholderBinding;

public final class FragmentBadgeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, so the top bar's inner views are reached through this object rather than by
   * separate lookups.
   */
  @NonNull
  public final BackableTopBarBinding badgeInfoFragmentBackableTopBar;

  /**
   * Both this field and placeholderScrollView are plain ScrollView references; this class does not
   * set the visibility of either.
   */
  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final DoseOverviewTilePlaceholderBinding doseOverviewTilePlaceholder;

  @NonNull
  public final ScrollView placeholderScrollView;

  /**
   * This field and reportActionTile share the ActionTileBinding type, but each wraps a different
   * view found under its own id.
   */
  @NonNull
  public final ActionTileBinding readHistoryActionTile;

  @NonNull
  public final ReloadTileBinding reloadTile;

  @NonNull
  public final ActionTileBinding reportActionTile;

  @NonNull
  public final UserInformationDetailsTilePlaceholderBinding userInformationDetailsTilePlaceholder;

  /**
   * The field name is spelled differently from the UserInformationPreviewTilePlaceholderBinding
   * type name; it must match the layout id R.id.userInformationPreviewTilePlaecholder, which bind
   * uses to find it.
   */
  @NonNull
  public final UserInformationPreviewTilePlaceholderBinding userInformationPreviewTilePlaecholder;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private FragmentBadgeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackableTopBarBinding badgeInfoFragmentBackableTopBar,
      @NonNull ScrollView contentScrollView,
      @NonNull DoseOverviewTilePlaceholderBinding doseOverviewTilePlaceholder,
      @NonNull ScrollView placeholderScrollView, @NonNull ActionTileBinding readHistoryActionTile,
      @NonNull ReloadTileBinding reloadTile, @NonNull ActionTileBinding reportActionTile,
      @NonNull UserInformationDetailsTilePlaceholderBinding userInformationDetailsTilePlaceholder,
      @NonNull UserInformationPreviewTilePlaceholderBinding userInformationPreviewTilePlaecholder) {
    this.rootView = rootView;
    this.badgeInfoFragmentBackableTopBar = badgeInfoFragmentBackableTopBar;
    this.contentScrollView = contentScrollView;
    this.doseOverviewTilePlaceholder = doseOverviewTilePlaceholder;
    this.placeholderScrollView = placeholderScrollView;
    this.readHistoryActionTile = readHistoryActionTile;
    this.reloadTile = reloadTile;
    this.reportActionTile = reportActionTile;
    this.userInformationDetailsTilePlaceholder = userInformationDetailsTilePlaceholder;
    this.userInformationPreviewTilePlaecholder = userInformationPreviewTilePlaecholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBadgeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBadgeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the inflated view; addView below attaches it when
    // asked.
    View root = inflater.inflate(R.layout.fragment_badge_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBadgeInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup; a break leaves it naming the failing view, e.g. a missing
    // reloadTile leaves id at R.id.reloadTile even though six earlier lookups succeeded.
    missingId: {
      id = R.id.badgeInfoFragmentBackableTopBar;
      View badgeInfoFragmentBackableTopBar = ViewBindings.findChildViewById(rootView, id);
      if (badgeInfoFragmentBackableTopBar == null) {
        break missingId;
      }
      // Nested bind is called only after the null check; if it throws for a malformed included
      // layout, that exception escapes instead of the missing-id one.
      BackableTopBarBinding binding_badgeInfoFragmentBackableTopBar = BackableTopBarBinding.bind(badgeInfoFragmentBackableTopBar);

      id = R.id.contentScrollView;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      // The placeholder's nested binding is built before placeholderScrollView is searched, so
      // lookups and wraps interleave strictly in this order.
      id = R.id.doseOverviewTilePlaceholder;
      View doseOverviewTilePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (doseOverviewTilePlaceholder == null) {
        break missingId;
      }
      DoseOverviewTilePlaceholderBinding binding_doseOverviewTilePlaceholder = DoseOverviewTilePlaceholderBinding.bind(doseOverviewTilePlaceholder);

      id = R.id.placeholderScrollView;
      ScrollView placeholderScrollView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderScrollView == null) {
        break missingId;
      }

      id = R.id.readHistoryActionTile;
      View readHistoryActionTile = ViewBindings.findChildViewById(rootView, id);
      if (readHistoryActionTile == null) {
        break missingId;
      }
      // Both action tiles are bound with ActionTileBinding.bind, each on the view found under its
      // own id.
      ActionTileBinding binding_readHistoryActionTile = ActionTileBinding.bind(readHistoryActionTile);

      id = R.id.reloadTile;
      View reloadTile = ViewBindings.findChildViewById(rootView, id);
      if (reloadTile == null) {
        break missingId;
      }
      ReloadTileBinding binding_reloadTile = ReloadTileBinding.bind(reloadTile);

      id = R.id.reportActionTile;
      View reportActionTile = ViewBindings.findChildViewById(rootView, id);
      if (reportActionTile == null) {
        break missingId;
      }
      ActionTileBinding binding_reportActionTile = ActionTileBinding.bind(reportActionTile);

      id = R.id.userInformationDetailsTilePlaceholder;
      View userInformationDetailsTilePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (userInformationDetailsTilePlaceholder == null) {
        break missingId;
      }
      UserInformationDetailsTilePlaceholderBinding binding_userInformationDetailsTilePlaceholder = UserInformationDetailsTilePlaceholderBinding.bind(userInformationDetailsTilePlaceholder);

      // Last lookup; reaching the return below means all nine children were found.
      id = R.id.userInformationPreviewTilePlaecholder;
      View userInformationPreviewTilePlaecholder = ViewBindings.findChildViewById(rootView, id);
      if (userInformationPreviewTilePlaecholder == null) {
        break missingId;
      }
      UserInformationPreviewTilePlaceholderBinding binding_userInformationPreviewTilePlaecholder = UserInformationPreviewTilePlaceholderBinding.bind(userInformationPreviewTilePlaecholder);

      // Argument order must match the constructor's parameter order; the two ActionTileBinding
      // arguments share a type, so swapping them would still compile.
      return new FragmentBadgeInfoBinding((ConstraintLayout) rootView,
          binding_badgeInfoFragmentBackableTopBar, contentScrollView,
          binding_doseOverviewTilePlaceholder, placeholderScrollView,
          binding_readHistoryActionTile, binding_reloadTile, binding_reportActionTile,
          binding_userInformationDetailsTilePlaceholder,
          binding_userInformationPreviewTilePlaecholder);
    }
    // getResourceName converts the stored numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
