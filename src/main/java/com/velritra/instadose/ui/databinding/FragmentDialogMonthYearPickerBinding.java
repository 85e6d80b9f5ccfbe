/*
 * Binds the fragment_dialog_month_year_picker layout. Two buttons, a month and a year
 * NumberPicker, a TextView and two plain views are found under a ConstraintLayout root and kept in
 * final fields. Both inflate overloads inflate the layout unattached and pass it to bind. bind
 * resolves the IDs in the order cancelButton, doneButton, monthPicker, textView2, view, view67,
 * yearPicker and throws on the first one it cannot find. This class sets no range, value or
 * listener on the pickers or buttons.
 */
package com.velritra.instadose.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.ui.R;

public final class FragmentDialogMonthYearPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final NumberPicker monthPicker;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View view;

  @NonNull
  public final View view67;

  @NonNull
  public final NumberPicker yearPicker;

  private FragmentDialogMonthYearPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button doneButton, @NonNull NumberPicker monthPicker,
      @NonNull TextView textView2, @NonNull View view, @NonNull View view67,
      @NonNull NumberPicker yearPicker) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.monthPicker = monthPicker;
    this.textView2 = textView2;
    this.view = view;
    this.view67 = view67;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogMonthYearPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogMonthYearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false, so the root is added at most once, by the addView
    // below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_month_year_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogMonthYearPickerBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id left on that view's ID. If several views are missing, only
    // the first one in the listed order is reported.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.monthPicker;
      NumberPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view67;
      View view67 = ViewBindings.findChildViewById(rootView, id);
      if (view67 == null) {
        break missingId;
      }

      id = R.id.yearPicker;
      NumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentDialogMonthYearPickerBinding((ConstraintLayout) rootView, cancelButton,
          doneButton, monthPicker, textView2, view, view67, yearPicker);
    }
    // For example, a layout without yearPicker arrives here with id equal to R.id.yearPicker and
    // throws with a message ending in id/yearPicker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
