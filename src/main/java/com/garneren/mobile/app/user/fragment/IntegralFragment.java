/*
 * Shows one paged list of a user's points history, draw records or shop orders, picked by the
 * public type field, inside a pull-to-refresh layout. Requests go through the presenter with the
 * inherited start offset and limit page size. Pull-to-refresh resets start to 0 and load-more
 * advances it by limit, and isRefresh records which gesture started the request. Results arriving
 * in getIOrder replace or append adapter rows. Errors in showErrorTip undo the offset advance so a
 * failed page can be asked for again.
 */
package com.garneren.mobile.app.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.selredex.lcommon.base.BaseFragment;
import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.selredex.lcommon.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.adapter.IntegralAdapter;
import com.garneren.mobile.app.user.bean.IOrderBean;
import com.garneren.mobile.app.user.bean.IntegralBean;
import com.garneren.mobile.app.user.contract.IntegralContract;
import com.garneren.mobile.app.user.model.IntegralModel;
import com.garneren.mobile.app.user.presenter.IntegralPresenter;
import com.garneren.mobile.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class IntegralFragment extends BaseFragment<IntegralPresenter, IntegralModel> implements IntegralContract.View,
        OnRefreshLoadmoreListener {
    //积分明细
    public static final int I_RECORD = 0;
    //抽奖记录
    public static final int I_RAFLLE = 1;
    //商城兑换记录
    public static final int I_ORDER = 3;
    /**
     * Must be set before initObject runs, since it picks the item listeners and which presenter
     * request getData and getData2 make. Only 0, 1 and 3 map to a request; any other value loads
     * nothing.
     */
    public int type = I_RECORD;
    public EmptyLayout error_layout;
    /**
     * getData requests nothing while this is false, so with the default value the first load waits
     * for a refresh gesture, or for a caller to set it true and call getData.
     */
    public boolean isFirst = false;
    private SmartRefreshLayout rfl;
    private RecyclerView rv;
    private IntegralAdapter adpater;
    private List<IntegralBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_integral;
    }

    @Override
    public void initObject() {
        setMVP();
        adpater = new IntegralAdapter(mContext, R.layout.list_my_integral_list_item, new ArrayList<>());
        // rv is only assigned in initView, so initView must have run before this line.
        rv.setAdapter(adpater);

        if (type == I_ORDER) {
            adpater.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View v, Object o, int position) {
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        }

        if (type == I_RAFLLE) {
            adpater.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View v, Object o, int position) {
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        }
        getData();
    }

    @Override
    protected void initView(View v) {
        rfl = (SmartRefreshLayout) v.findViewById(R.id.rfl);
        rfl.setOnRefreshLoadmoreListener(this);
        rv = (RecyclerView) v.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        error_layout = (EmptyLayout) v.findViewById(R.id.error_layout);
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void OnClickEvents(View v) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        rfl.finishRefresh();
        rfl.finishLoadmore();
        // On a failed refresh the list is left as it is and the error layout shows the network
        // error. On a failed load-more the offset is stepped back, e.g. start 20 with limit 10
        // returns to 10, so the next load-more asks for the same page.
        if (isRefresh) {
            error_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            start = start - limit;
        }
        ToastUtils.show(mContext, msg, Toast.LENGTH_LONG);
    }

    @Override
    public void getIOrder(List<IOrderBean.ItemBean> list) {
        // Puts the error layout into state 1 before the branches below, which may switch it to
        // state 2 for an empty first page.
        error_layout.setErrorType(1);
        // Both finish calls run because the same callback serves a refresh and a load-more.
        rfl.finishRefresh();
        rfl.finishLoadmore();
        // A refresh replaces the rows and shows the empty state when nothing comes back. A
        // load-more appends, and when nothing comes back shows a toast and steps the offset back.
        if (isRefresh) {
            if (list == null || list.size() <= 0) {
                error_layout.setErrorType(2);
            } else {
                adpater.replaceAll(list);
            }
        } else {
            if (list == null || list.size() <= 0) {
                start = start - limit;
                ToastUtils.show(mContext, "没有更多数据", Toast.LENGTH_LONG);
            } else {
                adpater.addAll(list);
            }
        }
    }

    @Override
    public void getIntegral(String integral) {
    }

    @Override
    public void getDetail(IOrderBean.ItemBean bean) {
    }

    @Override
    public void success() {
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isRefresh = false;
        // Advances before the request, e.g. from 0 to 10 with limit 10; showErrorTip and an empty
        // getIOrder result undo this step.
        start = start + limit;
        getData2();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh = true;
        // Back to the first page; with isRefresh set, getIOrder replaces rather than appends.
        start = 0;
        getData2();
    }

    /**
     * Initial load, gated by isFirst. Each fragment type sets the adapter's own row type first,
     * and the numbers differ: I_RECORD 0 gives 0, I_ORDER 3 gives 1, I_RAFLLE 1 gives 2. For
     * I_ORDER with start 0 and limit 10 it calls getIOrder("0", "10").
     */
    public void getData() {
        if (isFirst && type == I_RECORD) {
            adpater.type = 0;
            mPresenter.getList("0", start + "", limit + "");
        }
        if (isFirst && type == I_ORDER) {
            adpater.type = 1;
            mPresenter.getIOrder(start + "", limit + "");
        }
        if (isFirst && type == I_RAFLLE) {
            adpater.type = 2;
            mPresenter.raffleOrderList(start + "", limit + "");
        }
    }

    /**
     * Same requests as getData without the isFirst check, used by both refresh gestures and by
     * onActivityResult.
     */
    public void getData2() {
        if (type == I_RECORD) {
            adpater.type = 0;
            mPresenter.getList("0", start + "", limit + "");
        }
        if (type == I_ORDER) {
            adpater.type = 1;
            mPresenter.getIOrder(start + "", limit + "");
        }
        if (type == I_RAFLLE) {
            adpater.type = 2;
            mPresenter.raffleOrderList(start + "", limit + "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Any other result or request code leaves the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Reloads from the first page as a refresh, so the new rows replace the list.
                case 1:
                    isRefresh = true;
                    start = 0;
                    getData2();
                    break;
            }
        }
    }
}
