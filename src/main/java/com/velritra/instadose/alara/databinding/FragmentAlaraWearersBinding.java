/*
 * Binds the fragment_alara_wearers layout to six typed child references: a top bar and a reload
 * tile, each wrapped in its own binding, plus a no-results text view, two recycler views and a
 * custom edit text. inflate builds the view tree and delegates to bind. bind resolves the children
 * in a fixed order and reaches the private constructor only once all six are found, so no field is
 * ever null. A missing child aborts binding with a NullPointerException naming that child's
 * resource.
 */
package com.velritra.instadose.alara.databinding;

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

import com.velritra.instadose.alara.R;
import com.velritra.instadose.ui.CustomEditText;
import com.velritra.instadose.ui.databinding.BackableTopBarBinding;
import com.velritra.instadose.ui.databinding.ReloadTileBinding;

public final class FragmentAlaraWearersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackableTopBarBinding backableTopBar;

  @NonNull
  public final TextView noResultsFoundTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ReloadTileBinding reloadTile;

  @NonNull
  public final CustomEditText searchEditText;

  @NonNull
  public final RecyclerView searchResultView;

  private FragmentAlaraWearersBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackableTopBarBinding backableTopBar, @NonNull TextView noResultsFoundTextView,
      @NonNull RecyclerView recyclerView, @NonNull ReloadTileBinding reloadTile,
      @NonNull CustomEditText searchEditText, @NonNull RecyclerView searchResultView) {
    this.rootView = rootView;
    this.backableTopBar = backableTopBar;
    this.noResultsFoundTextView = noResultsFoundTextView;
    this.recyclerView = recyclerView;
    this.reloadTile = reloadTile;
    this.searchEditText = searchEditText;
    this.searchResultView = searchResultView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlaraWearersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlaraWearersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout parameters; the branch below attaches the view after
    // inflation and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_alara_wearers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlaraWearersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.backableTopBar;
      View backableTopBar = ViewBindings.findChildViewById(rootView, id);
      if (backableTopBar == null) {
        break missingId;
      }
      // The include is found as a plain View and then bound separately; the nested bind checks the
      // include's own children and can throw before any later child here is looked up.
      BackableTopBarBinding binding_backableTopBar = BackableTopBarBinding.bind(backableTopBar);

      id = R.id.noResultsFoundTextView;
      TextView noResultsFoundTextView = ViewBindings.findChildViewById(rootView, id);
      if (noResultsFoundTextView == null) {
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
      // As with the top bar, the reload tile's nested binding is built at this point, so a fault
      // inside it surfaces before searchEditText and searchResultView are checked.
      ReloadTileBinding binding_reloadTile = ReloadTileBinding.bind(reloadTile);

      id = R.id.searchEditText;
      CustomEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchResultView;
      RecyclerView searchResultView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultView == null) {
        break missingId;
      }

      // This line is reached only after all six lookups succeeded; the root cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FragmentAlaraWearersBinding((ConstraintLayout) rootView, binding_backableTopBar,
          noResultsFoundTextView, recyclerView, binding_reloadTile, searchEditText, searchResultView);
    }
    // id still holds the resource of the lookup that failed, because each step assigns it just
    // before searching. For example, if recyclerView is absent, id is R.id.recyclerView and the
    // message carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
