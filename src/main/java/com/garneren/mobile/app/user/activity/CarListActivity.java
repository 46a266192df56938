/*
 * Lists the user's cars and, depending on a mode read from CacheConfig, either picks one or opens
 * its score screen. The presenter delivers rows to getCarList, which also wires item taps and the
 * adapter's delete and edit callbacks. A confirmed delete goes to deleteCar and then deleteOk. The
 * list reloads after add results, after success, and whenever event 20 arrives on EventBus, which
 * CarEditActivity posts after an edit.
 */
package com.garneren.mobile.app.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.selredex.lcommon.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.adapter.CarListAdapter;
import com.garneren.mobile.app.user.bean.Carbean;
import com.garneren.mobile.app.user.bean.UserInfoBean;
import com.garneren.mobile.app.user.contract.CarContract;
import com.garneren.mobile.app.user.model.CarModel;
import com.garneren.mobile.app.user.presenter.CarPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.view.CommomDialog;
import com.garneren.mobile.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarListActivity extends BaseActivity<CarPresenter, CarModel> implements CarContract.View {
    public static final int SELECT_CAR_REQUEST_CODE = 46787;
    public static final int ADD_CAR_REQUEST_CODE = 46786;
    /**
     * Checked in onActivityResult. Edits started here go through CarFractionActivity without a
     * result, so they refresh through event 20 instead.
     */
    public static final int EDIT_CAR_REQUEST_CODE = 46789;

    private BaseToolbar toolbar;
    private EmptyLayout error_layout;
    private RecyclerView rv;
    private SmartRefreshLayout rfl;

    private List<Carbean> mList;
    private CarListAdapter adapter;
    /**
     * Modes 1 and 2 select a car and close the screen, and mode 3 opens the score screen; any
     * other value makes item taps do nothing.
     */
    public int from = 1;
    /**
     * Car waiting to be deleted, kept so deleteOk can compare it with the cached car and remove it
     * from the adapter.
     */
    private Carbean deleteBean;
    /**
     * Set after any successful delete so that leaving the screen reports RESULT_OK.
     */
    private boolean deleteOk = false;

    @Override
    public int getLayoutId() {
        from = (int) CacheConfig.getInst().getFrom();
        // Registered here and unregistered in onDestroy, so onEvent runs only while this screen
        // exists.
        EventBus.getDefault().register(this);
        return R.layout.activity_carlist;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("我的车辆");
        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rfl = (SmartRefreshLayout) findViewById(R.id.rfl);
        // Pull-to-refresh and load-more are both off, so reloads come only from presenter calls.
        rfl.setEnableRefresh(false);
        rfl.setEnableLoadmore(false);

    }


    @Override
    public void initEvents() {
        toolbar.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivityForResult(CarAddActivity.class, ADD_CAR_REQUEST_CODE);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {
        mList = new ArrayList<>();
        adapter = new CarListAdapter(mContext, R.layout.list_my_car_list_item, mList);
        rv.setAdapter(adapter);
        setMVP();
        // First load; the rows arrive in getCarList.
        mPresenter.getCarList();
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

    @Override
    public void getCarList(List<Carbean> list) {
        // Error type 1 here and error type 2 in noData switch the empty layout between its two
        // states.
        error_layout.setErrorType(1);
        adapter.replaceAll(list);
        // Listeners are installed on every list load and read from at tap time.
        adapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, Object item, int position) {
                Carbean carbean = (Carbean) item;
                // Mode 1 stores the car and posts a sticky event 19 with no payload. Mode 2 stores
                // it and posts a plain event 19 carrying the car. Both close the screen.
                if (from == 1) {
                    CacheConfig.getInst().saveCarBean(carbean);
                    EventBus.getDefault().postSticky(new EventMsg(19, EventMsg.MSG_SOUCCESS, null));
                    finish();
                } else if (from == 2) {
                    CacheConfig.getInst().saveCarBean(carbean);
                    EventBus.getDefault().post(new EventMsg(19, EventMsg.MSG_SOUCCESS, carbean));
                    finish();
                } else if (from == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("carbean", carbean);
                    startActivity(CarFractionActivity.class, bundle);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        adapter.setOnCarClickListener(new CarListAdapter.OnCarClickListener() {
            @Override
            public void delete(Carbean carbean) {
                deleteBean = carbean;
                // The dialog is cancelled on either button, and only confirm calls deleteCar.
                new CommomDialog(CarListActivity.this.mContext, "是否删除车辆信息", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.cancel();
                        if (confirm) {
                            mPresenter.deleteCar(deleteBean.getId());
                        }
                    }
                }).show();
            }

            @Override
            public void edit(Carbean carbean) {

                Bundle bundle = new Bundle();
                bundle.putSerializable("carbean", carbean);
                startActivity(CarFractionActivity.class, bundle);
            }
        });
    }

    @Override
    public void addOk(Carbean carbean) {

    }

    @Override
    public void editOk(Carbean carbean) {

    }

    @Override
    public void deleteOk() {
        Carbean carBean = (Carbean) CacheConfig.getInst().getCarBean();
        // If the deleted car is the cached current car, the cache is cleared and a sticky event 22
        // is posted.
        if (carBean != null && deleteBean.getId().equals(carBean.getId())) {
            CacheConfig.getInst().saveCarBean(null);
            EventBus.getDefault().postSticky(new EventMsg(22, EventMsg.MSG_SOUCCESS, null));
        }
        ToastUtils.show(mContext, "删除成功", 1);
        deleteOk = true;

        // Removes the row locally instead of reloading the whole list.
        adapter.remove(deleteBean);
    }

    @Override
    public void success() {
        mPresenter.getCarList();
        // Reloads the list and posts a sticky event 35.
        EventBus.getDefault().postSticky(new EventMsg(35, EventMsg.MSG_SOUCCESS, null));
    }

    @Override
    public void noData(int code) {
        error_layout.setErrorType(2);
    }

    @Override
    public void getUserInfo(UserInfoBean bean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == ADD_CAR_REQUEST_CODE) {
                mPresenter.getCarList();
            }
            if (requestCode == EDIT_CAR_REQUEST_CODE) {
                mPresenter.getCarList();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        // Only code 20 with the success marker triggers a reload, and msg.msg must not be null.
        if (msg.code == 20 && msg.msg.equals(EventMsg.MSG_SOUCCESS)) {
            mPresenter.getCarList();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar home goes through onBackPressed so it also carries the delete result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK tells the caller a car was deleted; otherwise the default result is left as it
        // is.
        if (deleteOk) setResult(RESULT_OK);
        super.onBackPressed();
    }
}
