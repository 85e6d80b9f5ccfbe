/*
 * Binds the read_history_detail_tile layout, a ConstraintLayout of ten TextViews, three Guidelines
 * and one plain View, to an object with one public final field per view. The two detail bindings
 * obtain it by passing their included tile view to bind, and inflate also leads to bind when the
 * tile is created on its own. bind looks up each of the thirteen IDs beneath the root and casts
 * each to its declared type. It throws on the first one absent, so every field of a returned
 * instance is non-null.
 */
package com.velritra.instadose.readhistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.readhistory.R;

/**
 * Each field is assigned once in the private constructor and never changes. Callers set text or
 * read positions through these references, and no view is looked up again after bind.
 */
public final class ReadHistoryDetailTileBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView dateTextView;

    public final TextView deepValueTextView;

    public final TextView eyeValueTextView;

    /**
     * The three guidelines are bound like any other view, so they must also be present under these
     * IDs or bind fails.
     */
    public final Guideline guideline12;

    public final Guideline guideline13;

    public final Guideline guideline14;

    public final TextView readTypeTextView;

    public final TextView shallowValueTextView;

    public final TextView textView17;

    public final TextView textView18;

    public final TextView textView19;

    public final TextView valueTextView;

    /**
     * Bound as a plain View with no cast, so any view type with this ID is accepted.
     */
    public final View view7;

    private ReadHistoryDetailTileBinding(ConstraintLayout rootView, TextView dateTextView,
            TextView deepValueTextView, TextView eyeValueTextView, Guideline guideline12,
            Guideline guideline13, Guideline guideline14, TextView readTypeTextView,
            TextView shallowValueTextView, TextView textView17, TextView textView18, TextView textView19,
            TextView valueTextView, View view7) {
        this.rootView = rootView;
        this.dateTextView = dateTextView;
        this.deepValueTextView = deepValueTextView;
        this.eyeValueTextView = eyeValueTextView;
        this.guideline12 = guideline12;
        this.guideline13 = guideline13;
        this.guideline14 = guideline14;
        this.readTypeTextView = readTypeTextView;
        this.shallowValueTextView = shallowValueTextView;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.valueTextView = valueTextView;
        this.view7 = view7;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the tile root's layout_ params are ignored until it is added to a
     * container.
     */
    public static ReadHistoryDetailTileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReadHistoryDetailTileBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The tile is inflated detached, so the returned view is its own ConstraintLayout root,
        // which bind casts. attachToParent true adds it afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.read_history_detail_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is expected to be the tile's ConstraintLayout. For an included tile it is the view
     * found under R.id.readHistoryDetailTile in a parent layout, so the search runs beneath that
     * view only.
     */
    public static ReadHistoryDetailTileBinding bind(View rootView) {
        // Checks run in field order, and the first absent view ends bind. With dateTextView
        // absent, the NullPointerException reads "Missing required view with ID: " plus the
        // getResourceName result, of the form "<package>:id/dateTextView", and none of the other
        // twelve are looked up.
        TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.dateTextView);
        if (dateTextView == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.dateTextView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView deepValueTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.deepValueTextView);
        if (deepValueTextView == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.deepValueTextView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView eyeValueTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.eyeValueTextView);
        if (eyeValueTextView == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.eyeValueTextView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A view found under a guideline ID that is not a Guideline throws ClassCastException
        // here, before any later ID is checked.
        Guideline guideline12 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline12);
        if (guideline12 == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.guideline12);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        Guideline guideline13 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline13);
        if (guideline13 == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.guideline13);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        Guideline guideline14 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline14);
        if (guideline14 == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.guideline14);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The TextView casts accept TextView subclasses too. Only a view with this ID that is no
        // TextView at all fails.
        TextView readTypeTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.readTypeTextView);
        if (readTypeTextView == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.readTypeTextView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView shallowValueTextView =
                (TextView) ViewBindings.findChildViewById(rootView, R.id.shallowValueTextView);
        if (shallowValueTextView == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.shallowValueTextView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView textView17 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView17);
        if (textView17 == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.textView17);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView textView18 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView18);
        if (textView18 == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.textView18);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView textView19 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView19);
        if (textView19 == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.textView19);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView valueTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.valueTextView);
        if (valueTextView == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.valueTextView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Unlike the other lookups there is no cast, so only absence can fail this check.
        View view7 = ViewBindings.findChildViewById(rootView, R.id.view7);
        if (view7 == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.view7);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast comes after all thirteen children were found, so a tile whose root is not
        // a ConstraintLayout throws ClassCastException only at this point.
        return new ReadHistoryDetailTileBinding((ConstraintLayout) rootView, dateTextView,
                deepValueTextView, eyeValueTextView, guideline12,
                guideline13, guideline14, readTypeTextView,
                shallowValueTextView, textView17, textView18,
                textView19, valueTextView, view7);
    }
}
