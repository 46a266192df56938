/*
 * Shows one won prize's order and lets the user confirm it with a delivery address. initObject
 * creates an empty address bean and the dialog, then asks the presenter for the order details
 * (keyed by the id cached in CacheConfig) and for the common address, whose callback here does
 * nothing. raffleOrderdetails fills the views and copies the recipient fields into addressBean.
 * Choosing an address, either through tv_select or through the dialog when no name is set, opens
 * AddressListActivity for SELECT_ADDRESS, and onActivityResult replaces addressBean. Confirming
 * sends addressBean through raffleOrderupdate, and success() closes the screen with RESULT_OK.
 */
package com.garneren.mobile.app.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garneren.mobile.R;
import com.garneren.mobile.app.AppConstant;
import com.garneren.mobile.app.orders.washOrder.view.SubmitConfirmDialog;
import com.garneren.mobile.app.shopping.bean.PrizeBean;
import com.garneren.mobile.app.shopping.bean.RaffleShowBean;
import com.garneren.mobile.app.shopping.contract.LuckContract;
import com.garneren.mobile.app.shopping.model.LuckModel;
import com.garneren.mobile.app.shopping.presenter.LuckPresnter;
import com.garneren.mobile.app.user.activity.AddressListActivity;
import com.garneren.mobile.app.user.bean.AddressAddRequestBean;
import com.garneren.mobile.app.user.bean.IOrderBean;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;

public class LuckSuccessConfirmActivity extends BaseActivity<LuckPresnter, LuckModel> implements LuckContract.View {
    /**
     * Request code for the address picker. LuckdrawActivity checks the same constant in its own
     * onActivityResult.
     */
    public static final int SELECT_ADDRESS = 15615;
    private ImageView iv_goods;
    private TextView tv_goods_name;
    private TextView tv_goods_desc;
    private TextView tv_goods_price;
    private TextView tv_state;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_area;
    private TextView tv_address;
    private Button btn_ok;
    private BaseToolbar mToolbar;
    private TextView tv_select;
    /**
     * Address sent with the confirmation. It starts as an empty bean in initObject, gets recipient
     * fields from the order details, and is replaced as a whole by the picker result.
     */
    private AddressAddRequestBean addressBean;
    private SubmitConfirmDialog confirmDialog;
    /**
     * Holds the last bean passed to raffleOrderdetails.
     */
    private IOrderBean.ItemBean itemBean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_lucksueccessconfirm;
    }

    @Override
    public void initView() {
        mToolbar = (BaseToolbar) findViewById(R.id.toolbar);
        mToolbar.setToolbarTitle("中奖确认");
        iv_goods = (ImageView) findViewById(R.id.iv_goods);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_goods_desc = (TextView) findViewById(R.id.tv_goods_desc);
        tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_select = (TextView) findViewById(R.id.tv_select);
        btn_ok = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    public void initEvents() {
        tv_select.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        // An empty recipient name stands for "no address chosen". For example, an order with no
        // name where the user has not picked one offers the picker instead of the confirmation.
        // This relies on initObject having created addressBean and confirmDialog before any click.
        if (v == btn_ok) {
            if (TextUtils.isEmpty(addressBean.getName())) {
                confirmDialog.show();
                confirmDialog.setTitle("请选择收获地址！");
                // The listener is set on each tap, so the most recent handler replaces the earlier
                // one on the shared dialog.
                confirmDialog.setOnDialogListener(new SubmitConfirmDialog.setOnDialogListener() {
                    @Override
                    public void onClickEnter() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 154651);
                        startActivityForResult(AddressListActivity.class, bundle, SELECT_ADDRESS);
                    }
                });
                // Returning here stops the same tap from reconfiguring the dialog as a
                // confirmation.
                return;
            }
            confirmDialog.show();
            confirmDialog.setTitle("确认领取该奖品?");
            confirmDialog.setOnDialogListener(new SubmitConfirmDialog.setOnDialogListener() {
                @Override
                public void onClickEnter() {
                    // Sends the cached order id, the current addressBean and the flag "1". When
                    // the view's success callback is reached, it finishes this screen.
                    mPresenter.raffleOrderupdate((String) CacheConfig.getInst().getIntegraId(), addressBean, "1");
                }
            });
        } else if (v == tv_select) {
            Bundle bundle = new Bundle();
            bundle.putInt("from", 154651);
            if (addressBean != null) {
                // Sends the current address id under ADDRESS_SELECT_KEY, the same key that
                // onActivityResult reads the picked address back from.
                bundle.putString(AppConstant.ADDRESS_SELECT_KEY, addressBean.getId());
            }
            startActivityForResult(AddressListActivity.class, bundle, SELECT_ADDRESS);
        }
    }

    @Override
    public void initObject() {
        setMVP();
        addressBean = new AddressAddRequestBean();
        confirmDialog = new SubmitConfirmDialog(mContext);
        // Uses the id that LuckdrawActivity saves with saveIntegraId just before it opens this
        // screen.
        mPresenter.raffleOrderdetails((String) CacheConfig.getInst().getIntegraId());
        mPresenter.getCommonAddress();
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
    public void getCommonAddress(AddressAddRequestBean bean) {

    }

    @Override
    public void raffleShow(RaffleShowBean raffleShowBean) {

    }

    @Override
    public void raffle(PrizeBean bean) {

    }

    @Override
    public void raffleOrderList() {

    }

    @Override
    public void raffleOrderdetails(IOrderBean.ItemBean bean) {
        itemBean = bean;
        // Maps status "0", "1" and "2" to three labels. Any other value leaves tv_state unchanged.
        // Only status "0" also shows the re-select link (see below).
        if (bean.getStatus().equals("0")) {
            tv_state.setText("待确认");
        } else if (bean.getStatus().equals("1")) {
            tv_state.setText("待审核");
        } else if (bean.getStatus().equals("2")) {
            tv_state.setText("已发货");
        }
        // The image path from the order is appended to a fixed base URL. The placeholder shows
        // until the image loads.
        Glide.with(mContext)
                .load("http://images.example/" + bean.getImage())
                .placeholder(R.mipmap.morentu_sy)
                .into(iv_goods);
        tv_goods_name.setText(bean.getGoods_name());
        tv_goods_price.setText(bean.getScore());
        // A null or empty name or mobile shows only the label text instead of concatenating the
        // value.
        tv_name.setText("收货人：" + (TextUtils.isEmpty(bean.getName()) ? "" : bean.getName()));
        tv_phone.setText("联系电话：" + (TextUtils.isEmpty(bean.getMobile()) ? "" : bean.getMobile()));
        // The address line is written only when a province is present. If the province and city
        // names are equal, the name appears once. For example, province "A", city "A", area "X",
        // address "Y" gives "AXY", while city "B" would give "ABXY". Here the area goes into
        // tv_address, whereas onActivityResult puts it in tv_area.
        if (!TextUtils.isEmpty(bean.getProvince_name()))
            tv_address.setText("收获地址：" + (bean.getProvince_name().equals(bean.getCity_name()) ?
                    bean.getProvince_name() : bean.getProvince_name() + bean.getCity_name())
                    + (TextUtils.isEmpty(bean.getArea_name()) ? "" : bean.getArea_name()) + bean.getAddress());
        // Only the name, mobile, region ids and street are copied, so the bean carries ids rather
        // than region names into raffleOrderupdate.
        addressBean.setName(bean.getName());
        addressBean.setMobile(bean.getMobile());
        addressBean.setProvince_id(bean.getProvince_id());
        addressBean.setCity_id(bean.getCity_id());
        addressBean.setArea_id(bean.getArea_id());
        addressBean.setAddress(bean.getAddress());
        // INVISIBLE rather than GONE keeps the link's layout space when the order is past status
        // "0".
        tv_select.setVisibility(bean.getStatus().equals("0") ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void success(String id) {
        // Tells the launching screen that the prize was confirmed before this one closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void noData(int code) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the current address untouched.
        if (resultCode == RESULT_OK && requestCode == SELECT_ADDRESS) {
            // Replaces the bean entirely, so nothing copied from the order details carries over.
            addressBean = (AddressAddRequestBean) data.getSerializableExtra(AppConstant.ADDRESS_SELECT_KEY);
            tv_name.setText("收货人：" + addressBean.getName());
            tv_phone.setText("联系电话：" + addressBean.getMobile());
            // Splits the address differently from raffleOrderdetails. The region goes in tv_area
            // and the street alone in tv_address. Equal province and city names are shown once.
            tv_area.setText("收获地址：" + (addressBean.getProvince_name().equals(addressBean.getCity_name()) ? addressBean.getProvince_name() :
                    addressBean.getProvince_name() + addressBean.getCity_name())
                    + (TextUtils.isEmpty(addressBean.getArea_name()) ? "" : addressBean.getArea_name()));
            tv_address.setText(addressBean.getAddress());
        }
    }
}
