/*
 * Binds the activity_about layout to typed references for its top bar (wrapped in a nested
 * binding), two text views, a frame layout used as a fragment container, a logo image view and a
 * scroll view. The static inflate methods create the tree and defer to bind. bind looks the
 * children up in declaration order and builds the holder only when every one resolved. getRoot
 * returns the ConstraintLayout root that the constructor stored.
 */
package com.velritra.instadose.appinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.appinfo.R;
import com.velritra.instadose.ui.databinding.BackableTopBarBinding;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackableTopBarBinding backableTopBar;

  @NonNull
  public final TextView debugTextView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ImageView brinovanLogoImageView;

  @NonNull
  public final ScrollView scrollView2;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackableTopBarBinding backableTopBar, @NonNull TextView debugTextView,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView messageTextView,
      @NonNull ImageView brinovanLogoImageView, @NonNull ScrollView scrollView2) {
    this.rootView = rootView;
    this.backableTopBar = backableTopBar;
    this.debugTextView = debugTextView;
    this.fragmentContainer = fragmentContainer;
    this.messageTextView = messageTextView;
    this.brinovanLogoImageView = brinovanLogoImageView;
    this.scrollView2 = scrollView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout parameters; attachment happens in the following
    // branch after inflation and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.backableTopBar;
      View backableTopBar = ViewBindings.findChildViewById(rootView, id);
      if (backableTopBar == null) {
        break missingId;
      }
      BackableTopBarBinding binding_backableTopBar = BackableTopBarBinding.bind(backableTopBar);

      id = R.id.debugTextView;
      TextView debugTextView = ViewBindings.findChildViewById(rootView, id);
      if (debugTextView == null) {
        break missingId;
      }

      // The lookup uses the resource name fragment_container, while the Java field takes the
      // camel-case form fragmentContainer.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.brinovanLogoImageView;
      ImageView brinovanLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (brinovanLogoImageView == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeeded; the root is cast to
      // ConstraintLayout, which throws ClassCastException if the layout's top element is another
      // type.
      return new ActivityAboutBinding((ConstraintLayout) rootView, binding_backableTopBar,
          debugTextView, fragmentContainer, messageTextView, brinovanLogoImageView, scrollView2);
    }
    // The local string reuses the block label's name; id names the first child that failed, since
    // the lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
