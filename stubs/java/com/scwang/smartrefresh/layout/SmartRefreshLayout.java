// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), written from this app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 下拉刷新 / 上拉加载更多布局：包住一个内容子视图（铺满），下拉（内容已在顶部）松手触发刷新，
 * 上拉（内容已在底部）松手触发加载更多，并通知监听器；finishRefresh / finishLoadmore 结束。
 * autoRefresh() / autoLoadmore() 与用户拉动松手的效果相同。
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int[] mPrimaryColors;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadmoreListener mLoadmoreListener;

    private final int mTouchSlop;
    private final float mDensity;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDensity = context.getResources().getDisplayMetrics().density;
        // 默认头部/底部：由全局创建器创建，并带上创建器设置的主题色
        if (sHeaderCreater != null) {
            setRefreshHeader(sHeaderCreater.createRefreshHeader(context, this));
            if (mPrimaryColors != null) {
                mHeader.setPrimaryColors(mPrimaryColors);
            }
        }
        if (sFooterCreater != null) {
            setRefreshFooter(sFooterCreater.createRefreshFooter(context, this));
            if (mPrimaryColors != null) {
                mFooter.setPrimaryColors(mPrimaryColors);
            }
        }
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mHeader != null) {
            mHeader.setPrimaryColors(colors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(colors);
        }
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateState();
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateState();
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    /** 开始刷新（同下拉松手）：显示头部并通知监听器。 */
    public boolean autoRefresh() {
        // Refreshing starts at once, with no delay or animation. The library animates the header
        // open before it notifies the listener.
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        updateState();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
        return true;
    }

    /** 开始加载更多（同上拉松手）：显示底部并通知监听器。 */
    public boolean autoLoadmore() {
        if (!mEnableLoadmore || mRefreshing || mLoading) {
            return false;
        }
        mLoading = true;
        updateState();
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore();
        }
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            updateState();
        }
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        if (mLoading) {
            mLoading = false;
            updateState();
        }
        return this;
    }

    /**
     * The header and footer are only shown or hidden, and the content jumps by their height on the
     * next layout. The library scrolls them in and out with animation.
     */
    private void updateState() {
        if (mHeader != null) {
            mHeader.getView().setVisibility(mRefreshing ? VISIBLE : GONE);
        }
        if (mFooter != null) {
            mFooter.getView().setVisibility(mLoading ? VISIBLE : GONE);
        }
        requestLayout();
        invalidate();
    }

    /** 内容视图：第一个不是头部/底部的子视图。 */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        int width;
        int height;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
            height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            width = getDefaultSize(0, widthMeasureSpec);
            height = getDefaultSize(0, heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
        int barWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int barHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mHeader != null) {
            mHeader.getView().measure(barWidth, barHeight);
        }
        if (mFooter != null) {
            mFooter.getView().measure(barWidth, barHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        int headerHeight = mHeader == null ? 0 : mHeader.getView().getMeasuredHeight();
        int footerHeight = mFooter == null ? 0 : mFooter.getView().getMeasuredHeight();
        // Translate：刷新时内容下移头部高度，加载时上移底部高度
        int offset = mRefreshing ? headerHeight : (mLoading ? -footerHeight : 0);
        View content = getContentView();
        if (content != null) {
            content.layout(0, offset, w, offset + h);
        }
        if (mHeader != null) {
            mHeader.getView().layout(0, offset - headerHeight, w, offset);
        }
        if (mFooter != null) {
            mFooter.getView().layout(0, h + offset, w, h + offset + footerHeight);
        }
    }

    private boolean canPull(float dy) {
        if (mRefreshing || mLoading) {
            return false;
        }
        View content = getContentView();
        if (dy > 0) {
            return mEnableRefresh && (content == null || !content.canScrollVertically(-1));
        }
        return dy < 0 && mEnableLoadmore && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && Math.abs(dy) > mTouchSlop && canPull(dy)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnableRefresh && !mEnableLoadmore) {
            return super.onTouchEvent(ev);
        }
        View content = getContentView();
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // 拉动时内容跟随手指（阻尼一半）
                if (content != null) {
                    // Only the content follows the finger here, and the header or footer stays
                    // hidden until release. The library reveals them step by step as the user
                    // pulls.
                    content.setTranslationY(canPull(dy) ? dy / 2 : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                mDragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A fixed 60 dp of finger travel starts the refresh or load. The library
                    // instead compares the pull with the height of the header or footer.
                    float threshold = 60 * mDensity;
                    if (dy > threshold) {
                        autoRefresh();
                    } else if (dy < -threshold) {
                        autoLoadmore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
