/*
 * Header view with a banner pager, one indicator per banner and five buttons. Button taps become
 * codes 0 to 4 and go to the OnbtnClickListener set by the owner. The listener is looked up at tap
 * time, so it can be set after construction. setBanner rebuilds the pager for each new list: it
 * clears the old indicators and page listener and installs a new BannerPagerAdapter. With at least
 * two banners, it also wires page changes to the indicators and to the dragging listener.
 * curPostion carries the selected index from one list to the next.
 */
package com.garneren.mobile.app.housekeeper.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selredex.lcommon.utils.LogUtil;
import com.garneren.mobile.R;
import com.garneren.mobile.app.shopping.adapter.BannerPagerAdapter;
import com.garneren.mobile.app.shopping.bean.BannerBean;
import com.garneren.mobile.app.shopping.view.ShoppingHeadView;
import com.garneren.mobile.view.ArrowIconView;

import java.util.ArrayList;
import java.util.List;

public class KeeperHeadView extends RelativeLayout{

    private ViewPager vp;

    private List<ArrowIconView> arrowViews;

    private TextView btn_callkeeper;
    private TextView tv_more;

    private TextView btn_callcus;
    private TextView btn_search;
    private TextView btn_checkcar;

    private LinearLayout ll_arrow_box;

    private Context mContext;

    private BannerPagerAdapter bannerPagerAdapter;

    /**
     * Index of the selected banner, kept within 0..size-1 by the modulo in onPageSelected and
     * initPagerArrow, and kept across setBanner calls.
     */
    private int curPostion = 0;

    private ShoppingHeadView.ViewPagerDraggingListener draggingListener;
    private boolean isDragging = false;
    private Runnable mRunnable;

    public OnbtnClickListener onbtnClickListener;
    /**
     * Bound to the Looper of the thread that creates this view, so mRunnable runs on that thread.
     */
    Handler mHandler = new Handler();    //计时器

    /**
     * Only the FragmentManager constructor sets this; the other constructors leave it null.
     */
    private FragmentManager fragmentManager;

    public KeeperHeadView(Context context, FragmentManager manager) {
        super(context);
        mContext = context;
        fragmentManager = manager;
        initView();
    }

    public KeeperHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public KeeperHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public KeeperHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_keeper_headview, this, true);
        vp = (ViewPager)findViewById(R.id.vp);
        ll_arrow_box = (LinearLayout)findViewById(R.id.ll_arrow_box);

        btn_callkeeper = (TextView)findViewById(R.id.btn_callkeeper);
        tv_more = (TextView)findViewById(R.id.tv_more);

        btn_callcus = (TextView)findViewById(R.id.btn_callcus);
        btn_search = (TextView)findViewById(R.id.btn_search);
        btn_checkcar = (TextView)findViewById(R.id.btn_checkcar);

        initEvent();
    }

    /**
     * Codes are btn_callkeeper 0, btn_callcus 1, btn_search 2, btn_checkcar 3 and tv_more 4.
     */
    private void initEvent(){

        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onbtnClickListener!=null) {

                    onbtnClickListener.onClick(4);

                }
            }
        });

        btn_callkeeper.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View view) {
                if(onbtnClickListener!=null) {

                    onbtnClickListener.onClick(0);

                }
            }
        });

        btn_callcus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onbtnClickListener!=null) {

                    onbtnClickListener.onClick(1);

                }
            }
        });

        btn_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onbtnClickListener!=null) {

                    onbtnClickListener.onClick(2);

                }
            }
        });

        btn_checkcar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onbtnClickListener!=null) {

                    onbtnClickListener.onClick(3);

                }
            }
        });
    }

    /**
     * Expects a non-null list, because list.size() is read first. With zero or one banner no
     * indicators or page listener are added, so selectPagerArrow is not reached for such lists.
     */
    public void setBanner(final List<BannerBean> list){

        LogUtil.showLog("TAG", "setBanner-->"+list.size());
        // Cancels a pending post of the previous runnable before mRunnable is replaced, so the old
        // loop cannot keep advancing the new adapter.
        mHandler.removeCallbacks(mRunnable);
        // Drops the listener from the previous list, which captured that list's size, so its
        // modulo cannot pick an indicator past the new list's end.
        vp.clearOnPageChangeListeners();
        ll_arrow_box.removeAllViews();
        bannerPagerAdapter = new BannerPagerAdapter(mContext, list);
        vp.setAdapter(bannerPagerAdapter);

        if(list.size() > 1){

            initPagerArrow(list.size());
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Pager positions can exceed the list length; with 3 banners, position 7 gives
                    // 7 % 3 = 1.
                    curPostion = position%list.size();
                    LogUtil.showLog("TAG", "setBanner-->position:"+curPostion);
                    selectPagerArrow(curPostion);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                    // ViewPager uses 0 for idle, 1 for dragging and 2 for settling, so the
                    // listener sees true from the first touch until the page comes to rest.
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
                        //View滑动停止/开始滑动状态改变回调接口
                        draggingListener.isDragging(isDragging);
                    }
                }
            });
        }

        // When run, this moves one page forward and wraps from the last page back to 0 (with 4
        // pages, page 3 goes to 0). It then posts itself again after 3000 ms, so one post keeps it
        // cycling until removeCallbacks cancels it.
        mRunnable =new Runnable() {
            @Override
            public void run() {
                int currentPosition = vp.getCurrentItem();

                if(currentPosition== vp.getAdapter().getCount()-1){
                    vp.setCurrentItem(0);
                }else {
                    vp.setCurrentItem(currentPosition+1);
                }
                mHandler.postDelayed(this,3000);
            }
        };

        if(list.size() > 1){
        }
    }

    /**
     * Builds one indicator per banner in a fresh arrowViews list, so its size matches the current
     * adapter.
     */
    private void initPagerArrow(int size){
        arrowViews = new ArrayList<>();
        ll_arrow_box.removeAllViews();
        for(int i = 0; i < size; i++){

            ArrowIconView arrowIconView = new ArrowIconView(mContext, R.mipmap.qipao_gj_nor, R.mipmap.qipao_gj_cli);
            arrowViews.add(arrowIconView);
            ll_arrow_box.addView(arrowIconView);
        }

        // Keeps the pager and indicators on curPostion, which carries over from the last list
        // shown, wrapped to fit this list's size.
        curPostion = curPostion % size;
        vp.setCurrentItem(curPostion);
        selectPagerArrow(curPostion);
    }

    /**
     * selectPosition must be below arrowViews.size(); callers pass curPostion after the modulo,
     * which keeps it in range.
     */
    private void selectPagerArrow(int selectPosition){

        for(int j = 0; j < arrowViews.size(); j++){
            arrowViews.get(j).setSelected(false);
        }

        arrowViews.get(selectPosition).setSelected(true);
    }

    /**
     * The listener type comes from ShoppingHeadView and receives the isDragging value worked out
     * in onPageScrollStateChanged.
     */
    public void setDraggingListener(ShoppingHeadView.ViewPagerDraggingListener listener) {
        draggingListener = listener;
    }

    public void setOnbtnClickListener(OnbtnClickListener onbtnClickListener){
        this.onbtnClickListener = onbtnClickListener;
    }

    /**
     * ViewPager滑动监听
     */
    public interface ViewPagerDraggingListener {

        void isDragging(boolean isDragging);
    }

    /**
     * 按钮点击监听
     */
    public interface OnbtnClickListener {

        /**
         * pos is one of the codes 0 to 4 set in initEvent.
         */
        void onClick(int pos);
    }
}
