/*
 * A ViewPager whose swiping can be switched off. With pagingEnabled false, both touch handlers
 * return false, so the pager neither intercepts nor consumes touches. showPageAt still changes
 * pages from code, without animation by default.
 */
package com.velritra.instadose.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class BottomMenuContentViewPager(context: Context, attrs: AttributeSet) :
    ViewPager(context, attrs) {

    var pagingEnabled = true
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }

    fun showPageAt(index: Int, animated: Boolean = false) {
        this.setCurrentItem(index, animated)
    }
}
