/*
 * Draws a header view over the top of the list for the first visible group while that group is
 * expanded. The list registers itself as its own scroll listener, and both layout and scrolling
 * call updateDockingHeader. That method finds the group, lets the listener fill the header,
 * measures it and lays it out at the top, then invalidates. dispatchDraw paints the header after
 * the rows, so it covers them. The header is never added as a child, so it gets no touch events
 * and appears only through drawChild.
 */
package com.pelrevia.hbpay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that keeps a header for the group at the top docked above its rows while
 * that group is expanded. The header's content comes from the IDockingHeaderUpdateListener.
 */
public class DockingExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private View mDockingHeader;
    private IDockingHeaderUpdateListener mListener;
    private boolean mDockingHeaderVisible;

    public DockingExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list is its own scroll listener; a later setOnScrollListener call elsewhere would
        // replace it and stop the header from following scrolls.
        setOnScrollListener(this);
    }

    public void setDockingHeader(View header, IDockingHeaderUpdateListener listener) {
        mDockingHeader = header;
        mListener = listener;
        // Requests a layout so that onLayout runs updateDockingHeader with the new header.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mDockingHeader != null) {
            measureChild(mDockingHeader, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateDockingHeader();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDockingHeaderVisible) {
            drawChild(canvas, mDockingHeader, getDrawingTime());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateDockingHeader();
    }

    private void updateDockingHeader() {
        if (mDockingHeader == null || mListener == null || getCount() == 0) {
            return;
        }
        // Converts the first visible flat position into a packed group and child position and
        // takes the group. For example, with group 0 expanded to three children, flat position 2
        // is its second child and gives group 0.
        int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
        // getPackedPositionGroup returns -1 for a position that is neither a group nor a child,
        // such as a list header or footer, and then no header is drawn.
        mDockingHeaderVisible = group >= 0 && isGroupExpanded(group);
        if (mDockingHeaderVisible) {
            mListener.onUpdate(mDockingHeader, group, true);
            // The header is measured to the list's exact width and at most its height, then laid
            // out at the list's top-left corner.
            measureChild(mDockingHeader, MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
            mDockingHeader.layout(0, 0, mDockingHeader.getMeasuredWidth(), mDockingHeader.getMeasuredHeight());
        }
        // Invalidates even when the header is hidden, so a header drawn earlier is erased.
        invalidate();
    }
}
