/*
 * Binds the fragment_debug_option layout to typed fields. inflate builds the tree and hands its
 * root to bind, which finds the top-bar include and the recycler view by id. The top bar is
 * exposed as a BackableTopBarBinding built from the included view rather than as the raw view, so
 * callers reach its children through that nested binding. A missing id ends in a
 * NullPointerException that names it.
 */
package com.velritra.instadose.debugoption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.debugoption.R;
import com.velritra.instadose.ui.databinding.BackableTopBarBinding;

public final class FragmentDebugOptionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Nested binding built in bind from the view found under R.id.backableTopBar.
   */
  public final BackableTopBarBinding backableTopBar;

  public final RecyclerView recyclerView;

  private FragmentDebugOptionBinding(ConstraintLayout rootView,
      BackableTopBarBinding backableTopBar, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backableTopBar = backableTopBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_debug_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugOptionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Lookups run top bar first, then recycler view. A break leaves id set to whichever lookup
    // failed, so the message names that view.
    missingId: {
      id = R.id.backableTopBar;
      View backableTopBar = ViewBindings.findChildViewById(rootView, id);
      if (backableTopBar == null) {
        break missingId;
      }
      // Only reached once the include view is non-null, so the nested bind always gets a real
      // view.
      BackableTopBarBinding binding_backableTopBar = BackableTopBarBinding.bind(backableTopBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentDebugOptionBinding((ConstraintLayout) rootView, binding_backableTopBar,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
