// Stand-in for the unserved SmartRefreshLayout library (com.scwang.smartrefresh:SmartRefreshLayout 1.1.x): only the members this app calls, written from its callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * Hosts its content (the children from XML, each full size) under a header.
 * Refresh: autoRefresh(), or a downward drag while the content is at its top, released past the
 * header's height. Load more: the content scrolled by the user to its end (an upward drag, or a
 * RecyclerView scrolling down) while neither state is running and more data may exist.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;

    private RefreshHeader mHeader;
    private View mHeaderView;
    private int[] mPrimaryColors;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    private final int mTouchSlop;
    private float mDownY;
    private boolean mPulling;
    private float mPullOffset;
    /** The user dragged the content upward during the current or last gesture. */
    private boolean mDraggedUp;
    private RecyclerView mWatchedList;

    private final RecyclerView.OnScrollListener mListScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                checkLoadMore();
            }
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mTreeScroll = () -> {
        if (mDraggedUp) {
            checkLoadMore();
        }
    };

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * The XML attributes only go to ViewGroup here; the library also reads its own srl attributes
     * from them, which this stub ignores.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        RefreshHeader header = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : null;
        mHeader = header != null ? header : new DeliveryHeader(context);
        if (mPrimaryColors != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
        }
        mHeaderView = mHeader.getView();
        mHeaderView.setVisibility(INVISIBLE);
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = getContext().getColor(colorIds[i]);
        }
        mPrimaryColors = colors;
        if (mHeader != null) {
            mHeader.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /** Starts a refresh on the next turn of the looper, so a listener set right after still gets it. */
    @Override
    public boolean autoRefresh() {
        if (mRefreshing) {
            return false;
        }
        post(() -> {
            if (!mRefreshing && mRefreshListener != null) {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The header collapses at once here, where the library's finishRefresh animates it back
        // up.
        if (mRefreshing) {
            mRefreshing = false;
            mPullOffset = 0;
            mHeader.onPulling(0);
            applyOffset();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    /** No further load-more until the next refresh. */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    private void startRefresh() {
        // The header and content jump into place here, where the library animates them down before
        // refreshing.
        mRefreshing = true;
        mLoading = false;
        mNoMoreData = false;
        mHeader.onRefreshing();
        applyOffset();
        mRefreshListener.onRefresh(this);
    }

    private void checkLoadMore() {
        if (mLoadMoreListener == null || mRefreshing || mLoading || mNoMoreData) {
            return;
        }
        View target = scrollTarget();
        if (target == null || target.canScrollVertically(1)) {
            return;
        }
        // No footer view appears while loading in this stub, unlike the library, which shows a
        // load-more footer.
        mLoading = true;
        mDraggedUp = false;
        post(() -> mLoadMoreListener.onLoadMore(this));
    }

    /** The view that scrolls: the first list or scroll view in the content, else the content itself. */
    private View scrollTarget() {
        View first = null;
        ArrayDeque<View> queue = new ArrayDeque<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child.getVisibility() != GONE) {
                queue.add(child);
                if (first == null) {
                    first = child;
                }
            }
        }
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof RecyclerView) {
                RecyclerView.LayoutManager lm = ((RecyclerView) v).getLayoutManager();
                if (lm == null || lm.canScrollVertically()) {
                    watch((RecyclerView) v);
                    return v;
                }
            } else if (v instanceof AbsListView || v instanceof ScrollView || v instanceof NestedScrollView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).getVisibility() != GONE) {
                        queue.add(group.getChildAt(i));
                    }
                }
            }
        }
        return first;
    }

    private void watch(RecyclerView list) {
        if (mWatchedList != list) {
            if (mWatchedList != null) {
                mWatchedList.removeOnScrollListener(mListScroll);
            }
            mWatchedList = list;
            list.addOnScrollListener(mListScroll);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDraggedUp = false;
            mPulling = false;
        } else if (action == MotionEvent.ACTION_MOVE && mDownY - ev.getY() > mTouchSlop) {
            mDraggedUp = true;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) && mDraggedUp) {
            checkLoadMore();
        }
        return handled;
    }

    private boolean canStartPull(float y) {
        if (mRefreshing || mLoading || mRefreshListener == null || y - mDownY <= mTouchSlop) {
            return false;
        }
        View target = scrollTarget();
        return target == null || !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mPulling && canStartPull(ev.getY())) {
            mPulling = true;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mRefreshListener != null && !mRefreshing;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && canStartPull(ev.getY())) {
                    mPulling = true;
                }
                if (mPulling) {
                    // Half the finger's travel, so the pull feels resisted.
                    mPullOffset = Math.max(0, (ev.getY() - mDownY - mTouchSlop) / 2);
                    mHeader.onPulling(mPullOffset / Math.max(1, mHeaderView.getMeasuredHeight()));
                    applyOffset();
                }
                return mPulling;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && mPullOffset >= mHeaderView.getMeasuredHeight();
                    mPullOffset = 0;
                    if (release) {
                        startRefresh();
                    } else {
                        mHeader.onPulling(0);
                        applyOffset();
                    }
                    return true;
                }
                return false;
            default:
                return mPulling;
        }
    }

    /** Moves the content down by the pull, or by the header's height while refreshing. */
    private void applyOffset() {
        int headerHeight = mHeaderView.getMeasuredHeight();
        float offset = mRefreshing ? headerHeight : mPullOffset;
        mHeaderView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        mHeaderView.setTranslationY(offset - headerHeight);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView) {
                child.setTranslationY(offset);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerW = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerH = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView) {
                child.measure(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(innerH, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
        // The header's height is known only now; keep it in view while refreshing.
        applyOffset();
        scrollTarget();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mTreeScroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mTreeScroll);
        super.onDetachedFromWindow();
    }
}
