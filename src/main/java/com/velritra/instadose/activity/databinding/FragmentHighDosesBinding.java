/*
 * Binds the views of the fragment_high_doses layout to typed fields: a top bar and a reload tile
 * held as nested bindings, plus a no-data text view and a recycler list. Callers either inflate
 * the layout through one of the two inflate overloads or hand an existing root to bind. Both
 * routes end in bind, which checks that every child is present before building the instance. The
 * fields are final, so the instance reflects the view tree as found at bind time.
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

public final class FragmentHighDosesBinding implements ViewBinding {
  /**
   * The layout's root view; getRoot returns it, and bind casts the view it receives to
   * ConstraintLayout to fill it.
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

  private FragmentHighDosesBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentHighDosesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation; attaching happens afterwards through
   * addView, and only when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static FragmentHighDosesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_high_doses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHighDosesBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id still set to that child's ID. Because the
    // lookups run top bar, no-data text, recycler, reload tile, only the first absent one is
    // reported.
    missingId: {
      id = R.id.backableTopBar;
      View backableTopBar = ViewBindings.findChildViewById(rootView, id);
      if (backableTopBar == null) {
        break missingId;
      }
      // The found top bar view is wrapped in its own binding before the later lookups run.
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
      ReloadTileBinding binding_reloadTile = ReloadTileBinding.bind(reloadTile);

      return new FragmentHighDosesBinding((ConstraintLayout) rootView, binding_backableTopBar,
          noDataTextView, recyclerView, binding_reloadTile);
    }
    // The message carries the resource name of the ID that failed, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
