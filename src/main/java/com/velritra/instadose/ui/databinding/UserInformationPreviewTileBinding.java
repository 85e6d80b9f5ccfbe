/*
 * Binds the preview tile layout, exposing two ImageViews, two TextViews and the root
 * ConstraintLayout. The inflate overloads build the layout, optionally attach it to a parent, and
 * then call bind. bind resolves the four children in order and throws NullPointerException naming
 * the first ID it cannot find. userInformationPreviewTile and getRoot() return the same object.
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

public final class UserInformationPreviewTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeTypeImageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Set by casting the root, not by a child lookup, so it is always the same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout userInformationPreviewTile;

  private UserInformationPreviewTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeTypeImageView, @NonNull ImageView imageView2,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView,
      @NonNull ConstraintLayout userInformationPreviewTile) {
    this.rootView = rootView;
    this.badgeTypeImageView = badgeTypeImageView;
    this.imageView2 = imageView2;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.userInformationPreviewTile = userInformationPreviewTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInformationPreviewTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInformationPreviewTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added separately so that bind
    // receives the root itself. A null parent with attachToParent true throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.user_information_preview_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInformationPreviewTileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still set to the ID that failed. Only the fully successful
    // path returns from inside the block.
    missingId: {
      id = R.id.badgeTypeImageView;
      ImageView badgeTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (badgeTypeImageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // Checked last, so if subtitleTextView and titleTextView are both missing, the message names
      // subtitleTextView.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot reach the missing-ID path,
      // though the cast can fail.
      ConstraintLayout userInformationPreviewTile = (ConstraintLayout) rootView;

      return new UserInformationPreviewTileBinding((ConstraintLayout) rootView, badgeTypeImageView,
          imageView2, subtitleTextView, titleTextView, userInformationPreviewTile);
    }
    // Turns the failing integer ID into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
