/*
 * Header for the community screen that combines an auto-scrolling banner pager, page-indicator
 * icons and a tab row of article classes. setBanner rebuilds the banner. It first removes the
 * previous timer, page listener and icons, then installs a new adapter. For more than one item it
 * also adds icons and a listener that keeps curPostion, the selected icon and the dragging flag in
 * step with the pager. One Handler runnable advances the page every 3000 ms; attaching to and
 * detaching from the window restarts and stops it. setArticleClass rebuilds the tabs and reports
 * user selections through TabSelectListener.
 */
package com.garneren.mobile.app.community.view;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garneren.mobile.R;
import com.garneren.mobile.app.community.bean.ArticleClassBean;
import com.garneren.mobile.app.shopping.adapter.BannerPagerAdapter;
import com.garneren.mobile.app.shopping.bean.BannerBean;
import com.garneren.mobile.app.shopping.view.ShoppingHeadView;
import com.garneren.mobile.view.ArrowIconView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CommunityHeadView extends RelativeLayout {
    private Context mContext;
    private ChildViewPager vp;
    private LinearLayout ll_arrow_box;
    private List<ArrowIconView> arrowViews;
    /**
     * Last selected banner index within the list; kept across setBanner calls and reset to 0 when
     * it no longer fits the new list.
     */
    private int curPostion = 0;
    private FragmentManager fragmentManager;
    private BannerPagerAdapter bannerPagerAdapter;
    private ShoppingHeadView.ViewPagerDraggingListener draggingListener;
    /**
     * True while the pager is dragging or settling, false once it is idle; forwarded to
     * draggingListener on each scroll state change.
     */
    private boolean isDragging = false;
    private TabLayout tab_in;
    private TabSelectListener tabSelectListener;
    /**
     * Timer callbacks run on the thread that created this view, since a Handler built with no
     * arguments binds to that thread's Looper.
     */
    private final Handler mHandler = new Handler();
    /**
     * The single pending auto-scroll task, kept so it can be removed before a new one is posted
     * and on detach.
     */
    private Runnable bannerRunnable;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public CommunityHeadView(Context context, FragmentManager fragmentManager) {
        super(context);
        mContext = context;
        this.fragmentManager = fragmentManager;
        initView();
    }

    public CommunityHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CommunityHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_community_headview, this, true);
        vp = findViewById(R.id.vp);
        ll_arrow_box = findViewById(R.id.ll_arrow_box);
        tab_in = findViewById(R.id.tab_in);
    }

    public void setBanner(FragmentManager fragmentManager, final List<BannerBean> list) {
        this.fragmentManager = fragmentManager;
        // Removing the old timer, listener and icons first keeps repeated calls from stacking
        // runnables or rows of icons.
        if (bannerRunnable != null) {
            mHandler.removeCallbacks(bannerRunnable);
        }
        if (pageChangeListener != null) {
            vp.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
        }
        if (arrowViews != null) {
            for (ArrowIconView arrowView : arrowViews) {
                ll_arrow_box.removeView(arrowView);
            }
            arrowViews.clear();
        }
        bannerPagerAdapter = new BannerPagerAdapter(mContext, list);
        vp.setAdapter(bannerPagerAdapter);

        // A single banner gets no icons or page listener, but the auto-scroll timer below is still
        // posted.
        if (list.size() > 1) {
            // Example: curPostion 4 with a new list of 3 items resets to 0; with 5 items it stays
            // 4.
            if (curPostion >= list.size()) {
                curPostion = 0;
            }
            initPagerArrow(list.size());
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    int realPosition = 0;
                    // Maps the pager position into the list range, e.g. position 7 with 3 items
                    // gives 7 % 3 = 1, so the index stays valid for arrowViews.
                    realPosition = position % list.size();
                    curPostion = realPosition;
                    selectPagerArrow(realPosition);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            isDragging = false;
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            isDragging = true;
                            break;
                        // Settling counts as dragging, so the listener sees false only once the
                        // pager is idle again.
                        case ViewPager.SCROLL_STATE_SETTLING:
                            isDragging = true;
                            break;
                    }
                    if (draggingListener != null)
                        draggingListener.isDragging(isDragging);
                }
            };
            vp.addOnPageChangeListener(pageChangeListener);
        }
        bannerRunnable = new Runnable() {
            @Override
            public void run() {
                // Wraps around: on the last adapter item it jumps to 0, otherwise it moves one
                // page on; with a count of 3, item 2 goes to 0 and item 1 goes to 2.
                int currentPosition = vp.getCurrentItem();
                if (currentPosition == vp.getAdapter().getCount() - 1) {
                    vp.setCurrentItem(0);
                } else
                    vp.setCurrentItem(currentPosition + 1);
                // Reposts itself, so the cycle continues until removeCallbacks is called.
                mHandler.postDelayed(this, 3000);
            }
        };
        mHandler.postDelayed(bannerRunnable, 3000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting leaves exactly one pending copy when the view is attached again.
        if (bannerRunnable != null) {
            mHandler.removeCallbacks(bannerRunnable);
            mHandler.postDelayed(bannerRunnable, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the timer here keeps it from changing pages while the view is off the window.
        if (bannerRunnable != null) {
            mHandler.removeCallbacks(bannerRunnable);
        }
        super.onDetachedFromWindow();
    }

    /***
     * 初始化轮播小箭头的个数
     */
    private void initPagerArrow(int size) {
        // Replaces the list reference; setBanner has already removed the old icons from
        // ll_arrow_box.
        arrowViews = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ArrowIconView arrowIconView = new ArrowIconView(mContext, R.mipmap.qipao_gj_nor, R.mipmap.qipao_gj_cli);
            arrowViews.add(arrowIconView);
            ll_arrow_box.addView(arrowIconView);
        }
        // Restores the page kept in curPostion and highlights its icon.
        vp.setCurrentItem(curPostion);
        selectPagerArrow(curPostion);
    }

    /***
     * 刷新小箭头状态
     */
    private void selectPagerArrow(int curIndex) {
        // Clears every icon and then selects one. curIndex must be below the icon count, which the
        // modulo in onPageSelected ensures.
        for (int i = 0; i < arrowViews.size(); i++) {
            arrowViews.get(i).setSelected(false);
        }
        arrowViews.get(curIndex).setSelected(true);
    }

    public void setArticleClass(List<ArticleClassBean> articleClassBeans) {
        // Listeners are cleared before the tabs are removed, and tab 0 is selected before the new
        // listener is added, so rebuilding never reports a selection to tabSelectListener.
        tab_in.clearOnTabSelectedListeners();
        tab_in.removeAllTabs();
        for (ArticleClassBean bean : articleClassBeans) {
            TabLayout.Tab tab = tab_in.newTab().setText(bean.getName());
            // The class id is stored as the tab's tag for whoever handles the selection.
            tab.setTag(bean.getId());
            tab_in.addTab(tab);
        }
        tab_in.getTabAt(0).select();
        tab_in.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabSelectListener!=null){
                    tabSelectListener.onSelect(tab);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //优化测量
        tab_in.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout through post and reads TabLayout's private mTabStrip and each
                // tab view's private mTextView by reflection. If a field is missing, the exception
                // is caught and printed, and no further tabs are resized.
                try {
                    //反射
                    Field mTabStripField = tab_in.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);//打开私有属性访问权
                    //TabLayout中的TabStrip
                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tab_in);//拿到tabStrip
                    // This value is used directly as pixels: each tab gets a 50 px margin on each
                    // side, and 50 px is the fallback width.
                    int dp10 = 50;
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //tabView内部的TextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //宽度测量
                        int width = 0;
                        width = mTextView.getMeasuredWidth();
                        // When the text has not been measured yet, a measure pass runs, but the
                        // width still falls back to dp10.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = dp10;
                        }
                        //设置宽度
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab is sized to its text: text 120 px wide gives a 120 px tab with
                        // 50 px margins, taking 220 px of the strip.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            }
        });
    }

    public void setDraggingListener(ShoppingHeadView.ViewPagerDraggingListener draggingListener) {
        this.draggingListener = draggingListener;
    }

    public void setInterceptTouch(boolean parent) {
        vp.setInterceptTouch(parent);
    }

    public interface TabSelectListener {
        void onSelect(TabLayout.Tab tab);
    }

    public void setTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    public void setSelectTab(TabLayout.Tab tab) {
        if (tab_in==null)
            return;
        // Matches by position only, so tab can come from another TabLayout whose tabs are in the
        // same order. A tab that is already selected is left alone, so no reselect callback fires.
        if (!tab_in.getTabAt(tab.getPosition()).isSelected()){
            tab_in.getTabAt(tab.getPosition()).select();
        }
    }
    public interface ViewPagerDraggingListener {
        void isDragging(boolean dragging);
    }
}
