/*
 * Binds the fragment_badge_reader layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up the frame container and the recycler view by
 * id, then stores them with the root in a new holder whose fields never change. Callers either
 * inflate fresh views or call bind on a root they already have; bind throws a NullPointerException
 * naming the first required id it cannot find.
 */
package com.velritra.instadose.badgereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.badgereader.R;

public final class FragmentBadgeReaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout childFragmentContainer;

  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private FragmentBadgeReaderBinding(ConstraintLayout rootView,
      FrameLayout childFragmentContainer, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBadgeReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBadgeReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always passing false for attach lets the inflater take layout params
    // from parent. The attach is done by hand just below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_badge_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBadgeReaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Checks run in order, so if both views are missing the reported id is childFragmentContainer.
    // The cast below needs the root to be a ConstraintLayout.
    missingId: {
      id = R.id.childFragmentContainer;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentBadgeReaderBinding((ConstraintLayout) rootView, childFragmentContainer,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
