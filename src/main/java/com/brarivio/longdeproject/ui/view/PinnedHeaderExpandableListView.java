package com.brarivio.longdeproject.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that keeps the header of the first visible group pinned at its top. The
 * header view comes from the OnHeaderUpdateListener, which also fills it for each group; the next
 * group's row pushes it up as it arrives.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnHeaderUpdateListener {
        /** The view drawn as the pinned header; called once. */
        View getPinnedHeader();

        /** Fills the header for the group now at the top. */
        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    private OnHeaderUpdateListener mHeaderUpdateListener;
    private OnScrollListener mScrollListener;
    private OnGroupClickListener mGroupClickListener;
    private boolean mHeaderGroupClickable;
    private View mHeaderView;
    private int mHeaderHeight;
    /** The group the header shows, -1 when it is not drawn. */
    private int mHeaderGroup = -1;
    private final int mTouchSlop;
    private boolean mHeaderTouched;
    private float mDownX;
    private float mDownY;

    public PinnedHeaderExpandableListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        mHeaderUpdateListener = listener;
        mHeaderView = listener == null ? null : listener.getPinnedHeader();
        mHeaderGroup = -1;
        refreshHeader();
        invalidate();
    }

    /**
     * @param isHeaderGroupClickable whether a tap on the pinned header acts as a tap on its group;
     *                               otherwise the touch goes to the row under it
     */
    public void setOnGroupClickListener(OnGroupClickListener onGroupClickListener, boolean isHeaderGroupClickable) {
        mGroupClickListener = onGroupClickListener;
        mHeaderGroupClickable = isHeaderGroupClickable;
        super.setOnGroupClickListener(onGroupClickListener);
    }

    @Override
    public void setOnGroupClickListener(OnGroupClickListener onGroupClickListener) {
        setOnGroupClickListener(onGroupClickListener, mHeaderGroupClickable);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        refreshHeader();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderView != null && mHeaderGroup >= 0) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        refreshHeader();
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /** Fills, measures and places the header for the group at the top. */
    private void refreshHeader() {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (mHeaderView == null || adapter == null || getChildCount() == 0 || getWidth() == 0) {
            mHeaderGroup = -1;
            return;
        }
        int firstPos = getFirstVisiblePosition();
        int group = getPackedPositionGroup(getExpandableListPosition(firstPos));
        if (group < 0 || group >= adapter.getGroupCount()) {
            mHeaderGroup = -1;
            return;
        }
        if (group != mHeaderGroup) {
            mHeaderGroup = group;
            mHeaderUpdateListener.updatePinnedHeader(mHeaderView, group);
        }
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderHeight = mHeaderView.getMeasuredHeight();
        int offset = 0;
        int nextGroup = getPackedPositionGroup(getExpandableListPosition(firstPos + 1));
        View next = getChildAt(1);
        if (nextGroup == group + 1 && next != null && next.getTop() < mHeaderHeight) {
            offset = next.getTop() - mHeaderHeight;
        }
        mHeaderView.layout(0, offset, getWidth(), offset + mHeaderHeight);
    }

    /**
     * Touches reach the list as usual (so a drag that starts on the header scrolls it); a tap on
     * the header is taken from the row under it and given to the header's group.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mHeaderGroupClickable || mHeaderGroup < 0) {
            mHeaderTouched = false;
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHeaderTouched = ev.getY() >= mHeaderView.getTop() && ev.getY() < mHeaderView.getBottom();
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mHeaderTouched = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mHeaderTouched) {
                    mHeaderTouched = false;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    clickHeaderGroup();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mHeaderTouched = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A tap on the header: the group click listener first, else expand or collapse. */
    private void clickHeaderGroup() {
        int group = mHeaderGroup;
        long id = getExpandableListAdapter().getGroupId(group);
        if (mGroupClickListener != null && mGroupClickListener.onGroupClick(this, mHeaderView, group, id)) {
            return;
        }
        if (isGroupExpanded(group)) {
            collapseGroup(group);
        } else {
            expandGroup(group);
        }
    }
}
