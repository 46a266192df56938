/*
 * Shows the user's points balance above a two-page pager of IntegralFragment lists, one for points
 * records and one for prize records. initObject first asks MyPresenter for user info, whose reply
 * in getUserInfo fills the balance text. It then builds the adapter and both fragments. The first
 * fragment is marked as loaded up front. The second fetches its data only the first time its tab
 * is selected. Most MyContract.View callbacks are left empty here.
 */
package com.garneren.mobile.app.user.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.community.bean.ArticleBean;
import com.garneren.mobile.app.main.bean.NoticeMainBean;
import com.garneren.mobile.app.user.adapter.IntegralFragmentAdapter;
import com.garneren.mobile.app.user.bean.UserInfoBean;
import com.garneren.mobile.app.user.contract.MyContract;
import com.garneren.mobile.app.user.fragment.IntegralFragment;
import com.garneren.mobile.app.user.model.MyModel;
import com.garneren.mobile.app.user.presenter.MyPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;

import java.util.ArrayList;
import java.util.List;

public class IntegraActivity extends BaseActivity<MyPresenter, MyModel> implements
        MyContract.View {
    private BaseToolbar toolbar;
    private TabLayout tab;
    private ViewPager vp;
    private int mPosition = 0;
    private IntegralFragment integralFragment0;
    private IntegralFragment integralFragment2;
    private IntegralFragmentAdapter adapter;
    private TextView tv_integral;
    private int star2 = 0;
    private int limit2 = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setBackButtonIcon(R.drawable.ic_arrow_back_whit);
        toolbar.setToolbarTitleColor(R.color.white);
        toolbar.setToolbarTitle("我的积分");
        toolbar.setToolbarBackground(R.color.c4caaff);
        toolbar.setRightButtonColor(R.color.white);
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.c49a9ff), 0);

        tv_integral = (TextView) findViewById(R.id.tv_integral);
        tab = (TabLayout) findViewById(R.id.tab);
        vp = (ViewPager) findViewById(R.id.vp);
        // With two pages, a limit of 3 keeps both fragments alive across switches, so the second
        // is not rebuilt and fetched again.
        vp.setOffscreenPageLimit(3);

        tab.setupWithViewPager(vp);
        tab.addTab(tab.newTab().setText("积分记录").setTag("0"));
        tab.addTab(tab.newTab().setText("中奖记录").setTag("4"));
    }

    @Override
    public void initEvents() {
        toolbar.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show(mContext, "积分规则", 1);
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }



    @Override
    public void initObject() {
        setMVP();
        // The result comes back asynchronously through getUserInfo(UserInfoBean) below.
        mPresenter.getUserInfo(false);
        adapter = new IntegralFragmentAdapter(getSupportFragmentManager());

        vp.setAdapter(adapter);

        // getData needs the adapter created just above; called without it, no fragments are added.
        getData();
        // The first tab is selected before the listener is attached, so this initial selection
        // does not run the lazy-load branch.
        tab.getTabAt(0).select();
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                mPosition = position;
                // Positions follow the order in which getData added the fragments: 0 is
                // integralFragment0 and 1 is integralFragment2.
                if (position == 0) {
                    if (integralFragment0 != null) {
                        integralFragment0.type = 0;
                    }
                } else if (position == 1) {
                    if (integralFragment2 != null) {
                        integralFragment2.type = 1;
                        // the second tab loads its data lazily on first selection
                        if (!integralFragment2.isFirst) {
                            // The flag is set before loading, so later reselections of this tab
                            // skip the fetch.
                            integralFragment2.isFirst = true;
                            integralFragment2.getData();
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void getData() {
        if (adapter != null) {
            List<IntegralFragment> list = new ArrayList<>();
            integralFragment0 = new IntegralFragment();
            integralFragment0.type = 0;
            // Only this fragment is flagged as loaded; integralFragment2 keeps its default
            // isFirst, which is what lets the tab listener trigger its single fetch.
            integralFragment0.isFirst = true;
            integralFragment2 = new IntegralFragment();
            integralFragment2.type = 1;

            list.add(integralFragment0);
            list.add(integralFragment2);
            adapter.addFragment(list);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String s) {

    }

    @Override
    public void success() {

    }

    @Override
    public void noticeNumber(NoticeMainBean noticeMainBean) {

    }

    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        // Appending an empty string turns the value into text, so if getIntegral returns a number,
        // setText shows its digits instead of treating it as a resource id.
        tv_integral.setText(userInfoBean.getIntegral() + "");

    }

    @Override
    public void getCollection(List<ArticleBean> bean) {

    }

}
