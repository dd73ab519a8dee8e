/*
 * Wraps one content view under a header that the user pulls down to start a refresh. Drags arrive
 * either through the touch methods (intercept, then onTouchEvent) or, when the content scrolls
 * itself, through the nested-scrolling parent callbacks; both feed updatePull, which moves header
 * and content by a clamped amount via setOffsetValue and reports progress to the header. Releasing
 * past the header height animates back to exactly that height, marks refreshing and calls the
 * OnRefreshListener; a shorter pull animates back to zero. The owner ends a refresh with
 * setRefreshFinish, whose reset animation clears refreshing only when it ends. offsetTop is the
 * shared state that layout, drags and animations all read and change.
 */
package cn.com.obdarix.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import cn.com.obdarix.shuxiaotong.support.pullrefresh.PullRefreshHeader;

/**
 * Acts as nested-scrolling parent for the content and as nested-scrolling child of its own parent,
 * passing leftover scroll and flings onward.
 */
public class PullRefreshLayout extends ViewGroup implements NestedScrollingParent, NestedScrollingChild {

    private static final String TAG = PullRefreshLayout.class.getName();
    /**
     * Lets the constructor read the standard android:enabled attribute, which sits at index 0 of
     * the resulting TypedArray.
     */
    private static final int[] enabledAttrs = new int[]{android.R.attr.enabled};

    /**
     * Receives the single onRefresh call made when a pull is released past the header height or
     * when autoRefresh finishes its animation.
     */
    public interface OnRefreshListener {

        void onRefresh();
    }

    /**
     * Implemented by the header view itself; the layout casts the header to this type, so
     * setRefreshHeader rejects views that don't implement it. animationRange is headerHeight plus
     * extraOffset, the furthest the header can be pulled.
     */
    public interface RefreshHeaderListener {

        void onPullStart(int offset, int offsetLimit, int animationRange);

        void onPull(int offset, int offsetLimit, int animationRange);

        void onCancel();

        void onReset();

        /**
         * state is 1 while the pull is at or below headerHeight and 2 once offsetTop exceeds it.
         */
        void onStateChanged(int state);

        void onRefreshStart();

        void onRefreshFinished(boolean refreshSuccess);
    }

    /**
     * Distance in pixels a finger must move downward before onInterceptTouchEvent starts a drag.
     */
    private final int touchSlop;

    /**
     * True from a release past headerHeight until a reset animation ends; while set, touch
     * handling and new nested scrolls are refused.
     */
    private boolean refreshing;
    private boolean dragging;
    /**
     * Set while a nested scroll from the content is active, so the touch path stays out and the
     * release is handled in onStopNestedScroll instead.
     */
    private boolean nestedScrolling;

    // 刷新时下拉偏移量
    private int offsetTop;
    /**
     * Measured header height, filled in by a runnable posted from setRefreshHeader; a release with
     * offsetTop above it starts a refresh.
     */
    private int headerHeight;
    /**
     * A third of headerHeight, the extra overscroll allowed past it: 150 gives 50 and a pull limit
     * of 200.
     */
    private int extraOffset;

    /**
     * Always implements RefreshHeaderListener; it is added through super.addView so this class's
     * one-child check doesn't apply to it.
     */
    private View refreshHeader;
    /**
     * Lazily found as the first child that isn't the header; removeView clears it so it can be
     * found again.
     */
    private View contentView;

    // 手指按下点Y坐标
    private float initialDownY;

    // dragStartY用以确定拖动的起始点
    private float dragStartY;

    // 跟踪最后一次touch事件Y坐标
    private float lastMotionY;
    // 偏移动画
    ValueAnimator offsetAnimator;

    // offset already applied by the auto refresh animation
    private int lastAnimatedOffset;

    // 上一次由NestedScrolling传递过来的dy值
    private int lastScrollDy;

    private OnRefreshListener refreshListener;

    // Id of the actively tracked pointer.
    private int activePointerId;

    /**
     * Reused buffers for nested-scroll dispatch to this view's own parent, so no array is
     * allocated per scroll step.
     */
    private final int[] parentScrollConsumed = new int[2];
    private final int[] parentScrollOffset = new int[2];

    private final NestedScrollingParentHelper nestedScrollingParentHelper;
    private final NestedScrollingChildHelper nestedScrollingChildHelper;
    /**
     * Forwards every callback to the header view and drops repeated onStateChanged values, so the
     * header only hears a state when it changes.
     */
    private RefreshHeaderListener headerListener = new RefreshHeaderListener() {

        // Last state passed on; reset to 0 at pull start, cancel and refresh start so the next
        // state is delivered again even if it equals the old one.
        int lastState;

        @Override
        public void onPullStart(int offset, int offsetLimit, int animationRange) {
            lastState = 0;
            if (refreshHeader != null) {
                ((RefreshHeaderListener) refreshHeader).onPullStart(offset, offsetLimit, animationRange);
            }
        }

        @Override
        public void onPull(int offset, int offsetLimit, int animationRange) {
            if (refreshHeader != null) {
                ((RefreshHeaderListener) refreshHeader).onPull(offset, offsetLimit, animationRange);
            }
        }

        @Override
        public void onCancel() {
            lastState = 0;
            if (refreshHeader != null) {
                ((RefreshHeaderListener) refreshHeader).onCancel();
            }
        }

        @Override
        public void onReset() {
            if (refreshHeader != null) {
                ((RefreshHeaderListener) refreshHeader).onReset();
            }
        }

        @Override
        public void onStateChanged(int state) {
            if (refreshHeader != null && state != lastState) {
                ((RefreshHeaderListener) refreshHeader).onStateChanged(state);
                lastState = state;
            }
        }

        @Override
        public void onRefreshStart() {
            lastState = 0;
            if (refreshHeader != null) {
                ((RefreshHeaderListener) refreshHeader).onRefreshStart();
            }
        }

        @Override
        public void onRefreshFinished(boolean result) {
            if (refreshHeader != null) {
                ((RefreshHeaderListener) refreshHeader).onRefreshFinished(result);
            }
        }
    };

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads android:enabled and the optional refresh_header_layout attribute, falling back to a
     * PullRefreshHeader. The header is added here, before any inflated child, so the content view
     * becomes the second child.
     */
    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        setWillNotDraw(false);

        TypedArray a = context.obtainStyledAttributes(attrs, enabledAttrs);
        setEnabled(a.getBoolean(0, true));
        a.recycle();

        a = context.obtainStyledAttributes(attrs, R.styleable.refresh_RefreshLayout, defStyle, 0);
        int headerLayoutId = a.getResourceId(R.styleable.refresh_RefreshLayout_refresh_header_layout, -1);
        a.recycle();

        if (headerLayoutId != -1) {
            setRefreshHeader(headerLayoutId);
        } else {
            setRefreshHeader(new PullRefreshHeader(getContext()));
        }

        ViewCompat.setChildrenDrawingOrderEnabled(this, true);

        nestedScrollingParentHelper = new NestedScrollingParentHelper(this);
        nestedScrollingChildHelper = new NestedScrollingChildHelper(this);

        // Enables this view's child role so it can pass nested scrolls on to its own parent.
        setNestedScrollingEnabled(true);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ViewGroup.LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p != null && p instanceof ViewGroup.LayoutParams;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Refuses any child once a content view is cached or two children exist, the header and
        // one content view.
        if (contentView != null || getChildCount() >= 2) {
            throw new IllegalStateException("PullRefreshLayout can only contains one children");
        }
        super.addView(child, index, params);
    }

    @Override
    public void addView(View child, int width, int height) {
        if (contentView != null || getChildCount() >= 2) {
            throw new IllegalStateException("PullRefreshLayout can only contains one children");
        }
        super.addView(child, width, height);
    }

    @Override
    public void removeView(View child) {
        if (child == contentView) {
            contentView = null;
        }
        super.removeView(child);
    }

    @Override
    protected void onFinishInflate() {
        // The header plus one content child is the most that inflation may leave.
        if (getChildCount() > 2) {
            throw new IllegalStateException("PullRefreshLayout can only contains one children");
        }
        super.onFinishInflate();
    }


    /**
     * Caches the first non-header child as the content view; does nothing while a content view is
     * already cached.
     */
    private void findContentView() {
        if (contentView == null) {
            for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
                View child = getChildAt(i);
                if (child != refreshHeader) {
                    contentView = child;
                    break;
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        if (contentView == null) {
            findContentView();
        }
        if (contentView == null) {
            return;
        }

        final int padding = getPaddingLeft();
        final int paddingTop = getPaddingTop();

        ViewGroup.MarginLayoutParams headerLp = (ViewGroup.MarginLayoutParams) refreshHeader.getLayoutParams();
        int left = padding + headerLp.leftMargin;
        // Places the header directly above the content: with header height 150, no padding or
        // margin and offsetTop 0 it spans -150 to 0, hidden above the top; at offsetTop 150 it
        // spans 0 to 150.
        int top = offsetTop - (refreshHeader.getMeasuredHeight() - paddingTop - headerLp.topMargin);
        int right = left + refreshHeader.getMeasuredWidth();
        int bottom = top + refreshHeader.getMeasuredHeight();

        refreshHeader.layout(left, top, right, bottom);

        int lm = 0;
        int tm = 0;

        if (contentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            lm = lp.leftMargin;
            tm = lp.topMargin;
        }

        left = padding + lm;
        // Content top follows offsetTop, so a relayout keeps the shift that setOffsetValue
        // applied.
        top = offsetTop + paddingTop + tm;
        right = left + contentView.getMeasuredWidth();
        bottom = top + contentView.getMeasuredHeight();
        contentView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measuring with margins casts to MarginLayoutParams, which setRefreshHeader guarantees
        // for the header.
        measureChildWithMargins(refreshHeader, widthMeasureSpec, 0, heightMeasureSpec, 0);

        findContentView();

        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        int lm = 0;
        int rm = 0;
        int tm = 0;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lp;
            lm = params.leftMargin;
            rm = params.rightMargin;
            tm = params.topMargin;
        }

        // Content width leaves room for horizontal padding and side margins; the height spec below
        // subtracts vertical padding and only the top margin.
        int childWidth = getChildMeasureSpec(
                widthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lm + rm,
                lp.width);

        int childHeight = getChildMeasureSpec(
                heightMeasureSpec,
                getPaddingTop() + getPaddingBottom() + tm,
                lp.height);

        contentView.measure(childWidth, childHeight);
    }

    /**
     * Takes the gesture from the content only while enabled, idle, not nested-scrolling and with
     * the content at its top, and only once the finger has moved more than touchSlop downward from
     * the down point.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            final int action = MotionEventCompat.getActionMasked(ev);

            if (!isEnabled() || refreshing || canChildScrollUp() || nestedScrolling) {
                return false;
            }

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = MotionEventCompat.getPointerId(ev, 0);
                    dragging = false;

                    final float initialDownY = MotionEventCompat.getY(ev, activePointerId);
                    // -1 is treated as a failed pointer lookup; the IllegalArgumentException catch
                    // at the end covers lookups that throw instead.
                    if (initialDownY == -1) {
                        return false;
                    }
                    this.initialDownY = initialDownY;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                        Log.e(TAG, "Got ACTION_MOVE event but don't have an active pointer id.");
                        return false;
                    }

                    final float y = MotionEventCompat.getY(ev, activePointerId);
                    if (y == -1) {
                        return false;
                    }
                    final float yDiff = y - this.initialDownY;
                    if (yDiff > touchSlop && !dragging) {
                        // Example: down at 100 with slop 8 and a move to 112 starts the drag;
                        // dragStartY becomes 108 and lastMotionY 100, so the first pull step in
                        // onTouchEvent counts from the original down point.
                        dragStartY = this.initialDownY + touchSlop;
                        lastMotionY = this.initialDownY;
                        dragging = true;
                    }
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    handlePointerUp(ev);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    break;
            }

            // Returning true once dragging steals the rest of the gesture, which then arrives in
            // onTouchEvent.
            return dragging;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Moves header and content together by dy pixels and records the change in offsetTop without a
     * relayout; positive dy moves down and zero is a no-op.
     */
    private void setOffsetValue(int dy) {
        if (dy == 0) {
            return;
        }

        offsetTop += dy;
        refreshHeader.offsetTopAndBottom(dy);
        findContentView();
        contentView.offsetTopAndBottom(dy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);

        if (!isEnabled() || refreshing || canChildScrollUp() || nestedScrolling) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                dragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);

                if (pointerIndex < 0) {
                    Log.e(TAG, "Got ACTION_MOVE event but have an invalid active pointer id.");
                    return false;
                }

                final float y = MotionEventCompat.getY(ev, pointerIndex);
                // Only the sign is used: a finger still below dragStartY keeps pulling, while one
                // above it makes the event refused.
                float rawOffsetTop = (y - dragStartY) * 0.5f;
                if (dragging) {
                    if (rawOffsetTop > 0) {
                        // lastMotionY - y is negative when the finger moves down, e.g. 120 to 130
                        // gives -10, which updatePull turns into a 10-pixel downward shift.
                        updatePull((int) (lastMotionY - y));
                    } else {
                        return false;
                    }
                }
                lastMotionY = y;
                break;

            case MotionEventCompat.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(ev);
                if (index < 0) {
                    Log.e(TAG, "Got ACTION_POINTER_DOWN event but have an invalid action index.");
                    return false;
                }
                activePointerId = MotionEventCompat.getPointerId(ev, index);
                break;
            }

            case MotionEventCompat.ACTION_POINTER_UP:
                handlePointerUp(ev);
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag never refreshes; the header is told and the offset animates
                // back to zero.
                if (dragging) {
                    headerListener.onCancel();
                    resetOffsetAnimated();
                }
                dragging = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_UP:
                // An UP whose active pointer can't be found returns early, leaving dragging and
                // the offset as they are.
                final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
                if (index < 0) {
                    Log.e(TAG, "Got ACTION_UP event but don't have an active pointer id.");
                    return false;
                }

                if (dragging) {
                    handleRelease();
                }
                dragging = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }

        // Returning true keeps this view receiving the gesture, starting with its DOWN.
        return true;
    }

    /**
     * Negative dy pulls down and positive dy pushes the header back up. The header is notified
     * before the move, so it sees the offset from the previous step; the move keeps offsetTop
     * within 0 to headerHeight + extraOffset, and state 2 or 1 is reported afterwards.
     */
    private void updatePull(int dy) {
        if (dy == 0) {
            return;
        }

        if (offsetTop == 0) {
            headerListener.onPullStart(headerHeight, headerHeight, headerHeight + extraOffset);
        } else {
            headerListener.onPull(offsetTop, headerHeight, headerHeight + extraOffset);
        }

        if (offsetTop < headerHeight + extraOffset) {
            // Below the limit, moves by -dy but not under zero nor over the limit: with
            // headerHeight 150 (limit 200), offsetTop 180 and dy -30 the move is 20 and offsetTop
            // lands on 200.
            setOffsetValue(Math.max(-offsetTop, Math.min(headerHeight + extraOffset - offsetTop, -dy)));
        } else if (offsetTop - dy < headerHeight + extraOffset) {
            setOffsetValue(Math.max(-offsetTop, -dy));
        }

        // 2: pulled past the header height (release to refresh), 1: still pulling
        if (offsetTop > headerHeight) {
            headerListener.onStateChanged(2);
        } else {
            headerListener.onStateChanged(1);
        }
    }

    /**
     * Animates a total shift of initial pixels over 200 ms in 15 steps, applying only the
     * difference from the previous frame. With initial -60, frame value 5 gives -20 and value 15
     * gives exactly -60, so truncation leaves no remainder at the end. lastOffset is an array so
     * the anonymous listener can update it.
     */
    private void animateOffset(final int initial) {
        final int[] lastOffset = {0};
        ValueAnimator animatorUp = ValueAnimator.ofInt(0, 15);
        animatorUp.setDuration(200);
        animatorUp.start();
        animatorUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = ((Integer) animation.getAnimatedValue()).intValue();
                int offset = initial * value / 15;
                setOffsetValue(offset - lastOffset[0]);
                lastOffset[0] = offset;
            }
        });
    }

    /**
     * Shared by touch UP, nested-scroll stop and autoRefresh. Past headerHeight it animates back
     * to exactly headerHeight and starts a refresh; otherwise it cancels and animates to zero.
     */
    private void handleRelease() {
        if (offsetTop > headerHeight) {
            animateOffset(headerHeight - offsetTop);

            headerListener.onRefreshStart();
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
            refreshing = true;
        } else {
            headerListener.onCancel();
            refreshing = false;
            resetOffsetAnimated();
        }
    }

    /**
     * Called by the owner when refresh work ends: starts the reset animation and tells the header
     * the result; refreshing is cleared only when that animation ends.
     */
    public void setRefreshFinish(boolean result) {
        resetOffsetAnimated();
        headerListener.onRefreshFinished(result);
    }

    /**
     * Each frame moves by value/15 of whatever offset remains, not of the starting offset: from
     * 150, a frame at value 5 moves 50 and a later frame at value 10 moves two thirds of the
     * remaining 100. The end listener applies any remainder, clears refreshing and resets the
     * header. The animator is kept in offsetAnimator so onNestedScroll can cancel it.
     */
    private void resetOffsetAnimated() {
        offsetAnimator = ValueAnimator.ofInt(0, 15);
        offsetAnimator.setDuration(200);
        offsetAnimator.start();
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = ((Integer) animation.getAnimatedValue()).intValue();
                setOffsetValue(-offsetTop * value / 15);
            }
        });
        offsetAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                refreshing = false;
                // Moves header and content by the last remainder before offsetTop is zeroed, so
                // the views end aligned with the closed state.
                setOffsetValue(-offsetTop);
                offsetTop = 0;
                headerListener.onReset();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void setRefreshHeader(int layoutRes) {
        // Inflates with this layout as parent only to get matching layout params; the view is
        // attached by setRefreshHeader(View).
        View header = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        if (header != null) {
            setRefreshHeader(header);
        }
    }

    /**
     * Replaces any earlier header; passing the current header again does nothing.
     */
    public void setRefreshHeader(View header) {
        if (!(header instanceof RefreshHeaderListener)) {
            throw new ClassCastException("Refresh header view must be an implement of RefreshHeaderListener");
        }
        if (refreshHeader != null) {
            if (refreshHeader == header) {
                return;
            }
            removeView(refreshHeader);
        }
        refreshHeader = header;
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        // onLayout and onMeasure cast the header's params to MarginLayoutParams, so any other
        // params are replaced by full width and wrap-content height.
        if (lp == null || !(lp instanceof ViewGroup.MarginLayoutParams)) {
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            refreshHeader.setLayoutParams(lp);
        }
        // Calls super.addView to skip this class's child-count check; -1 appends the header after
        // existing children.
        super.addView(refreshHeader, -1, lp);

        // Read later in a posted runnable; until it runs, headerHeight and extraOffset keep their
        // earlier values, 0 for the first header.
        refreshHeader.post(new Runnable() {
            @Override
            public void run() {
                headerHeight = refreshHeader.getMeasuredHeight();
                extraOffset = headerHeight / 3;
            }
        });
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }


    /**
     * If the lifting pointer was the active one, tracking moves to another pointer: when index 0
     * lifts index 1 becomes active, and any other lift switches to index 0.
     */
    private void handlePointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

        if (pointerId == activePointerId) {
            final int an = pointerIndex == 0 ? 1 : 0;
            activePointerId = MotionEventCompat.getPointerId(ev, an);
        }
    }

    /**
     * @return Whether it is possible for the child view of this layout to
     * scroll up. Override this if the child view is a custom view.
     */
    public boolean canChildScrollUp() {
        findContentView();
        // Before ICE_CREAM_SANDWICH a list counts as scrolled when its first visible item isn't
        // item 0 or its first child sits above the top padding; other views also check getScrollY.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (contentView instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) contentView;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView
                        .getChildAt(0).getTop() < absListView.getPaddingTop());
            } else {
                return ViewCompat.canScrollVertically(contentView, -1)
                        || contentView.getScrollY() > 0;
            }
        } else {
            return ViewCompat.canScrollVertically(contentView, -1);
        }
    }

    //-------------------NestedScrolling----------------------

    @Override
    public int getNestedScrollAxes() {
        return nestedScrollingParentHelper.getNestedScrollAxes();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts only vertical nested scrolls, and none while refreshing.
        return isEnabled() && !refreshing && (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        nestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes);
        // Also starts a vertical nested scroll as a child, so this view's own parent takes part in
        // the same scroll.
        startNestedScroll(axes & ViewCompat.SCROLL_AXIS_VERTICAL);
        nestedScrolling = true;
    }

    @Override
    public void onStopNestedScroll(View target) {
        nestedScrollingParentHelper.onStopNestedScroll(target);
        // Releases as a touch UP would, so a nested pull past headerHeight also starts a refresh.
        if (nestedScrolling) {
            handleRelease();
        }
        nestedScrolling = false;
        stopNestedScroll();
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                parentScrollOffset);

        // Adds any shift the parent applied to the unconsumed remainder; a negative result means
        // the content is at its top while the user keeps scrolling toward it, which becomes a
        // pull.
        final int dy = dyUnconsumed + parentScrollOffset[1];
        if (dy < 0 && !canChildScrollUp()) {
            // Android's cancel also fires onAnimationEnd, so a running reset snaps to zero and
            // clears refreshing before this pull is applied.
            if (offsetAnimator != null && offsetAnimator.isRunning()) {
                offsetAnimator.cancel();
            }
            updatePull(dy);
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (dy > 0) {
            // Scrolling up while the header is out shrinks the header first, consuming up to
            // offsetTop: offsetTop 40 and dy 60 consumes 40 and closes it. The lastScrollDy check
            // skips this when the previous step went the other way.
            if (offsetTop > 0 && lastScrollDy * dy >= 0) {
                final int offset = dy > offsetTop ? offsetTop : dy;
                consumed[1] = offset;
                // With dy set to the consumed amount, the vertical remainder offered to the parent
                // below is zero.
                dy = offset;
                updatePull(offset);
            }
        }
        lastScrollDy = dy;

        final int[] parentConsumed = this.parentScrollConsumed;
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1],
                parentConsumed, null)) {
            consumed[0] += parentConsumed[0];
            consumed[1] += parentConsumed[1];
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX,
                                 float velocityY, boolean consumed) {
        // Flings don't move the header; they are only passed to this view's own parent.
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX,
                                    float velocityY) {
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollingChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
                                        int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed,
                                           int[] offsetInWindow) {
        return nestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY,
                                       boolean consumed) {
        return nestedScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * After 500 ms, if idle and closed, animates a pull to headerHeight + 1 through updatePull so
     * the header gets the normal pull callbacks and reaches state 2; at the end handleRelease
     * finds offsetTop past headerHeight and starts a refresh. With headerHeight 150 the target is
     * 151 and a frame at value 5 pulls to 50.
     */
    public void autoRefresh() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!refreshing && offsetTop == 0) {
                    final int target = headerHeight + 1;
                    lastAnimatedOffset = 0;

                    // This animator is local, so the offsetAnimator field that onNestedScroll
                    // cancels doesn't refer to it.
                    ValueAnimator offsetAnimator = ValueAnimator.ofInt(0, 15);
                    offsetAnimator.setDuration(200);
                    offsetAnimator.start();
                    offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float progress = ((Integer) animation.getAnimatedValue()).intValue() / 15f;
                            int offset = (int) (target * progress);
                            // Passes the negated per-frame delta, since updatePull takes negative
                            // dy for downward movement.
                            updatePull(-(offset - lastAnimatedOffset));
                            lastAnimatedOffset = offset;
                        }
                    });
                    offsetAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            handleRelease();
                        }
                    });
                }
            }
        }, 500);
    }
}
