/*
 * Holds direct references to the seven views of the read_type_content layout, a ConstraintLayout
 * holding a button, an arrow icon, three text views and a strip view. Both inflate overloads end
 * in bind, which looks up each child by id in a fixed order and builds the binding only when all
 * are present. On the first missing child, bind throws a NullPointerException naming that child's
 * resource, so an instance never holds a null view.
 */
package com.velritra.instadose.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.ui.R;

/**
 * The ViewBinding class for read_type_content.xml at runtime.
 */
public final class ReadTypeContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout readTypeContent;

  @NonNull
  public final Button readTypeContentActionButton;

  @NonNull
  public final ImageView readTypeContentArrowIcon;

  @NonNull
  public final TextView readTypeContentDateTextView;

  @NonNull
  public final TextView readTypeContentLabelTextView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View readTypeContentStrip;

  @NonNull
  public final TextView readTypeContentValueTextView;

  private ReadTypeContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout readTypeContent, @NonNull Button readTypeContentActionButton,
      @NonNull ImageView readTypeContentArrowIcon, @NonNull TextView readTypeContentDateTextView,
      @NonNull TextView readTypeContentLabelTextView, @NonNull View readTypeContentStrip,
      @NonNull TextView readTypeContentValueTextView) {
    this.rootView = rootView;
    this.readTypeContent = readTypeContent;
    this.readTypeContentActionButton = readTypeContentActionButton;
    this.readTypeContentArrowIcon = readTypeContentArrowIcon;
    this.readTypeContentDateTextView = readTypeContentDateTextView;
    this.readTypeContentLabelTextView = readTypeContentLabelTextView;
    this.readTypeContentStrip = readTypeContentStrip;
    this.readTypeContentValueTextView = readTypeContentValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadTypeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadTypeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params during inflation; attaching is a
    // separate addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.read_type_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadTypeContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing child is reported.
      ConstraintLayout readTypeContent = (ConstraintLayout) rootView;

      // Lookups run in this order and stop at the first miss, so if both the arrow icon and the
      // date text are absent the message names readTypeContentArrowIcon, because id holds that
      // value when the block is left.
      id = R.id.readTypeContentActionButton;
      Button readTypeContentActionButton = ViewBindings.findChildViewById(rootView, id);
      if (readTypeContentActionButton == null) {
        break missingId;
      }

      id = R.id.readTypeContentArrowIcon;
      ImageView readTypeContentArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (readTypeContentArrowIcon == null) {
        break missingId;
      }

      id = R.id.readTypeContentDateTextView;
      TextView readTypeContentDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (readTypeContentDateTextView == null) {
        break missingId;
      }

      id = R.id.readTypeContentLabelTextView;
      TextView readTypeContentLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (readTypeContentLabelTextView == null) {
        break missingId;
      }

      id = R.id.readTypeContentStrip;
      View readTypeContentStrip = ViewBindings.findChildViewById(rootView, id);
      if (readTypeContentStrip == null) {
        break missingId;
      }

      id = R.id.readTypeContentValueTextView;
      TextView readTypeContentValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (readTypeContentValueTextView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the readTypeContent field, so both
      // fields hold the same ConstraintLayout.
      return new ReadTypeContentBinding((ConstraintLayout) rootView, readTypeContent,
          readTypeContentActionButton, readTypeContentArrowIcon, readTypeContentDateTextView,
          readTypeContentLabelTextView, readTypeContentStrip, readTypeContentValueTextView);
    }
    // Reached only through a break, when id holds the id of the missing child; getResourceName
    // turns it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
