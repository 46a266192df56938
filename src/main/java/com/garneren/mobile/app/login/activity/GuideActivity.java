/*
 * Shows full-screen guide pages in a ViewPager, using page data the presenter returns from
 * appPager. When the data arrives, the adapter is filled and one arrow indicator is built per
 * page. A countdown on the skip button also starts then. The enter button shows only on the last
 * page. Both buttons, and the end of the countdown, open LoginActivity and finish this screen.
 */
package com.garneren.mobile.app.login.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garneren.mobile.R;
import com.garneren.mobile.album.utils.TimeCount;
import com.garneren.mobile.app.login.adapter.GuidePagerAdapter;
import com.garneren.mobile.app.login.contract.SplashContract;
import com.garneren.mobile.app.login.fragment.GuideFragment;
import com.garneren.mobile.app.login.model.SplashModel;
import com.garneren.mobile.app.login.presenter.SplashPresenter;
import com.garneren.mobile.app.main.bean.SplashBean;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.view.ArrowIconView;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */

public class GuideActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View {
    private ViewPager vp;
    private LinearLayout ll_arrow_box;
    private GuidePagerAdapter adapter;
    private ImageView btn_open;
    private Button btn_skip;
    private GuideFragment fragment;
    /**
     * This starts at 0 and is only read, so the pager and arrows always begin on the first page.
     */
    private int curPostion = 0;
    private TimeCount mTimeCount;//倒计时
    private ArrayList<ArrowIconView> arrowViews;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        vp = (ViewPager) findViewById(R.id.vp);
        // The ViewPager keeps up to three pages on each side of the current one.
        vp.setOffscreenPageLimit(3);
        ll_arrow_box = (LinearLayout) findViewById(R.id.ll_arrow_box);
        btn_open = (ImageView) findViewById(R.id.btn_open);
        btn_skip = (Button) findViewById(R.id.btn_skip);
        adapter = new GuidePagerAdapter(getSupportFragmentManager());
        // The skip countdown uses 10000 and 1000 and an extra argument of 1. It starts only in
        // appPager, after the page data arrives.
        mTimeCount = new TimeCount(10000, 1000, btn_skip, 1);
    }

    @Override
    public void initEvents() {
        btn_open.setOnClickListener(this);
        btn_skip.setOnClickListener(this);
        mTimeCount.setOnTimeListener(new TimeCount.onTimeListener() {
            @Override
            public void onTime(int time) {
            }

            @Override
            public void onTimeFinish() {
                // When the countdown ends, it goes through the same click path as the enter
                // button, whether or not that button is visible.
                onClick(btn_open);
            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With 4 pages, getCount() is 4 and the enter button shows only at position 3.
                // Swiping back hides it again.
                if (position == adapter.getCount() - 1) { //到了最后一张，显示进入按钮
                    btn_open.setVisibility(View.VISIBLE);
                } else {                                //不是最后一张，隐藏进入按钮
                    btn_open.setVisibility(View.INVISIBLE);
                }
                selectPagerArrow(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        // Both buttons open LoginActivity, cancel the countdown and finish. onDestroy cancels the
        // countdown again.
        if (v == btn_open) {
            startActivity(LoginActivity.class);
            mTimeCount.cancel();
            finish();
        } else if (v == btn_skip) {
            startActivity(LoginActivity.class);
            mTimeCount.cancel();
            finish();
        }
    }

    @Override
    public void initObject() {
        setMVP();
        // The presenter is created first, and the page request follows. The answer arrives in
        // appPager.
        mPresenter.appPager("2");
    }

    @Override
    protected void onDestroy() {
        mTimeCount.cancel();
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * app广告位
     */
    @Override
    public void appPager(List<SplashBean> splashBeen) {
        // Data that arrives after the screen has started finishing is dropped, so the pager is not
        // set up and the countdown is not started.
        if (isFinishing()) return;
        adapter.addDatas(splashBeen);
        // The adapter is attached only after it holds data, and the arrows are built from its
        // final count.
        vp.setAdapter(adapter);
        initPagerArrow(adapter.getCount());
        mTimeCount.start();
    }

    /**
     * 初始化底部箭头的容器动态添加箭头 count 个数
     */
    private void initPagerArrow(int count) {
        arrowViews = new ArrayList<>();
        ArrowIconView arrowIconView;
        // One arrow is added per page. For example, a count of 3 adds three views to ll_arrow_box,
        // and the one at index 0 is then selected.
        for (int i = 0; i < count; i++) {
            arrowIconView = new ArrowIconView(mContext, R.mipmap.qipao_ydy_nor, R.mipmap.qipao_ydy_cli);
            arrowViews.add(arrowIconView);
            ll_arrow_box.addView(arrowIconView);
        }
        vp.setCurrentItem(curPostion);
        // The first arrow is selected directly, because setting the current item to the page
        // already shown may not fire onPageSelected.
        selectPagerArrow(curPostion);
    }


    /**
     * 选中播放索引的箭头
     */
    private void selectPagerArrow(int position) {
        // All arrows are cleared first, so exactly one stays selected; with no pages none is.
        for (int i = 0; i < arrowViews.size(); i++) {
            arrowViews.get(i).setSelected(false);
        }
        // A position with no matching arrow is ignored, so every arrow is left unselected.
        if (position < arrowViews.size()) {
            arrowViews.get(position).setSelected(true);
        }
    }

}
