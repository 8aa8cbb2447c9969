/*
 * Lets a caller turn off swiping between pages by making the pager ignore touches, while
 * setCurrentItem still changes pages from code.
 */
package com.evvedor.slideshow.photovideomaker.PYPYHLDJHLJL;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off.
 */
public class PagingViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public PagingViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // When disabled, returning false lets child views keep touches and blocks swipes.
        // setCurrentItem still changes pages.
        return this.pagingEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // When paging is disabled, returning false consumes nothing, so no drag ever starts on the
        // pager.
        return this.pagingEnabled && super.onTouchEvent(motionEvent);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
