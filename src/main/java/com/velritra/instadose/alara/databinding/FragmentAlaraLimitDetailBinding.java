/*
 * Holds typed references to the views of the fragment_alara_limit_detail layout, so callers can
 * reach each view without doing their own lookups. Every instance comes from bind. The two inflate
 * overloads build the view tree from that layout and pass its root to bind, and bind can also wrap
 * a tree that was inflated elsewhere. bind looks up each required child by id in a fixed order and
 * stops at the first one that is absent, throwing an error that names that id's resource;
 * otherwise it passes all results to the private constructor. Two sub-layouts are stored as their
 * own binding objects rather than as bare views, and the root is exposed through getRoot as a
 * ConstraintLayout.
 */
package com.velritra.instadose.alara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritra.instadose.alara.R;
import com.velritra.instadose.ui.databinding.BackableTopBarBinding;
import com.velritra.instadose.ui.databinding.ReloadTileBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Every field is final and is assigned once, in a private constructor that only bind calls, so a
 * caller never sees a partly filled instance. Implementing ViewBinding lets code written against
 * any binding reach the root through getRoot.
 */
public final class FragmentAlaraLimitDetailBinding
        implements ViewBinding {
    /**
     * Kept private and typed as ConstraintLayout. bind casts the root it is given to this type, so
     * a root of any other class fails with ClassCastException, and only after every child lookup
     * has succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Like every public field below, this holds the child whose id has the same name as the field.
     * The non-null annotation holds because bind refuses to construct the object when any lookup
     * returns null.
     */
    @NonNull
        public final TextView assigneeNameTextView;
        /**
         * Not a View but a BackableTopBarBinding, built by wrapping the child with id
         * backableTopBar. The bare child View is not stored in this class; callers reach that
         * sub-tree only through the nested binding object.
         */
        @NonNull
        public final BackableTopBarBinding backableTopBar;
        /**
         * The three begin-date fields use the same Deep, Eye and Shallow words as the to-date
         * groups below. Each one is a separate required lookup in bind.
         */
        @NonNull
        public final TextView beginDateDeepTextView;
        @NonNull
        public final TextView beginDateEyeTextView;
        @NonNull
        public final TextView beginDateShallowTextView;
        /**
         * The deep, eye and shallow prefixes each get four TextViews, one per suffix: MonthToDate,
         * QuarterToDate, YearToDate and LifetimeToDate. All twelve are looked up independently, so
         * removing one id from the layout makes bind fail even if its siblings remain.
         */
        @NonNull
        public final TextView deepLifetimeToDateTextView;
        @NonNull
        public final TextView deepMonthToDateTextView;
        @NonNull
        public final TextView deepQuarterToDateTextView;
        @NonNull
        public final TextView deepYearToDateTextView;
        /**
         * Both dose fields are plain TextView lookups. Like every other child, each must exist
         * under the root or bind throws.
         */
        @NonNull
        public final TextView doseReadingBeginDateTextView;
        @NonNull
        public final TextView doseUnitOfMeasureTextView;
        @NonNull
        public final TextView eyeLifetimeToDateTextView;
        @NonNull
        public final TextView eyeMonthToDateTextView;
        @NonNull
        public final TextView eyeQuarterToDateTextView;
        @NonNull
        public final TextView eyeYearToDateTextView;
        /**
         * Guideline children are held as well, even though in a ConstraintLayout they only
         * position other views and draw nothing. bind treats each one as required, so deleting or
         * renaming any guideline id in the layout makes bind throw.
         */
        @NonNull
        public final Guideline guideline;
        @NonNull
        public final Guideline guideline10;
        @NonNull
        public final Guideline guideline11;
        @NonNull
        public final Guideline guideline2;
        @NonNull
        public final Guideline guideline21;
        @NonNull
        public final Guideline guideline22;
        @NonNull
        public final Guideline guideline23;
        @NonNull
        public final Guideline guideline3;
        @NonNull
        public final Guideline guideline4;
        @NonNull
        public final Guideline guideline5;
        @NonNull
        public final Guideline guideline6;
        @NonNull
        public final Guideline guideline8;
        /**
         * Typed as ScrollView, so the view with this id must be a ScrollView or a subclass of it.
         * Any other class throws ClassCastException at the assignment in bind, not the
         * NullPointerException used for missing ids.
         */
        @NonNull
        public final ScrollView placeholderView;
        /**
         * Like backableTopBar, this is a nested ReloadTileBinding wrapped around the child with id
         * reloadTile, not the bare View itself.
         */
        @NonNull
        public final ReloadTileBinding reloadTile;
        @NonNull
        public final TextView shallowLifetimeToDateTextView;
        @NonNull
        public final TextView shallowMonthToDateTextView;
        @NonNull
        public final TextView shallowQuarterToDateTextView;
        @NonNull
        public final TextView shallowYearToDateTextView;
        /**
         * ShimmerLayout comes from the io.supercharge.shimmerlayout library. Both ids must belong
         * to ShimmerLayout instances, or the typed assignment in bind fails.
         */
        @NonNull
        public final ShimmerLayout shimmerLayout1;
        @NonNull
        public final ShimmerLayout shimmerLayout2;
        /**
         * The numbered TextView fields skip some numbers, and the set of fields must match exactly
         * the ids that bind looks up. Adding a view means adding a field, a constructor parameter,
         * an assignment, a lookup and an argument, with the parameter and the argument in the same
         * position.
         */
        @NonNull
        public final TextView textView10;
        @NonNull
        public final TextView textView11;
        @NonNull
        public final TextView textView13;
        @NonNull
        public final TextView textView14;
        @NonNull
        public final TextView textView15;
        @NonNull
        public final TextView textView16;
        @NonNull
        public final TextView textView17;
        @NonNull
        public final TextView textView18;
        @NonNull
        public final TextView textView19;
        @NonNull
        public final TextView textView3;
        @NonNull
        public final TextView textView4;
        @NonNull
        public final TextView textView5;
        @NonNull
        public final TextView textView6;
        @NonNull
        public final TextView textView9;
        @NonNull
        public final TextView titleTextView;
        /**
         * The view68 through view93 fields are typed only as View, so no cast can fail for them.
         * bind still requires each of these ids to be present.
         */
        @NonNull
        public final View view68;
        @NonNull
        public final View view69;
        @NonNull
        public final View view70;
        @NonNull
        public final View view71;
        @NonNull
        public final View view72;
        @NonNull
        public final View view73;
        @NonNull
        public final View view74;
        @NonNull
        public final View view75;
        @NonNull
        public final View view76;
        @NonNull
        public final View view77;
        @NonNull
        public final View view78;
        @NonNull
        public final View view79;
        @NonNull
        public final View view80;
        @NonNull
        public final View view81;
        @NonNull
        public final View view82;
        @NonNull
        public final View view83;
        @NonNull
        public final View view84;
        @NonNull
        public final View view85;
        @NonNull
        public final View view86;
        @NonNull
        public final View view87;
        @NonNull
        public final View view88;
        @NonNull
        public final View view89;
        @NonNull
        public final View view90;
        @NonNull
        public final View view91;
        @NonNull
        public final View view92;
        @NonNull
        public final View view93;

    /**
     * Parameter order must match the argument list in bind exactly. Many neighbouring parameters
     * share a type (33 TextViews, 26 Views and 12 Guidelines), so swapping two of them still
     * compiles but assigns the wrong view to a field.
     */
    private FragmentAlaraLimitDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView assigneeNameTextView, @NonNull BackableTopBarBinding backableTopBar,
            @NonNull TextView beginDateDeepTextView, @NonNull TextView beginDateEyeTextView,
            @NonNull TextView beginDateShallowTextView, @NonNull TextView deepLifetimeToDateTextView,
            @NonNull TextView deepMonthToDateTextView, @NonNull TextView deepQuarterToDateTextView,
            @NonNull TextView deepYearToDateTextView, @NonNull TextView doseReadingBeginDateTextView,
            @NonNull TextView doseUnitOfMeasureTextView, @NonNull TextView eyeLifetimeToDateTextView,
            @NonNull TextView eyeMonthToDateTextView, @NonNull TextView eyeQuarterToDateTextView,
            @NonNull TextView eyeYearToDateTextView, @NonNull Guideline guideline,
            @NonNull Guideline guideline10, @NonNull Guideline guideline11,
            @NonNull Guideline guideline2, @NonNull Guideline guideline21,
            @NonNull Guideline guideline22, @NonNull Guideline guideline23,
            @NonNull Guideline guideline3, @NonNull Guideline guideline4,
            @NonNull Guideline guideline5, @NonNull Guideline guideline6,
            @NonNull Guideline guideline8, @NonNull ScrollView placeholderView,
            @NonNull ReloadTileBinding reloadTile,
            @NonNull TextView shallowLifetimeToDateTextView,
            @NonNull TextView shallowMonthToDateTextView,
            @NonNull TextView shallowQuarterToDateTextView,
            @NonNull TextView shallowYearToDateTextView, @NonNull ShimmerLayout shimmerLayout1,
            @NonNull ShimmerLayout shimmerLayout2, @NonNull TextView textView10,
            @NonNull TextView textView11, @NonNull TextView textView13, @NonNull TextView textView14,
            @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17,
            @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView3,
            @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
            @NonNull TextView textView9, @NonNull TextView titleTextView, @NonNull View view68,
            @NonNull View view69, @NonNull View view70, @NonNull View view71,
            @NonNull View view72, @NonNull View view73, @NonNull View view74,
            @NonNull View view75, @NonNull View view76, @NonNull View view77,
            @NonNull View view78, @NonNull View view79, @NonNull View view80,
            @NonNull View view81, @NonNull View view82, @NonNull View view83,
            @NonNull View view84, @NonNull View view85, @NonNull View view86,
            @NonNull View view87, @NonNull View view88, @NonNull View view89,
            @NonNull View view90, @NonNull View view91, @NonNull View view92,
            @NonNull View view93) {
        // The constructor performs no null checks of its own. The non-null contract rests entirely
        // on bind having checked each value before this call.
        this.rootView = rootView;
        this.assigneeNameTextView = assigneeNameTextView;
        this.backableTopBar = backableTopBar;
        this.beginDateDeepTextView = beginDateDeepTextView;
        this.beginDateEyeTextView = beginDateEyeTextView;
        this.beginDateShallowTextView = beginDateShallowTextView;
        this.deepLifetimeToDateTextView = deepLifetimeToDateTextView;
        this.deepMonthToDateTextView = deepMonthToDateTextView;
        this.deepQuarterToDateTextView = deepQuarterToDateTextView;
        this.deepYearToDateTextView = deepYearToDateTextView;
        this.doseReadingBeginDateTextView = doseReadingBeginDateTextView;
        this.doseUnitOfMeasureTextView = doseUnitOfMeasureTextView;
        this.eyeLifetimeToDateTextView = eyeLifetimeToDateTextView;
        this.eyeMonthToDateTextView = eyeMonthToDateTextView;
        this.eyeQuarterToDateTextView = eyeQuarterToDateTextView;
        this.eyeYearToDateTextView = eyeYearToDateTextView;
        this.guideline = guideline;
        this.guideline10 = guideline10;
        this.guideline11 = guideline11;
        this.guideline2 = guideline2;
        this.guideline21 = guideline21;
        this.guideline22 = guideline22;
        this.guideline23 = guideline23;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.guideline8 = guideline8;
        this.placeholderView = placeholderView;
        this.reloadTile = reloadTile;
        this.shallowLifetimeToDateTextView = shallowLifetimeToDateTextView;
        this.shallowMonthToDateTextView = shallowMonthToDateTextView;
        this.shallowQuarterToDateTextView = shallowQuarterToDateTextView;
        this.shallowYearToDateTextView = shallowYearToDateTextView;
        this.shimmerLayout1 = shimmerLayout1;
        this.shimmerLayout2 = shimmerLayout2;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView9 = textView9;
        this.titleTextView = titleTextView;
        this.view68 = view68;
        this.view69 = view69;
        this.view70 = view70;
        this.view71 = view71;
        this.view72 = view72;
        this.view73 = view73;
        this.view74 = view74;
        this.view75 = view75;
        this.view76 = view76;
        this.view77 = view77;
        this.view78 = view78;
        this.view79 = view79;
        this.view80 = view80;
        this.view81 = view81;
        this.view82 = view82;
        this.view83 = view83;
        this.view84 = view84;
        this.view85 = view85;
        this.view86 = view86;
        this.view87 = view87;
        this.view88 = view88;
        this.view89 = view89;
        this.view90 = view90;
        this.view91 = view91;
        this.view92 = view92;
        this.view93 = view93;
    }

    /**
     * Returns the exact object that bind was given, narrowed to ConstraintLayout, so repeated
     * calls return the same instance and never create a view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's own layout_ attributes have no parent to resolve against, so
     * LayoutInflater ignores them. Use the three-argument form with the intended parent when those
     * attributes matter.
     */
    @NonNull
    public static FragmentAlaraLimitDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is handed to LayoutInflater only so it can build layout params for the root.
     * Attachment is always deferred to the explicit addView below, so bind receives the inflated
     * root itself rather than the parent that LayoutInflater returns when it attaches.
     */
    @NonNull
    public static FragmentAlaraLimitDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_alara_limit_detail, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here, before bind
        // runs, so the flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment. If a required view is missing, the root has already been
        // added to the parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Accepts any already-inflated tree whose root is a ConstraintLayout with every required id
     * among its descendants. ViewBindings.findChildViewById searches the root's children and their
     * subtrees but not the root itself, so a root that is not a ViewGroup fails on the very first
     * lookup, assigneeNameTextView.
     */
    @NonNull
    public static FragmentAlaraLimitDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a failure can report which view is missing.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path after it; only
        // a run in which every lookup succeeds reaches the return inside the block. Lookups go in
        // lexical order of the id names, and that order only decides which id is reported when
        // several are missing.
        missingId: {
            id = R.id.assigneeNameTextView;
            // The lookup's result type is inferred from the local variable, so the cast happens at
            // this assignment. A view that has this id but is of another class throws
            // ClassCastException instead of taking the missing-id path.
            TextView assigneeNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (assigneeNameTextView == null) {
                break missingId;
            }

            // Looked up as a plain View, because only the nested binding built from it is kept.
            id = R.id.backableTopBar;
            View backableTopBar = ViewBindings.findChildViewById(rootView, id);
            if (backableTopBar == null) {
                break missingId;
            }
            // The child is wrapped as soon as it is found. Anything BackableTopBarBinding.bind
            // throws therefore leaves this method before the later ids are checked, and the
            // missing-id message below never covers it.
            BackableTopBarBinding binding_backableTopBar = BackableTopBarBinding.bind(backableTopBar);

            id = R.id.beginDateDeepTextView;
            TextView beginDateDeepTextView = ViewBindings.findChildViewById(rootView, id);
            if (beginDateDeepTextView == null) {
                break missingId;
            }

            id = R.id.beginDateEyeTextView;
            TextView beginDateEyeTextView = ViewBindings.findChildViewById(rootView, id);
            if (beginDateEyeTextView == null) {
                break missingId;
            }

            id = R.id.beginDateShallowTextView;
            TextView beginDateShallowTextView = ViewBindings.findChildViewById(rootView, id);
            if (beginDateShallowTextView == null) {
                break missingId;
            }

            id = R.id.deepLifetimeToDateTextView;
            TextView deepLifetimeToDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (deepLifetimeToDateTextView == null) {
                break missingId;
            }

            id = R.id.deepMonthToDateTextView;
            TextView deepMonthToDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (deepMonthToDateTextView == null) {
                break missingId;
            }

            id = R.id.deepQuarterToDateTextView;
            TextView deepQuarterToDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (deepQuarterToDateTextView == null) {
                break missingId;
            }

            id = R.id.deepYearToDateTextView;
            TextView deepYearToDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (deepYearToDateTextView == null) {
                break missingId;
            }

            id = R.id.doseReadingBeginDateTextView;
            TextView doseReadingBeginDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (doseReadingBeginDateTextView == null) {
                break missingId;
            }

            id = R.id.doseUnitOfMeasureTextView;
            TextView doseUnitOfMeasureTextView = ViewBindings.findChildViewById(rootView, id);
            if (doseUnitOfMeasureTextView == null) {
                break missingId;
            }

            id = R.id.eyeLifetimeToDateTextView;
            TextView eyeLifetimeToDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (eyeLifetimeToDateTextView == null) {
                break missingId;
            }

            id = R.id.eyeMonthToDateTextView;
            TextView eyeMonthToDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (eyeMonthToDateTextView == null) {
                break missingId;
            }

            id = R.id.eyeQuarterToDateTextView;
            TextView eyeQuarterToDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (eyeQuarterToDateTextView == null) {
                break missingId;
            }

            id = R.id.eyeYearToDateTextView;
            TextView eyeYearToDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (eyeYearToDateTextView == null) {
                break missingId;
            }

            // The guideline ids are checked in the order guideline, guideline10, guideline11,
            // guideline2, guideline21 and so on, which is lexical rather than numeric. If
            // guideline2 and guideline10 were both absent, guideline10 is the one reported.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline10;
            Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
            if (guideline10 == null) {
                break missingId;
            }

            id = R.id.guideline11;
            Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
            if (guideline11 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.guideline21;
            Guideline guideline21 = ViewBindings.findChildViewById(rootView, id);
            if (guideline21 == null) {
                break missingId;
            }

            id = R.id.guideline22;
            Guideline guideline22 = ViewBindings.findChildViewById(rootView, id);
            if (guideline22 == null) {
                break missingId;
            }

            id = R.id.guideline23;
            Guideline guideline23 = ViewBindings.findChildViewById(rootView, id);
            if (guideline23 == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
            if (guideline4 == null) {
                break missingId;
            }

            id = R.id.guideline5;
            Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
            if (guideline5 == null) {
                break missingId;
            }

            id = R.id.guideline6;
            Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
            if (guideline6 == null) {
                break missingId;
            }

            id = R.id.guideline8;
            Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
            if (guideline8 == null) {
                break missingId;
            }

            // A view with this id that is not a ScrollView fails here with ClassCastException,
            // even though every earlier lookup succeeded.
            id = R.id.placeholderView;
            ScrollView placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }

            // As with backableTopBar, only the nested binding built from this View is passed on.
            id = R.id.reloadTile;
            View reloadTile = ViewBindings.findChildViewById(rootView, id);
            if (reloadTile == null) {
                break missingId;
            }
            // Any exception from ReloadTileBinding.bind propagates immediately, so the shallow,
            // shimmer, text and plain view ids after this point are never checked in that case.
            ReloadTileBinding binding_reloadTile = ReloadTileBinding.bind(reloadTile);

            id = R.id.shallowLifetimeToDateTextView;
            TextView shallowLifetimeToDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (shallowLifetimeToDateTextView == null) {
                break missingId;
            }

            id = R.id.shallowMonthToDateTextView;
            TextView shallowMonthToDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (shallowMonthToDateTextView == null) {
                break missingId;
            }

            id = R.id.shallowQuarterToDateTextView;
            TextView shallowQuarterToDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (shallowQuarterToDateTextView == null) {
                break missingId;
            }

            id = R.id.shallowYearToDateTextView;
            TextView shallowYearToDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (shallowYearToDateTextView == null) {
                break missingId;
            }

            // Both shimmer ids must resolve to ShimmerLayout instances for these typed assignments
            // to succeed.
            id = R.id.shimmerLayout1;
            ShimmerLayout shimmerLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout1 == null) {
                break missingId;
            }

            id = R.id.shimmerLayout2;
            ShimmerLayout shimmerLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout2 == null) {
                break missingId;
            }

            // Lexical order again: textView10 through textView19 come before textView3, so with
            // textView3 and textView13 both missing, the message names textView13.
            id = R.id.textView10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.textView11;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.textView13;
            TextView textView13 = ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            id = R.id.textView14;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.textView16;
            TextView textView16 = ViewBindings.findChildViewById(rootView, id);
            if (textView16 == null) {
                break missingId;
            }

            id = R.id.textView17;
            TextView textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }

            id = R.id.textView18;
            TextView textView18 = ViewBindings.findChildViewById(rootView, id);
            if (textView18 == null) {
                break missingId;
            }

            id = R.id.textView19;
            TextView textView19 = ViewBindings.findChildViewById(rootView, id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // From here on, every lookup is typed as View. A wrong view class cannot fail these
            // assignments, but a null result still ends the block.
            id = R.id.view68;
            View view68 = ViewBindings.findChildViewById(rootView, id);
            if (view68 == null) {
                break missingId;
            }

            id = R.id.view69;
            View view69 = ViewBindings.findChildViewById(rootView, id);
            if (view69 == null) {
                break missingId;
            }

            id = R.id.view70;
            View view70 = ViewBindings.findChildViewById(rootView, id);
            if (view70 == null) {
                break missingId;
            }

            id = R.id.view71;
            View view71 = ViewBindings.findChildViewById(rootView, id);
            if (view71 == null) {
                break missingId;
            }

            id = R.id.view72;
            View view72 = ViewBindings.findChildViewById(rootView, id);
            if (view72 == null) {
                break missingId;
            }

            id = R.id.view73;
            View view73 = ViewBindings.findChildViewById(rootView, id);
            if (view73 == null) {
                break missingId;
            }

            id = R.id.view74;
            View view74 = ViewBindings.findChildViewById(rootView, id);
            if (view74 == null) {
                break missingId;
            }

            id = R.id.view75;
            View view75 = ViewBindings.findChildViewById(rootView, id);
            if (view75 == null) {
                break missingId;
            }

            id = R.id.view76;
            View view76 = ViewBindings.findChildViewById(rootView, id);
            if (view76 == null) {
                break missingId;
            }

            id = R.id.view77;
            View view77 = ViewBindings.findChildViewById(rootView, id);
            if (view77 == null) {
                break missingId;
            }

            id = R.id.view78;
            View view78 = ViewBindings.findChildViewById(rootView, id);
            if (view78 == null) {
                break missingId;
            }

            id = R.id.view79;
            View view79 = ViewBindings.findChildViewById(rootView, id);
            if (view79 == null) {
                break missingId;
            }

            id = R.id.view80;
            View view80 = ViewBindings.findChildViewById(rootView, id);
            if (view80 == null) {
                break missingId;
            }

            id = R.id.view81;
            View view81 = ViewBindings.findChildViewById(rootView, id);
            if (view81 == null) {
                break missingId;
            }

            id = R.id.view82;
            View view82 = ViewBindings.findChildViewById(rootView, id);
            if (view82 == null) {
                break missingId;
            }

            id = R.id.view83;
            View view83 = ViewBindings.findChildViewById(rootView, id);
            if (view83 == null) {
                break missingId;
            }

            id = R.id.view84;
            View view84 = ViewBindings.findChildViewById(rootView, id);
            if (view84 == null) {
                break missingId;
            }

            id = R.id.view85;
            View view85 = ViewBindings.findChildViewById(rootView, id);
            if (view85 == null) {
                break missingId;
            }

            id = R.id.view86;
            View view86 = ViewBindings.findChildViewById(rootView, id);
            if (view86 == null) {
                break missingId;
            }

            id = R.id.view87;
            View view87 = ViewBindings.findChildViewById(rootView, id);
            if (view87 == null) {
                break missingId;
            }

            id = R.id.view88;
            View view88 = ViewBindings.findChildViewById(rootView, id);
            if (view88 == null) {
                break missingId;
            }

            id = R.id.view89;
            View view89 = ViewBindings.findChildViewById(rootView, id);
            if (view89 == null) {
                break missingId;
            }

            id = R.id.view90;
            View view90 = ViewBindings.findChildViewById(rootView, id);
            if (view90 == null) {
                break missingId;
            }

            id = R.id.view91;
            View view91 = ViewBindings.findChildViewById(rootView, id);
            if (view91 == null) {
                break missingId;
            }

            id = R.id.view92;
            View view92 = ViewBindings.findChildViewById(rootView, id);
            if (view92 == null) {
                break missingId;
            }

            id = R.id.view93;
            View view93 = ViewBindings.findChildViewById(rootView, id);
            if (view93 == null) {
                break missingId;
            }

            // The cast of rootView happens only here, after every child lookup has succeeded, so a
            // root of the wrong class is reported with ClassCastException rather than the
            // missing-id message. The argument order must line up with the constructor's parameter
            // list.
            return new FragmentAlaraLimitDetailBinding((ConstraintLayout) rootView, assigneeNameTextView,
                    binding_backableTopBar, beginDateDeepTextView, beginDateEyeTextView,
                    beginDateShallowTextView, deepLifetimeToDateTextView, deepMonthToDateTextView,
                    deepQuarterToDateTextView, deepYearToDateTextView, doseReadingBeginDateTextView,
                    doseUnitOfMeasureTextView, eyeLifetimeToDateTextView, eyeMonthToDateTextView,
                    eyeQuarterToDateTextView, eyeYearToDateTextView, guideline, guideline10,
                    guideline11, guideline2, guideline21, guideline22, guideline23, guideline3,
                    guideline4, guideline5, guideline6, guideline8, placeholderView,
                    binding_reloadTile, shallowLifetimeToDateTextView, shallowMonthToDateTextView,
                    shallowQuarterToDateTextView, shallowYearToDateTextView, shimmerLayout1,
                    shimmerLayout2, textView10, textView11, textView13, textView14, textView15,
                    textView16, textView17, textView18, textView19, textView3, textView4, textView5,
                    textView6, textView9, titleTextView, view68, view69, view70, view71, view72,
                    view73, view74, view75, view76, view77, view78, view79, view80, view81, view82,
                    view83, view84, view85, view86, view87, view88, view89, view90, view91, view92,
                    view93);
        }
        // Reached only through a break, with id still holding the resource id of the first lookup
        // that returned null. getResourceName turns that id into its full package:type/entry form
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException instead of returning null, so a caller never receives a
        // binding with absent views. If assigneeNameTextView is missing, for instance, the message
        // ends with that id's resource name and no later id is checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
