/*
 * Wraps the activity_alara_levels layout in a typed holder whose only child reference is the
 * included top bar, which is itself wrapped in its own binding. Callers either use inflate, which
 * builds the view tree and then delegates to bind, or call bind on a tree they already have. bind
 * resolves the child, wraps it, and passes both to the private constructor, so a built instance
 * never holds a null field.
 */
package com.velritra.instadose.alara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.alara.R;
import com.velritra.instadose.ui.databinding.BackableTopBarBinding;

public final class ActivityAlaraLevelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackableTopBarBinding backableTopBar;

  private ActivityAlaraLevelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackableTopBarBinding backableTopBar) {
    this.rootView = rootView;
    this.backableTopBar = backableTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlaraLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlaraLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout parameters from it, while attachment
    // is left false and done by hand below; a true attachToParent with a null parent therefore
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_alara_levels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlaraLevelsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.backableTopBar;
      View backableTopBar = ViewBindings.findChildViewById(rootView, id);
      if (backableTopBar == null) {
        break missingId;
      }
      BackableTopBarBinding binding_backableTopBar = BackableTopBarBinding.bind(backableTopBar);

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityAlaraLevelsBinding((ConstraintLayout) rootView, binding_backableTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
