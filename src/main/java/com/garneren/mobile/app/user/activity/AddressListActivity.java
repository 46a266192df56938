/*
 * Lists the user's saved addresses and lets them add, edit, delete or set a default, all through
 * the address presenter. A presenter success or an OK result from AddAddressActivity triggers a
 * fresh getList, whose result replaces the whole adapter contents. When the screen is opened with
 * from equal to FROM_GOODS, tapping an address returns it to the caller instead.
 */
package com.garneren.mobile.app.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garneren.mobile.R;
import com.garneren.mobile.app.AppConstant;
import com.garneren.mobile.app.user.adapter.AddressAdapter;
import com.garneren.mobile.app.user.bean.AddressAddRequestBean;
import com.garneren.mobile.app.user.contract.AddressContract;
import com.garneren.mobile.app.user.model.AddressModel;
import com.garneren.mobile.app.user.presenter.AddressPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity<AddressPresenter, AddressModel> implements AddressContract.View {

    private BaseToolbar toolbar;
    private SmartRefreshLayout rfl;
    private RecyclerView rv;
    private EmptyLayout error_layout;
    private AddressAdapter adapter;
    private List<AddressAddRequestBean> mList;
    /**
     * Stays -1 when no extras were given; with a bundle but no "from" key, getInt yields 0. Only
     * FROM_GOODS changes behaviour.
     */
    private int from = -1;
    private String selectId = "";
    /**
     * Used for both adding and editing, so any OK result from AddAddressActivity reloads the list.
     */
    public static final int ADD_ADDRESS_REQUEST_CODE = 13648;
    public static final int FROM_GOODS = 154651;

    @Override
    public int getLayoutId() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            from = bundle.getInt("from");
            selectId = bundle.getString(AppConstant.ADDRESS_SELECT_KEY);
        }
        return R.layout.activity_address;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("收货地址");
        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rfl = (SmartRefreshLayout) findViewById(R.id.rfl);
        // Pull-to-refresh and load-more are both off; the list is reloaded only by the presenter
        // calls in this class.
        rfl.setEnableRefresh(false);
        rfl.setEnableLoadmore(false);
        builder = new AlertDialog.Builder(mContext);
    }

    @Override
    public void initEvents() {
        toolbar.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(AddAddressActivity.class, ADD_ADDRESS_REQUEST_CODE);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {
        mList = new ArrayList<>();
        adapter = new AddressAdapter(mContext, R.layout.list_my_address_list_item, mList);
        // from and selectId are handed to the adapter before it is attached, so the first bind
        // already knows the mode and the selected id.
        adapter.setFrom(from);
        adapter.setSelectId(selectId);
        rv.setAdapter(adapter);
        setMVP();
        mPresenter.getList();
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
    public void setAddressList(List<AddressAddRequestBean> list) {
        // Listeners are set again on every load, replacing the previous ones; the item-click
        // listener is attached only in FROM_GOODS mode.
        error_layout.setErrorType(1);
        adapter.replaceAll(list);
        adapter.setOnEventClick(new AddressAdapter.onEventClick() {
            @Override
            public void defaultAddress(AddressAddRequestBean bean) {
                // Setting the default goes through edit with the tapped bean; on success the list
                // is reloaded.
                mPresenter.edit(bean);
            }

            @Override
            public void edit(AddressAddRequestBean bean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(AppConstant.ADDRESS_BEAN_KEY, bean);
                startActivityForResult(AddAddressActivity.class, bundle, ADD_ADDRESS_REQUEST_CODE);
            }

            @Override
            public void delete(AddressAddRequestBean bean) {
                showDelete(bean);
            }
        });
        if (from == FROM_GOODS) {
            adapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    // Hands the tapped address back as a serializable extra under
                    // ADDRESS_SELECT_KEY with RESULT_OK (-1) and closes.
                    AddressAddRequestBean bean = adapter.get(position);
                    Intent data = new Intent();
                    data.putExtra(AppConstant.ADDRESS_SELECT_KEY, bean);
                    setResult(-1, data);
                    finish();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        }
        // The count is cached only for a non-null list, so a null result keeps the old cached
        // count.
        if (list != null) {
            CacheConfig.getInst().saveAddressCount(list.size());
        }

    }

    @Override
    public void success() {
        // Reloads the whole list instead of patching the adapter.
        mPresenter.getList();
    }

    @Override
    public void noData(int code) {
        error_layout.setErrorType(2);
    }

    AlertDialog.Builder builder;

    /**
     * The shared builder gets a fresh title, message and buttons on every call, so the confirm
     * button deletes the bean passed this time; cancel just closes the dialog.
     */
    private void showDelete(final AddressAddRequestBean bean) {
        builder.setTitle("提示");
        builder.setMessage("是否确认删除地址？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.delete(bean.getId());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when AddAddressActivity finished through success with RESULT_OK; backing
        // out gives RESULT_CANCELED and leaves the list as is.
        if (resultCode == RESULT_OK && requestCode == ADD_ADDRESS_REQUEST_CODE) {
            mPresenter.getList();
        }
    }
}
