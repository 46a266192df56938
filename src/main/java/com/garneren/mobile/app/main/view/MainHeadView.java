/*
 * Header for the main screen with two auto-rotating pagers, one for banners and one for
 * activities, plus four business buttons and a card for the latest order. Each pager is fed by
 * setBanner or setActiveBanner. These swap in a new adapter, rebuild the dot indicators,
 * re-register a page listener that keeps the stored index and the dots in step, and start a
 * runnable on mHandler that advances one page every 3000 ms. Both runnables share mHandler and the
 * isDragging flag, and onAttachedToWindow and onDetachedFromWindow restart and stop them. Button
 * taps go to an onBusinessClick callback unless a set...Click method replaces that button's
 * listener.
 */
package com.garneren.mobile.app.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.main.adapter.ActivePagerAdapter;
import com.garneren.mobile.app.main.bean.CurOrderBean;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.message.bean.ActiveBean;
import com.garneren.mobile.app.orders.washOrder.activity.OrderDetialActivity;
import com.garneren.mobile.app.orders.washOrder.view.OrderState1;
import com.garneren.mobile.app.shopping.adapter.BannerPagerAdapter;
import com.garneren.mobile.app.shopping.bean.BannerBean;
import com.garneren.mobile.app.shopping.view.ShoppingHeadView;
import com.garneren.mobile.app.user.bean.Carbean;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.view.ArrowIconView;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:首页HeadView
 */

public class MainHeadView extends RelativeLayout {

    /**
     * Rebuilt on each setBanner call from the list passed in.
     */
    private BannerPagerAdapter bannerPagerAdapter;
    private ViewPager vp;
    private LinearLayout ll_arrow_box;
    /**
     * One indicator per banner item, filled only when the list has more than one item;
     * selectPagerArrow indexes into it.
     */
    private List<ArrowIconView> arrowViews;
    private Context mContext;
    private TextView btn_car_wash;
    private TextView btn_active;
    private TextView btn_luck;
    private TextView btn_beauty;
    private ImageView iv_quxiao;
    private RelativeLayout ll_neworder;
    private TextView tv_order_id;
    private TextView tv_order_date;
    private OrderState1 v_orderstate;
    /**
     * Set only by the two-argument constructor; the other constructors leave it null.
     */
    private FragmentManager fragmentManager;
    /**
     * Last selected banner index, kept within the current list's range so that a new list can
     * reopen on the same slot.
     */
    private int curPostion = 0;
    /**
     * Self-rescheduling auto-advance task for the banner pager, replaced on every setBanner call.
     */
    private Runnable mRunnable;
    /**
     * Written by both pagers' listeners, so it reflects whichever pager last changed scroll state.
     */
    private boolean isDragging = false;
    private ShoppingHeadView.ViewPagerDraggingListener draggingListener;
    private ViewPager vp_active;
    private ActivePagerAdapter activePagerAdapter;
    private LinearLayout ll_activearrow_box;
    private List<ArrowIconView> ArrowActiveViews;
    /**
     * Same role as curPostion, for the activity pager.
     */
    private int curActivePostion = 0;
    /**
     * Auto-advance task for the activity pager, posted on the same mHandler as mRunnable.
     */
    private Runnable mRunnable2;
    private LinearLayout ll_business_box;
    /**
     * Receives taps from the four buttons through the default listeners set in initView; while it
     * is null those taps do nothing.
     */
    private onBusinessClick onBusinessClick;


    /**
     * The only constructor that stores a FragmentManager; every constructor inflates the layout
     * through initView.
     */
    public MainHeadView(Context context, FragmentManager fragmentManager) {
        super(context);
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        initView();
    }

    public MainHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public MainHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    public MainHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_headview, this, true);
        vp = (ViewPager) findViewById(R.id.vp);
        ll_arrow_box = (LinearLayout) findViewById(R.id.ll_arrow_box);
        ll_business_box = (LinearLayout) findViewById(R.id.ll_business_box);
        btn_car_wash = (TextView) findViewById(R.id.btn_car_wash);
        btn_active = (TextView) findViewById(R.id.btn_active);
        btn_luck = (TextView) findViewById(R.id.btn_luck);
        btn_beauty = (TextView) findViewById(R.id.btn_beauty);
        iv_quxiao = (ImageView) findViewById(R.id.iv_quxiao);
        ll_neworder = (RelativeLayout) findViewById(R.id.ll_neworder);
        tv_order_id = (TextView) findViewById(R.id.tv_order_id);
        tv_order_date = (TextView) findViewById(R.id.tv_order_date);
        v_orderstate = (OrderState1) findViewById(R.id.v_orderstate);
        vp_active = (ViewPager) findViewById(R.id.vp_active);
        ll_activearrow_box = (LinearLayout) findViewById(R.id.ll_activearrow_box);


        // These default listeners forward to onBusinessClick; setCarwashClick, setBeautyClick,
        // setActiveClick and setLuckClick replace them.
        btn_car_wash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBusinessClick != null)
                    onBusinessClick.onCarWash();
            }
        });

        btn_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBusinessClick != null)
                    onBusinessClick.onActive();
            }
        });

        btn_luck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBusinessClick != null)
                    onBusinessClick.onLuck();
            }
        });

        btn_beauty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBusinessClick != null)
                    onBusinessClick.onBeauty();
            }
        });

    }

    /**
     * 绑定首页轮播图
     */

    public void setBanner(final List<BannerBean> list) {

        // Stops the previous auto-advance task before mRunnable is reassigned; once the reference
        // is overwritten the old task could no longer be removed and would keep rescheduling
        // itself beside the new one.
        mHandler.removeCallbacks(mRunnable);


        bannerPagerAdapter = new BannerPagerAdapter(mContext, list);
        vp.setAdapter(bannerPagerAdapter);
        // 换了列表：旧列表的监听去掉，位置落在新列表内
        vp.clearOnPageChangeListeners();
        // Keeps the old index if it fits the new list, e.g. index 4 with a 3-item list becomes 1;
        // an empty list gives 4 % 1 = 0.
        curPostion = curPostion % Math.max(1, list.size());

        // Indicators are cleared for every list, so a list of 0 or 1 items shows no dots.
        ll_arrow_box.removeAllViews();
        if (list.size() > 1) {
            // 初始化指示器
            initPagerArrow(list.size());
            // 轮播图滑动监听事件
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Maps the pager position into the list range before it is stored and used to
                    // index the dots.
                    int i = position % list.size();
                    curPostion = i;
                    selectPagerArrow(i);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // 0, 1 and 2 are ViewPager's idle, dragging and settling states; any state
                    // other than idle counts as dragging.
                    switch (state) {
                        case 0:
                            isDragging = false;
                            break;
                        case 1:
                            isDragging = true;
                            break;
                        case 2:
                            isDragging = true;
                            break;
                    }
                    if (draggingListener != null) {
                        draggingListener.isDragging(isDragging);
                    }
                }
            });
        }

        // Wraps from the adapter's last page back to 0, e.g. with 3 pages 0→1→2→0, then reposts
        // itself, so a single post keeps it running until it is removed.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                int currentPosition = vp.getCurrentItem();
                if (currentPosition == vp.getAdapter().getCount() - 1) {
                    vp.setCurrentItem(0);
                } else {
                    vp.setCurrentItem(currentPosition + 1);
                }
                mHandler.postDelayed(this, 3000);
            }
        };
        // Only multi-item lists rotate; for a single item the runnable is still assigned but not
        // posted.
        if (list.size() > 1) {
            mHandler.postDelayed(mRunnable, 3000); // 每3秒钟切换一张图片
        }
    }

    /**
     * Created when the view is constructed, so posted runnables run on that thread's looper.
     */
    public Handler mHandler = new Handler(); // 循环切换图片

    /**
     * 初始化指示器
     */
    private void initPagerArrow(int count) {
        // Recreated on each call so that indicators from an earlier list cannot be selected.
        arrowViews = new ArrayList<>();
        ll_arrow_box.removeAllViews();
        for (int i = 0; i < count; i++) {
            ArrowIconView arrowIconView = new ArrowIconView(mContext, R.mipmap.qipao_gj_nor, R.mipmap.qipao_gj_cli);
            arrowViews.add(arrowIconView);
            ll_arrow_box.addView(arrowIconView);
        }
        // Restores the kept index on the new adapter and highlights the matching dot.
        vp.setCurrentItem(curPostion);
        selectPagerArrow(curPostion);
    }

    /**
     * Clears every dot, then selects one; position must be a valid index into arrowViews.
     */
    private void selectPagerArrow(int position) {
        for (int i = 0; i < arrowViews.size(); i++) {
            arrowViews.get(i).setSelected(false);
        }
        arrowViews.get(position).setSelected(true);
    }

    /**
     * 洗车
     */
    public void setCarwashClick(View.OnClickListener click) {
        // Reads the cached village and car at call time. The listener is installed only when both
        // are present; otherwise a toast asks for the missing one and the existing listener stays.
        VillageBean curVillage = (VillageBean) CacheConfig.getInst().getCurVillage();
        Carbean carBean = (Carbean) CacheConfig.getInst().getCarBean();
        if (curVillage == null) {
            ToastUtils.show(mContext, "请先选择小区", Toast.LENGTH_LONG);
        } else if (carBean == null) {
            ToastUtils.show(mContext, "请先选择车辆", Toast.LENGTH_LONG);
        } else {
            if (btn_car_wash != null)
                btn_car_wash.setOnClickListener(click);
        }
    }

    /**
     * 保养
     */
    public void setBeautyClick(View.OnClickListener click) {
        // Same village-and-car check as setCarwashClick, applied to the beauty button.
        VillageBean curVillage = (VillageBean) CacheConfig.getInst().getCurVillage();
        Carbean carBean = (Carbean) CacheConfig.getInst().getCarBean();
        if (curVillage == null) {
            ToastUtils.show(mContext, "请先选择小区", Toast.LENGTH_LONG);
        } else if (carBean == null) {
            ToastUtils.show(mContext, "请先选择车辆", Toast.LENGTH_LONG);
        } else {
            if (btn_beauty != null)
                btn_beauty.setOnClickListener(click);
        }
    }

    /**
     * 活动
     */
    public void setActiveClick(View.OnClickListener click) {
        if (btn_active != null) {
            btn_active.setOnClickListener(click);
        }
    }

    /**
     * 锦鲤
     */
    public void setLuckClick(View.OnClickListener click) {
        if (btn_luck != null)
            btn_luck.setOnClickListener(click);
    }


    //设置当前最新订单
    public void setNewOrder(final CurOrderBean bean) {
        // A null order hides the card. Otherwise the card shows the order's fields, the cancel
        // marker (visible when getIscancel() is 1) and the state view.
        if (bean != null) {
            ll_neworder.setVisibility(VISIBLE);
            tv_order_id.setText(bean.getOrdersn());
            tv_order_date.setText(bean.getCd());
            if (bean.getIscancel() == 1) {
                iv_quxiao.setVisibility(VISIBLE);
            } else {
                iv_quxiao.setVisibility(GONE);
            }
            v_orderstate.setState(bean);
            // Before opening the detail screen, the order id is both saved in CacheConfig and
            // passed as the "id" extra.
            ll_neworder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderDetialActivity.class);
                    CacheConfig.getInst().saveOrderId(bean.getId());
                    intent.putExtra("id", bean.getId());
                    mContext.startActivity(intent);
                }
            });
        } else {
            ll_neworder.setVisibility(GONE);
        }
    }


    public void setActiveBanner(final List<ActiveBean> list) {

        // Follows setBanner step by step for the activity pager; a null list leaves the index at
        // 0, shows no dots and does not post the runnable.
        mHandler.removeCallbacks(mRunnable2);
        activePagerAdapter = new ActivePagerAdapter(mContext, list);
        vp_active.setAdapter(activePagerAdapter);
        vp_active.clearOnPageChangeListeners();
        curActivePostion = list == null ? 0 : curActivePostion % Math.max(1, list.size());
        ll_activearrow_box.removeAllViews();

        if (list!=null&&list.size() > 1) {
            // 初始化指示器
            initActiveArrow(list.size());

            // 轮播图滑动监听事件
            vp_active.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Maps position into the list range for curActivePostion and the dots.
                    int i = position % list.size();
                    curActivePostion = i;
                    selectActiveArrow(i);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Writes the same isDragging field and listener as the banner pager, with 0 as
                    // idle and 1 or 2 as dragging.
                    switch (state) {
                        case 0:
                            isDragging = false;
                            break;
                        case 1:
                            isDragging = true;
                            break;
                        case 2:
                            isDragging = true;
                            break;
                    }
                    if (draggingListener != null) {
                        draggingListener.isDragging(isDragging);
                    }
                }
            });
        }

        // Same wrap-and-repost loop as mRunnable, driving vp_active every 3000 ms.
        mRunnable2 = new Runnable() {
            @Override
            public void run() {
                int currentPosition = vp_active.getCurrentItem();
                if (currentPosition == vp_active.getAdapter().getCount() - 1) {
                    vp_active.setCurrentItem(0);
                } else {
                    vp_active.setCurrentItem(currentPosition + 1);
                }
                mHandler.postDelayed(this, 3000);
            }
        };
        if (list != null && list.size() > 1) {
            mHandler.postDelayed(mRunnable2, 3000); // 每3秒钟切换一张图片
        }
    }

    /**
     * Builds one dot per item after clearing the old ones, then restores curActivePostion on the
     * pager and the dots.
     */
    public void initActiveArrow(int count) {
        ArrowActiveViews = new ArrayList<>();
        ll_activearrow_box.removeAllViews();
        for (int i = 0; i < count; i++) {
            ArrowIconView arrowIconView = new ArrowIconView(mContext, R.mipmap.qipao_sy_nor, R.mipmap.qipao_sy_cli);
            ArrowActiveViews.add(arrowIconView);
            ll_activearrow_box.addView(arrowIconView);
        }
        vp_active.setCurrentItem(curActivePostion);
        selectActiveArrow(curActivePostion);
    }

    /**
     * position must be a valid index into ArrowActiveViews.
     */
    public void selectActiveArrow(int position) {
        for (int i = 0; i < ArrowActiveViews.size(); i++) {
            ArrowActiveViews.get(i).setSelected(false);
        }
        ArrowActiveViews.get(position).setSelected(true);
    }


    /**
     * Callbacks for the four business buttons, invoked by the default listeners from initView.
     */
    public interface onBusinessClick {
        void onCarWash();

        void onActive();

        void onLuck();

        void onBeauty();
    }


    public void setOnBusinessClick(MainHeadView.onBusinessClick onBusinessClick) {
        this.onBusinessClick = onBusinessClick;
    }


    public interface ViewPagerDraggingListener {
        void isDragging(boolean isDragging);
    }


    /**
     * Takes ShoppingHeadView's listener type; it is told the drag state whenever either pager's
     * scroll state changes.
     */
    public void setDraggingListener(ShoppingHeadView.ViewPagerDraggingListener draggingListener) {
        this.draggingListener = draggingListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a repeated attach from posting a task twice; each pager restarts
        // only if it has more than one dot, that is, more than one item.
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacks(mRunnable2);
        if (mRunnable != null && ll_arrow_box.getChildCount() > 1) {
            mHandler.postDelayed(mRunnable, 3000);
        }
        if (mRunnable2 != null && ll_activearrow_box.getChildCount() > 1) {
            mHandler.postDelayed(mRunnable2, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes both tasks so nothing advances the pagers or keeps reposting while the view is
        // detached.
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacks(mRunnable2);
        super.onDetachedFromWindow();
    }
}
