/*
 * Binds the menu list fragment layout, exposing a child container, a close button, the list view
 * and two plain views as typed fields. The inflate methods create the layout and then call bind on
 * its root. The bind method checks five IDs in a fixed order and returns a binding only when every
 * view is found. Otherwise it throws naming the first missing ID. It shares the shadowView and
 * view7 IDs with the activity layout, but it binds them from this fragment's own view tree.
 */
package com.velritra.instadose.menulist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.menulist.R;

public final class FragmentMenuListBinding implements ViewBinding {
  /**
   * The root view passed to bind and returned by getRoot; it must be a ConstraintLayout for the
   * cast in bind to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID like every other field here; no field of this binding is the root itself.
   */
  @NonNull
  public final FrameLayout menuChildContainer;

  @NonNull
  public final Button menuCloseButton;

  @NonNull
  public final RecyclerView menuListRecyclerView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final View view7;

  private FragmentMenuListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout menuChildContainer, @NonNull Button menuCloseButton,
      @NonNull RecyclerView menuListRecyclerView, @NonNull View shadowView, @NonNull View view7) {
    this.rootView = rootView;
    this.menuChildContainer = menuChildContainer;
    this.menuCloseButton = menuCloseButton;
    this.menuListRecyclerView = menuListRecyclerView;
    this.shadowView = shadowView;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params; the fragment framework
    // or the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching it lets the inflater give the root matching
    // layout params. The view is added only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuListBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error path can report which required view was absent.
    int id;
    missingId: {
      id = R.id.menuChildContainer;
      FrameLayout menuChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuChildContainer == null) {
        break missingId;
      }

      id = R.id.menuCloseButton;
      // A view with this ID exists only as a descendant of rootView. When several descendants
      // share the ID, the lookup returns whichever one it reaches first.
      Button menuCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (menuCloseButton == null) {
        break missingId;
      }

      id = R.id.menuListRecyclerView;
      RecyclerView menuListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuListRecyclerView == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // Built only after all five lookups return non-null, so none of the public fields is ever
      // null.
      return new FragmentMenuListBinding((ConstraintLayout) rootView, menuChildContainer,
          menuCloseButton, menuListRecyclerView, shadowView, view7);
    }
    // For example, if view7 is missing, id equals R.id.view7 and the message ends with a name of
    // the form package:id/view7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
