/*
 * Brings a view into sight inside its nearest enclosing NestedScrollView. It climbs the parent
 * chain to find the scroll view. After the delay, it checks the view's bottom against the visible
 * area and, if the view is not visible, smooth-scrolls by the gap between the view's top and the
 * visible top.
 */
package com.velritra.instadose.ui

import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.view.ViewParent
import androidx.core.widget.NestedScrollView

class NestedScrollViewUtil {
    companion object {
        fun scrollToView(view: View?, delay: Long) {
            if (view != null) {
                var currentView: View = view
                var parent: ViewParent?
                // Walk up the hierarchy until an enclosing NestedScrollView or the root is reached
                while (true) {
                    parent = currentView.parent
                    if (currentView.parent is View) {
                        currentView = currentView.parent as View
                    }
                    // The parent is read before currentView moves up, so the loop stops at the
                    // scroll view itself or at a parent that is not a View.
                    if (parent is NestedScrollView || parent !is View) {
                        break
                    }
                }
                if (parent != null && parent is NestedScrollView) {
                    Handler().postDelayed({
                        if (!isViewVisible(parent, view)) {
                            val rect = Rect()
                            parent.getDrawingRect(rect)
                            parent.smoothScrollBy(0, view.top - rect.top)
                        }
                    }, delay)
                }
            }
        }

        private fun isViewVisible(scrollView: NestedScrollView, view: View): Boolean {
            val scrollBounds = Rect()
            scrollView.getDrawingRect(scrollBounds)
            val top = view.top
            val bottom = top + view.height
            // The comparison is strict: with a visible bottom of 800, a view spanning 700 to 780
            // counts as visible, and one ending at 800 does not.
            return scrollBounds.bottom > bottom
        }
    }
}
