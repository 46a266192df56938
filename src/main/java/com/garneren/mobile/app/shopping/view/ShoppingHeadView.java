/*
 * Inflates a header holding a banner ViewPager (vp) and a category ViewPager (vp2), each with a
 * row of ArrowIconView indicators whose selected state follows the current page. setBanner and
 * setGoodsClass install adapters and, when a list has more than one page, indicators and page
 * listeners. Both listeners write the shared isDragging flag and forward it to a
 * ViewPagerDraggingListener. bannnerHandler moves the banner to the page given in a message's
 * arg1.
 */
package com.garneren.mobile.app.shopping.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selredex.lcommon.utils.LogUtil;
import com.garneren.mobile.R;
import com.garneren.mobile.app.shopping.adapter.BannerPagerAdapter;
import com.garneren.mobile.app.shopping.adapter.ClassPagerAdapter;
import com.garneren.mobile.app.shopping.adapter.GoodsClassAdapter;
import com.garneren.mobile.app.shopping.bean.BannerBean;
import com.garneren.mobile.app.shopping.bean.GoodsClassBean;
import com.garneren.mobile.app.shopping.bean.ShoppingBean;
import com.garneren.mobile.view.ArrowIconView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ShoppingHeadView extends LinearLayout {
    private FragmentManager fragmentManager;
    private Context mContext;
    public ViewPager vp;
    public ViewPager vp2;
    private LinearLayout ll_arrow_box;
    private LinearLayout ll_arrow_box_class;
    private BannerPagerAdapter bannerPagerAdapter;
    private ClassPagerAdapter classPagerAdapter;
    private List<ArrowIconView> arrowViews;
    private ViewPager.OnPageChangeListener bannerListener;
    private List<ArrowIconView> iconViews;
    private GoodsClassAdapter classAdapter;
    private RelativeLayout rl_class_box;
    private boolean mHaveClass = true;//是否有产品分类
    private int curPostion = 0;
    private int curPostion2 = 0;
    private static final int UPTATE_VIEWPAGER = 110;
    private java.util.Timer timer;
    /**
     * For UPTATE_VIEWPAGER, a nonzero arg1 scrolls the banner to that page with animation, while 0
     * jumps to the first page without animation.
     */
    private Handler bannnerHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case UPTATE_VIEWPAGER:
                    if (msg.arg1 != 0) {
                        vp.setCurrentItem(msg.arg1);
                    } else {
                        vp.setCurrentItem(msg.arg1, false);
                    }
                    break;
            }
        }

    };

    public boolean isStar = true;
    private ViewPagerDraggingListener draggingListener;
    private boolean isDragging = false;

    /**
     * Only this constructor sets fragmentManager and mHaveClass; the XML constructors leave
     * mHaveClass true.
     */
    public ShoppingHeadView(Context context, FragmentManager fragmentManager, boolean mHaveClass) {
        super(context);
        mContext = context;
        this.fragmentManager = fragmentManager;
        this.mHaveClass = mHaveClass;
        initView();
    }

    public ShoppingHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ShoppingHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public ShoppingHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflates with attachToRoot true, so the layout's children become children of this
        // LinearLayout and the lookups below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_shopping_headview, this, true);
        vp = (ViewPager) findViewById(R.id.vp);
        vp2 = (ViewPager) findViewById(R.id.vp2);
        ll_arrow_box = (LinearLayout) findViewById(R.id.ll_arrow_box);
        ll_arrow_box_class = (LinearLayout) findViewById(R.id.ll_arrow_box_class);
        rl_class_box = (RelativeLayout) findViewById(R.id.rl_class_box);
    }

    public void bindData(List<ShoppingBean> datas) {

    }

    public void setBanner(List<BannerBean> list) {
        ll_arrow_box.removeAllViews();
        if (bannerListener != null) {
            vp.removeOnPageChangeListener(bannerListener);
        }
        bannerPagerAdapter = new BannerPagerAdapter(mContext, list);
        vp.setAdapter(bannerPagerAdapter);
        // A single banner gets no indicators and no listener. Each call replaces the previous
        // indicators and listener.
        if (list.size() > 1) {
            // Keeps the position saved from a previous list when it still fits; for example,
            // position 4 with a new list of 3 falls back to 0.
            if (curPostion >= list.size()) {
                curPostion = 0;
            }
            // Indicators are built and the saved page restored before the listener is added, so
            // initPagerArrow selects the indicator itself rather than waiting for onPageSelected.
            initPagerArrow(list.size());
            bannerListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // 页码无限循环，取余得到指示器下标
                    curPostion = i % arrowViews.size();
                    // For example, with 3 banners, page 7 selects indicator 1.
                    selectPagerArrow(curPostion);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    // SETTLING counts as dragging, so the flag stays true until the pager is fully
                    // at rest; the listener hears every state change, repeats included.
                    switch (i) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            isDragging = false;
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            isDragging = true;
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:
                            isDragging = true;
                            break;
                    }
                    if (draggingListener != null) {
                        draggingListener.isDragging(isDragging);
                    }
                }
            };
            vp.addOnPageChangeListener(bannerListener);
        }

    }

    public void setGoodsClass(List<List<GoodsClassBean>> list) {
        // When mHaveClass is false, the category box is hidden and no adapter is set.
        if (mHaveClass) {
            rl_class_box.setVisibility(VISIBLE);
            classPagerAdapter = new ClassPagerAdapter(fragmentManager, list);
            vp2.setAdapter(classPagerAdapter);
            // As with the banner, a single page gets no listener and no indicators; here page i
            // selects indicator i directly, without the modulo used for banners.
            if (list.size() > 1) {
                vp2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        selectClassArrow(i);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                        LogUtil.showLog("TAG", "onPageScrollStateChanged-->" + i);
                        // Writes the same isDragging field as the banner listener, so the field
                        // holds the last state reported by either pager.
                        switch (i) {
                            case ViewPager.SCROLL_STATE_IDLE:
                                isDragging = false;
                                break;
                            case ViewPager.SCROLL_STATE_DRAGGING:
                                isDragging = true;
                                break;
                            case ViewPager.SCROLL_STATE_SETTLING:
                                isDragging = true;
                                break;
                        }
                        if (draggingListener != null) {
                            draggingListener.isDragging(isDragging);
                        }
                    }
                });
                // Built after the listener is added; initClassArrow restores curPostion2 and
                // selects its indicator itself.
                initClassArrow(list.size());
            }
        } else {
            rl_class_box.setVisibility(GONE);
        }
    }

    private void initEvent() {

    }

    private void initPagerArrow(int num) {
        // Replaces the indicator list; setBanner has already emptied ll_arrow_box, so the list and
        // the layout hold the same num views.
        arrowViews = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            ArrowIconView arrow = new ArrowIconView(mContext, R.mipmap.qipao_sy_nor, R.mipmap.qipao_sy_cli);
            arrowViews.add(arrow);
            ll_arrow_box.addView(arrow);
        }

        vp.setCurrentItem(curPostion);
        selectPagerArrow(curPostion);
    }

    private void selectPagerArrow(int i) {
        // Deselects every indicator and then selects one, so exactly one is selected; i must be
        // between 0 and size - 1.
        for (int j = 0; j < arrowViews.size(); j++) {
            arrowViews.get(j).setSelected(false);
        }
        arrowViews.get(i).setSelected(true);
    }

    private void initClassArrow(int num) {
        iconViews = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            ArrowIconView arrow = new ArrowIconView(mContext, R.mipmap.qipao_sc_nor, R.mipmap.qipao_sc_cli);
            iconViews.add(arrow);
            ll_arrow_box_class.addView(arrow);
        }

        vp2.setCurrentItem(curPostion2);
        selectClassArrow(curPostion2);
    }

    private void selectClassArrow(int i) {
        // i comes straight from vp2's page index, so it must be below the number of indicators.
        for (int j = 0; j < iconViews.size(); j++) {
            iconViews.get(j).setSelected(false);
        }
        iconViews.get(i).setSelected(true);
    }

    public void startPager(boolean star) {
        isStar = star;

    }

    /**
     * Called with true while either pager is being dragged or is settling, and with false when it
     * comes to rest.
     */
    public interface ViewPagerDraggingListener {
        void isDragging(boolean isDragging);
    }

    /**
     * Both pager listeners read this field at each state change and skip it when it is null, so it
     * can be set or replaced at any time.
     */
    public void setDraggingListener(ViewPagerDraggingListener draggingListener) {
        this.draggingListener = draggingListener;
    }
}
