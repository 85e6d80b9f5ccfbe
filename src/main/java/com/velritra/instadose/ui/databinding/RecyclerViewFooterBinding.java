/*
 * Wraps the recycler_view_footer layout, whose only bound view is its ConstraintLayout root. The
 * inflate overloads end in bind, which needs no child lookups and so has no missing-view error
 * path.
 */
package com.velritra.instadose.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velritra.instadose.ui.R;

/**
 * The ViewBinding class for recycler_view_footer.xml at runtime.
 */
public final class RecyclerViewFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind stores the one root view in both fields.
   */
  @NonNull
  public final ConstraintLayout recyclerViewFooter;

  private RecyclerViewFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout recyclerViewFooter) {
    this.rootView = rootView;
    this.recyclerViewFooter = recyclerViewFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attachToParent true adds the view
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewFooterBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView, before the cast could
    // run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException, the only other way
    // bind can fail.
    ConstraintLayout recyclerViewFooter = (ConstraintLayout) rootView;
    return new RecyclerViewFooterBinding((ConstraintLayout) rootView, recyclerViewFooter);
  }
}
