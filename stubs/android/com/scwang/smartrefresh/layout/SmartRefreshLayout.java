// Stand-in for the SmartRefreshLayout library (not available here), written from the app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Vertical layout of [header, content, footer] around one scrolling child (the XML child).
 * A drag down past the touch slop while the content can't scroll up shows the header; released
 * at least 3x touch slop below the press it calls onRefresh once. A drag up while the content
 * can't scroll down does the same with the footer and onLoadmore. finishRefresh/finishLoadmore
 * hide them again; no new drag starts while a refresh or load is running.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final int NONE = 0, PULL = 1, PUSH = 2;

    private ClassicsHeader header;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private final int touchSlop;
    private float downY;
    private int mode = NONE;
    private boolean refreshing, loading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Here the header is a plain child that only appears or hides, unlike the library, whose
     * header slides in with the drag.
     */
    public SmartRefreshLayout setRefreshHeader(ClassicsHeader newHeader) {
        header = newHeader;
        addView(newHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(ClassicsFooter newFooter) {
        footer = newFooter;
        addView(newFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    /**
     * This stub ignores the success flag and hides the header at once; the library first shows a
     * finished or failed text and then animates the header away.
     */
    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (refreshing) {
            refreshing = false;
            header.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore(boolean success) {
        if (loading) {
            loading = false;
            footer.setVisibility(GONE);
        }
        return this;
    }

    /** The content child fills the space between header and footer. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child != header && child != footer) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
            if (index < 0 && footer != null) index = indexOfChild(footer);
        }
        super.addView(child, index, params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mode != NONE || startDrag(ev.getY());
            default:
                return mode != NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE) startDrag(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                release(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_CANCEL:
                release(0);
                break;
        }
        return true;
    }

    private boolean startDrag(float y) {
        if (refreshing || loading) return false;
        float dy = y - downY;
        if (dy > touchSlop && refreshListener != null && !contentCanScroll(-1)) {
            mode = PULL;
            header.setText(ClassicsHeader.PULL);
            header.setVisibility(VISIBLE);
        } else if (dy < -touchSlop && loadmoreListener != null && !contentCanScroll(1)) {
            mode = PUSH;
            footer.setText(ClassicsFooter.PULL);
            footer.setVisibility(VISIBLE);
        }
        return mode != NONE;
    }

    private void release(float dy) {
        // This stub triggers at a fixed three touch slops, whereas the library decides from how
        // far the header was pulled relative to its height.
        int trigger = 3 * touchSlop;
        if (mode == PULL) {
            if (dy >= trigger) {
                refreshing = true;
                header.setText(ClassicsHeader.REFRESHING);
                refreshListener.onRefresh(this);
            } else {
                header.setVisibility(GONE);
            }
        } else if (mode == PUSH) {
            if (-dy >= trigger) {
                loading = true;
                footer.setText(ClassicsFooter.LOADING);
                loadmoreListener.onLoadmore(this);
            } else {
                footer.setVisibility(GONE);
            }
        }
        mode = NONE;
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child.canScrollVertically(direction);
        }
        return false;
    }
}
