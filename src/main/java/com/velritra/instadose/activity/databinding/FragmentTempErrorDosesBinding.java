/*
 * Binds the views of the fragment_temp_error_doses layout to typed fields: a top bar and a reload
 * tile wrapped in nested bindings, plus a no-data text view and a recycler list. Inflating goes
 * through the three-argument inflate, which builds the tree and hands its root to bind. bind
 * verifies each required child before building the instance and throws on the first one it cannot
 * find. The fields are fixed once the instance exists.
 */
package com.velritra.instadose.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.activity.R;
import com.velritra.instadose.ui.databinding.BackableTopBarBinding;
import com.velritra.instadose.ui.databinding.ReloadTileBinding;

public final class FragmentTempErrorDosesBinding implements ViewBinding {
  /**
   * Root of the bound view tree, exposed through getRoot; bind obtains it by casting its argument
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackableTopBarBinding backableTopBar;

  @NonNull
  public final TextView noDataTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ReloadTileBinding reloadTile;

  private FragmentTempErrorDosesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackableTopBarBinding backableTopBar, @NonNull TextView noDataTextView,
      @NonNull RecyclerView recyclerView, @NonNull ReloadTileBinding reloadTile) {
    this.rootView = rootView;
    this.backableTopBar = backableTopBar;
    this.noDataTextView = noDataTextView;
    this.recyclerView = recyclerView;
    this.reloadTile = reloadTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTempErrorDosesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only used for layout parameters during inflation; the root joins parent through
   * addView when attachToParent is true, and parent must not be null in that case.
   */
  @NonNull
  public static FragmentTempErrorDosesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_temp_error_doses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTempErrorDosesBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block while id still holds that child's ID, skipping the
    // return. With the order top bar, no-data text, recycler, reload tile, the first missing one
    // is the one reported.
    missingId: {
      id = R.id.backableTopBar;
      View backableTopBar = ViewBindings.findChildViewById(rootView, id);
      if (backableTopBar == null) {
        break missingId;
      }
      BackableTopBarBinding binding_backableTopBar = BackableTopBarBinding.bind(backableTopBar);

      id = R.id.noDataTextView;
      TextView noDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDataTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reloadTile;
      View reloadTile = ViewBindings.findChildViewById(rootView, id);
      if (reloadTile == null) {
        break missingId;
      }
      // Wraps the found reload tile view in its own binding, which the instance keeps instead of
      // the view.
      ReloadTileBinding binding_reloadTile = ReloadTileBinding.bind(reloadTile);

      return new FragmentTempErrorDosesBinding((ConstraintLayout) rootView,
          binding_backableTopBar, noDataTextView, recyclerView, binding_reloadTile);
    }
    // The ID's resource name goes into the exception message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
