/*
 * Wraps one content view between a refresh header above it and a load footer below it, and reveals
 * them by scrolling the layout itself: a negative scrollY shows the header and a positive one
 * shows the footer. onInterceptTouchEvent takes over vertical gestures, and onTouchEvent hands
 * each move to handleMove. handleMove either scrolls with damping or forwards the event to the
 * content view through dispatchToChild. On release, animations settle the header at its refreshing
 * position or slide the header or footer back. The header status, isLoading, the two pull offsets
 * and hasDispatchedDown are shared across these steps, and onRefreshComplete must be called to
 * return the layout to rest after a refresh or load.
 */
package com.wj.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;

import com.nineoldandroids.animation.ValueAnimator;
import com.wj.refresh.LoadingFooterView.PullUpLoadStatus;
import com.wj.refresh.RefreshHeaderView.PullDownRefreshStatus;

/**
 * The first child that is neither the header nor the footer is treated as the content; the header
 * and footer are added in the constructor, so they are already children when inflated children
 * arrive.
 */
public class PullRefreshLayout extends ViewGroup {

    RefreshHeaderView refreshHeader = null;
    LoadingFooterView loadingFooter = null;
    /**
     * Found lazily in onMeasure and null until then; onLayout does nothing while it is null.
     */
    View childView = null;
    OnPullUpRefreshListener refreshListener = null;
    OnRefreshCompleteListener refreshCompleteListener = null;

    //支持的模式
    private int mode;
    /**
     * The mode values are bit flags, so MODE_BOTH is 3, but handleMove compares mode by equality,
     * so only MODE_PULL_DOWN, MODE_PULL_UP and MODE_BOTH enable pulling.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_PULL_DOWN = 1;
    public static final int MODE_PULL_UP = 1 << 1;
    public static final int MODE_BOTH = MODE_PULL_DOWN | MODE_PULL_UP;

    //按下时的点的x,y
    private float downX, downY;

    //上次手指接触的Y坐标
    private float lastY;


    //是否已经派发了DOWN事件
    private boolean hasDispatchedDown;

    //下拉偏移量
    private float pullDownOffset;
    //上拉偏移量
    private float pullUpOffset;

    //下拉阻尼因子
    private final float dampingBaseTop = 20;
    //上拉阻尼因子
    private final float dampingBaseBottom = 20;

    /**
     * 刷新功能锁定
     */
    boolean isRefreshLocked;

    /**
     * 加载更多功能锁定
     */
    boolean isLoadLocked;

    /**
     * 指示是否在加载中
     */
    boolean isLoading;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PullRefreshLayout);
        // Without the attribute, mode keeps its default of 0 (MODE_NONE), so neither pull works
        // until setMode is called.
        if (array.hasValue(R.styleable.PullRefreshLayout_refreshMode)) {
            mode = array.getInteger(R.styleable.PullRefreshLayout_refreshMode, MODE_NONE);
        }
        array.recycle();
        initHeader();
        initFooter();
    }

    public PullRefreshLayout(Context context) {
        // With null attributes no mode is read, so pulling stays off until setMode.
        this(context,null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /**
         * 如果未曾找到子元素，则查找
         */
        if (childView == null) {
            findChildView();
        }
        if (childView != null) {
            // The content gets exactly the inner area; the private one-argument measureChild
            // overload below measures the header and footer.
            int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY);
            int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight()
                    - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
            childView.measure(width, height);
            measureChild(refreshHeader);
            measureChild(loadingFooter);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (childView == null){
            return ;
        }

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        //子View充满ListView
        int childH = getMeasuredHeight() - paddingTop - paddingBottom;
        // The right edge simplifies to the measured width minus paddingRight.
        childView.layout(paddingLeft, paddingTop, getMeasuredWidth() - paddingLeft - paddingRight + paddingLeft,
                paddingTop + childH);

        //头部刷新View全屏幕宽度,放在ListView上方看不到
        int headerH = refreshHeader.getMeasuredHeight();
        int headerW = refreshHeader.getMeasuredWidth() - paddingLeft - paddingRight;
        // The header sits entirely above the visible area, from -headerH to 0, so a 150 px header
        // is fully shown at scrollY -150.
        refreshHeader.layout(paddingLeft, -headerH, headerW + paddingLeft, 0);

        //底部加载View全屏幕宽度，放在ListView下方，看不到
        int footerH = loadingFooter.getMeasuredHeight();
        int footerW = loadingFooter.getMeasuredWidth() - paddingLeft - paddingRight;
        // The footer is placed below the content and is revealed by a positive scroll of up to its
        // height.
        loadingFooter.layout(paddingLeft, paddingBottom + childH, footerW + paddingLeft, paddingBottom + childH + footerH);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // lastY is reset here so the first move's delta is measured from the down point.
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX() - downX;
                float moveY = ev.getY() - downY;
                // While refreshing or loading, any vertical move beyond 5 is taken so the open
                // header or footer can be scrolled. Otherwise only moves more vertical than
                // horizontal are taken: dx 10, dy 12 is intercepted, while dx 12, dy 10 stays with
                // the child. After interception the content receives events only through
                // dispatchToChild.
                if (refreshHeader.getRefreshStatus() == PullDownRefreshStatus.REFRESHING || isLoading) {
                    return Math.abs(moveY) > 5f;
                } else {
                    return Math.abs(moveY) > Math.abs(moveX);
                }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //如果处于锁定状态则拦截所有事件
        if (isRefreshLocked || isLoadLocked) {
            // While either lock is set, every event is consumed and nothing moves.
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!isLoadLocked && !isRefreshLocked) {
                    handleMove(event);
                }
                // Updated after handleMove, so each move's deltaY covers only the step since the
                // previous event.
                lastY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A header pulled past its height settles at the refreshing position, and a partly
                // shown header that has not reached that height slides back to 0.
                PullDownRefreshStatus status = refreshHeader.getRefreshStatus();
                //如果释放刷新
                if (status == PullDownRefreshStatus.RELEASE_REFRESH) {
                    animateHeaderTo(PullDownRefreshStatus.REFRESHING);
                } else if (status == PullDownRefreshStatus.PULL_DOWN_REFRESH) {
                    if (getScrollY() < 0) {
                        animateHeaderTo(status);
                    }
                }

                // A footer that was pulled but did not reach full height, so loading never
                // started, slides back.
                if (!isLoading && getScrollY() > 0) {
                    animateFooterBack();
                }
                // Clearing the accumulated offsets makes the next gesture start its damping from
                // zero.
                pullDownOffset = 0;
                pullUpOffset = 0;
                // If the content was given a synthetic DOWN, it now receives this UP or CANCEL so
                // its own gesture ends.
                if (hasDispatchedDown) {
                    childView.dispatchTouchEvent(event);
                    hasDispatchedDown = false;
                }
                break;
        }
        return true;
    }

    /**
     * 处理移动事件
     */
    private void handleMove(MotionEvent ev){
        int scrollY = getScrollY();
        // deltaY is positive when the finger moves up and negative when it moves down.
        float deltaY = lastY - ev.getY();

        // While refreshing with the header hidden, a downward pull with the content at its top
        // reopens the header, and any other move scrolls the content. Once the header is visible,
        // moves scroll it undamped within the range scrollHeader allows.
        if (refreshHeader.getRefreshStatus() == PullDownRefreshStatus.REFRESHING){
            if (scrollY == 0){
                if (deltaY < 0 && !canChildScrollUp()){
                    scrollHeader((int)deltaY,scrollY);
                }else {
                    dispatchToChild(ev);
                }
            }else {
                scrollHeader((int) deltaY , scrollY);
            }
        }else if (isLoading){
            if (scrollY == 0){
                if (deltaY > 0 && !canChildScrollDown()){
                    scrollFooter((int) deltaY , scrollY);
                }else {
                    dispatchToChild(ev);
                }
            }else {
                scrollFooter((int) deltaY , scrollY);
            }
        }else {
            // The pull-down branch is taken when the finger moves down with the content at its
            // top, or while the header is already showing, so moving back up shrinks the header
            // before the content scrolls.
            if ((deltaY < 0 && !canChildScrollUp()) || getScrollY() < 0){
                if (mode == MODE_PULL_DOWN || mode == MODE_BOTH){
                    //下拉
                    pullDownOffset += -deltaY;
                    if (pullDownOffset > 0){
                        // Up to 20 px the header follows the finger; beyond that the damped pull
                        // distance is offset = p / log20(p), so the header lags the
                        // finger more the further it is pulled: a pull of 400 px gives 200 px, and
                        // 8000 px gives about 2667 px.
                        float offset = pullDownOffset <= dampingBaseTop ? pullDownOffset
                                : (float) (pullDownOffset / (Math.log(pullDownOffset) / Math.log(dampingBaseTop)));
                        offset = Math.max(0, offset);
                        scrollTo(0, (int)-offset);
                        // For a 150 px header, RELEASE_REFRESH is reached after about 283 px of
                        // finger travel, since 283 / log20(283) ≈ 150.
                        if (offset >= refreshHeader.getHeight()) {
                            refreshHeader.setRefreshStatus(PullDownRefreshStatus.RELEASE_REFRESH);
                        } else {
                            refreshHeader.setRefreshStatus(PullDownRefreshStatus.PULL_DOWN_REFRESH);
                        }
                    }else {
                        // The finger has moved back past where the pull began, so the header is
                        // fully hidden and counting restarts.
                        scrollTo(0 , 0);
                        pullDownOffset = 0;
                    }
                }
            }else if ((deltaY > 0 && !canChildScrollDown()) || getScrollY() > 0){
                if (mode == MODE_PULL_UP || mode == MODE_BOTH){
                    //上拉
                    pullUpOffset += deltaY;
                    if (pullUpOffset>0){
                        float offset = pullUpOffset <= dampingBaseBottom ? pullUpOffset
                                : (float) (pullUpOffset / (Math.log(pullUpOffset) / Math.log(dampingBaseBottom)));
                        // Unlike the header, the footer offset is clamped to the footer height.
                        offset = Math.min(Math.max(0, offset), loadingFooter.getHeight());
                        scrollTo(0, (int)offset);
                        // Loading starts during the move, as soon as the footer is fully shown,
                        // rather than on release. With isLoading true, later moves take the
                        // loading branch, so the listener is not called again while loading lasts.
                        if (offset == loadingFooter.getHeight()) {
                            loadingFooter.setLoadStatus(PullUpLoadStatus.LOADING);
                            isLoading = true;

                            if (refreshListener != null) {
                                refreshListener.onPullUpRefresh();
                            }
                        }
                    }else {
                        scrollTo(0,0);
                        pullUpOffset = 0;
                    }
                }
            }else if ((canChildScrollDown() || !(deltaY> 0)) && Math.abs(deltaY) > 5 ) {
                dispatchToChild(ev);
            }
        }
    }

    /**
     * 添加头部刷新View
     */
    private void initHeader() {
        refreshHeader = new RefreshHeaderView(getContext());
        addView(refreshHeader);
    }

    /**
     * 添加底部加载View
     */
    private void initFooter() {
        loadingFooter = new LoadingFooterView(getContext());
        addView(loadingFooter);
    }

    /**
     * 查找第一个非头部和加载的View为子项
     */
    private void findChildView() {
        if (childView != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!child.equals(refreshHeader) && !child.equals(loadingFooter)) {
                childView = child;
                // Over-scroll is disabled so the content's own edge effect does not appear
                // alongside the header or footer.
                childView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                break;
            }
        }
    }

    /**
     * 测量自定义其他测量
     */
    private void measureChild(View view) {
        if (view == null)
            return;
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        }
        int childHeightSpec;
        int lpHeight = p.height;
        // MATCH_PARENT and WRAP_CONTENT are not positive, so both are measured UNSPECIFIED and the
        // view takes its natural height, while the width is always the exact inner width.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        view.measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                childHeightSpec);
    }

    @SuppressWarnings("unused")
    public boolean canChildScrollUp() {
        if (childView == null) {
            return false;
        }
        boolean result = false;
        if (android.os.Build.VERSION.SDK_INT < 14) {
            if (childView instanceof AbsListView) {
                AbsListView absListView = (AbsListView) childView;
                result = absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView
                        .getChildAt(0).getTop() < absListView.getPaddingTop());
            } else {
                result = ViewCompat.canScrollVertically(childView,-1) || childView.getScrollY() > 0;
            }
        } else {
            result = ViewCompat.canScrollVertically(childView,-1);
        }
        return result;
    }

    /**
     * Returns true when the content is not at its bottom. Before API 14, an empty AbsListView
     * returns false, and so does one whose last item is visible with its bottom within the
     * measured height.
     */
    public boolean canChildScrollDown() {
        if (childView == null) {
            return false;
        }
        boolean result = false;
        if (android.os.Build.VERSION.SDK_INT < 14) {
            if (childView instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) childView;
                if (absListView.getChildCount() > 0) {
                    int lastChildBottom = absListView.getChildAt(
                            absListView.getChildCount() - 1).getBottom();
                    result = !(absListView.getLastVisiblePosition() == absListView
                            .getAdapter().getCount() - 1
                            && lastChildBottom <= absListView.getMeasuredHeight());
                } else {
                    result = false;
                }
            } else {
                result = ViewCompat.canScrollVertically(childView,1) || childView.getScrollY() > 0;
            }
        } else {
            result = ViewCompat.canScrollVertically(childView,1);

        }
        return result;

    }

    /**
     * 派发给子项
     */
    private void dispatchToChild(MotionEvent event) {
        // When the layout intercepts, the framework sends the content a CANCEL, so the first
        // forwarded event is sent as a copy turned into DOWN to start a fresh gesture. That first
        // move is delivered only as the DOWN.
        if (hasDispatchedDown) {
            childView.dispatchTouchEvent(event);
        } else {
            hasDispatchedDown = true;
            MotionEvent down = MotionEvent.obtain(event);
            down.setAction(MotionEvent.ACTION_DOWN);
            childView.dispatchTouchEvent(down);
        }
    }

    /**
     * Keeps scrollY between minus the header height and 0. For a 150 px header at scrollY -140, a
     * dy of -30 would reach -170, so it is cut to -10.
     */
    private void scrollHeader(int dy , int scrollY){
        int height = scrollY + dy;
        if (height < - refreshHeader.getHeight()){
            dy = -refreshHeader.getHeight() - scrollY ;
        }else if (height > 0){
            dy = -scrollY;
        }
        scrollBy(0,dy);
    }

    /**
     * Keeps scrollY between 0 and the footer height, the same way scrollHeader does for the
     * header.
     */
    private void scrollFooter(int dy , int scrollY){
        int height = scrollY + dy;
        if (height > loadingFooter.getHeight()){
            dy = loadingFooter.getHeight() - scrollY;
        }else if (height < 0){
            dy = -scrollY;
        }
        scrollBy(0,dy);
    }


    /**
     * 动画回弹header
     *
     * @param status 目标刷新状态
     */
    private void animateHeaderTo(PullDownRefreshStatus status) {
        // REFRESHING targets minus the header height and PULL_DOWN_REFRESH targets 0; any other
        // status also targets 0. The animation runs for 200 ms and speeds up as it goes.
        int targetY = 0;
        if (status == PullDownRefreshStatus.REFRESHING) {
            targetY = -refreshHeader.getHeight();
        } else if (status == PullDownRefreshStatus.PULL_DOWN_REFRESH) {
            targetY = 0;
        }
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), targetY);
        animator.addUpdateListener(new HeaderUpdateListener(this));
        animator.addListener(new HeaderAnimEndListener(this, status));
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateInterpolator(3));
        animator.start();
    }

    /**
     * 动画回弹footer
     *
     */
    private void animateFooterBack() {
        // When already at 0 no animation would run, so the loading state is reset here directly.
        if (getScrollY() != 0) {
            ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), 0);
            animator.addUpdateListener(new FooterUpdateListener(this));
            animator.addListener(new FooterAnimEndListener(this));
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateInterpolator(3));
            animator.start();
        } else {
            isLoading = false;
            loadingFooter.setLoadStatus(PullUpLoadStatus.PULL_UP_LOAD);
        }
    }

    /**
     * 设置上拉回调
     */
    @SuppressWarnings("unused")
    public void setOnRefreshListener(OnPullUpRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * 设置刷新完成回调
     */
    @SuppressWarnings("unused")
    public void setOnRefreshCompleteListener(OnRefreshCompleteListener listener) {
        refreshCompleteListener = listener;
    }

    public void setMode(int mode){
        // Takes effect from the next move event.
        this.mode = mode;
    }

    /**
     * 刷新完毕
     */
    public void onRefreshComplete() {
        // The header retracts only if it is refreshing and refresh is not locked, and the footer
        // only if a load is running and loading is not locked.
        if (refreshHeader != null) {
            if (refreshHeader.getRefreshStatus() == PullDownRefreshStatus.REFRESHING
                    && !isRefreshLocked) {
                animateHeaderTo(PullDownRefreshStatus.PULL_DOWN_REFRESH);
            }
        }

        if (isLoading && !isLoadLocked) {
            pullUpOffset = 0;
            animateFooterBack();
        }
    }

    public interface OnRefreshCompleteListener {
        /**
         * 刷新完成
         */
        void onRefreshComplete();
    }


}
