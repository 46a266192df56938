/*
 * Confirms exchanging one goods item to a delivery address. The goods arrives as a Serializable
 * extra, which getLayoutId reads. initObject shows the item's image, name and score and asks the
 * presenter for the common address, which getCommonAddress displays. The user can choose another
 * address in AddressListActivity, and onActivityResult takes it back under SELECT_ADDRESS. The OK
 * button shows a SubmitConfirmDialog whose confirm action either places the order through
 * addIOrder or, with no usable address, opens the address list. On success the returned id is
 * cached, IntegralDetailActivity opens and this screen finishes.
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
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.AppConstant;
import com.garneren.mobile.app.orders.washOrder.view.SubmitConfirmDialog;
import com.garneren.mobile.app.shopping.bean.GoodsBean;
import com.garneren.mobile.app.shopping.contract.GoodsContract;
import com.garneren.mobile.app.shopping.model.GoodsModel;
import com.garneren.mobile.app.shopping.presenter.GoodsPresenter;
import com.garneren.mobile.app.user.activity.AddressListActivity;
import com.garneren.mobile.app.user.activity.IntegralDetailActivity;
import com.garneren.mobile.app.user.bean.AddressAddRequestBean;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;

public class ExchangerConfirmActivity extends BaseActivity<GoodsPresenter, GoodsModel> implements GoodsContract.View,
        View.OnClickListener {
    private BaseToolbar toolbar;
    private ImageView iv_goods;
    private TextView tv_goods_name;
    private TextView tv_goods_desc;
    private TextView tv_goods_price;
    private TextView tv_state;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_area;
    private TextView tv_address;
    private TextView tv_select;
    private Button btn_ok;
    /**
     * Null when the intent carries no extras; initObject then leaves the goods views blank.
     */
    private GoodsBean goods;
    /**
     * Set by getCommonAddress or onActivityResult, and null until one of them runs.
     */
    private AddressAddRequestBean addressBean;

    /**
     * Request code shared by both startActivityForResult calls and checked in onActivityResult, so
     * only results from the address list are read.
     */
    public static final int SELECT_ADDRESS = 15615;

    private SubmitConfirmDialog confirmDialog;

    @Override
    public int getLayoutId() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // GoodsDetailActivity puts the bean under this same key.
            goods = (GoodsBean) bundle.getSerializable(AppConstant.GOODS_BEAN_KEY);
        }
        return R.layout.activity_exchangerconfirm;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        iv_goods = (ImageView) findViewById(R.id.iv_goods);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_goods_desc = (TextView) findViewById(R.id.tv_goods_desc);
        tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_state.setVisibility(View.GONE);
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
        if (v == btn_ok) {
            // An address with an empty name counts as no address, so the user is sent to pick one.
            if (addressBean != null && !TextUtils.isEmpty(addressBean.getName())) {
                confirmDialog.show();
                confirmDialog.setTitle("确定兑换该商品?");
                // A new listener is set on each press, after show, so the confirm action matches
                // the address state at the time of that press.
                confirmDialog.setOnDialogListener(new SubmitConfirmDialog.setOnDialogListener() {
                    @Override
                    public void onClickEnter() {
                        // goods and addressBean are read when the user confirms, not when the
                        // dialog opens.
                        mPresenter.addIOrder(goods.getId(), addressBean);
                    }
                });
            } else {
                confirmDialog.show();
                confirmDialog.setTitle("请选择收获地址！");
                confirmDialog.setOnDialogListener(new SubmitConfirmDialog.setOnDialogListener() {
                    @Override
                    public void onClickEnter() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 154651);
                        startActivityForResult(AddressListActivity.class, bundle, SELECT_ADDRESS);
                    }
                });
            }
        } else if (v == tv_select) {
            Bundle bundle = new Bundle();
            bundle.putInt("from", 154651);
            // The current address id is added only when an address is already known.
            if (addressBean != null) {
                bundle.putString(AppConstant.ADDRESS_SELECT_KEY, addressBean.getId());
            }
            startActivityForResult(AddressListActivity.class, bundle, SELECT_ADDRESS);
        }
    }

    @Override
    public void initObject() {
        setMVP();
        // The dialog is created once here and reused for every OK press.
        confirmDialog = new SubmitConfirmDialog(mContext);
        if (goods != null) {
            Glide.with(mContext)
                    .load(goods.getImage())
                    .placeholder(R.mipmap.morentu_sy)
                    .into(iv_goods);
            tv_goods_name.setText(goods.getName());
            // The item's score is shown in the price field.
            tv_goods_price.setText(goods.getScore());
        }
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
    public void getGoods(GoodsBean bean) {

    }

    @Override
    public void getCommonAddress(AddressAddRequestBean bean) {
        addressBean = bean;
        // The region is built from province, city and area. For province P, city C, area D and
        // address S it reads PCDS after the label. When province equals city, as in P, P, D, S,
        // the province appears once, giving PDS. An empty area adds nothing.
        tv_name.setText("收货人：" + addressBean.getName());
        tv_phone.setText("联系电话：" + addressBean.getMobile());
        // Here the whole address goes into tv_address, while onActivityResult splits the region
        // and the street between tv_area and tv_address.
        tv_address.setText("收获地址：" +
                (addressBean.getProvince_name().equals(addressBean.getCity_name()) ? addressBean.getProvince_name() : addressBean.getProvince_name() + addressBean.getCity_name()) +
                        (TextUtils.isEmpty(addressBean.getArea_name()) ? "" : addressBean.getArea_name()) +
                        addressBean.getAddress());

    }

    @Override
    public void success(String id) {
        ToastUtils.show(mContext, "兑换成功", 1);
        // The id and the from-code are saved before IntegralDetailActivity opens, since it is
        // started with no extras.
        CacheConfig.getInst().saveExchagerId(id);
        CacheConfig.getInst().saveFrom(6853);
        startActivity(IntegralDetailActivity.class);
        // Finishing removes this screen, so going back from the detail screen does not land here
        // again.
        finish();
    }


    @Override
    public void noData(int code) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled pick or any other request leaves the current
        // address in place.
        if (resultCode == -1 && requestCode == SELECT_ADDRESS) {
            // The picked address replaces addressBean, so the next OK press orders to it.
            addressBean = (AddressAddRequestBean) data.getSerializableExtra(AppConstant.ADDRESS_SELECT_KEY);
            tv_name.setText("收货人：" + addressBean.getName());
            tv_phone.setText("联系电话：" + addressBean.getMobile());
            tv_area.setText("收获地址：" +
                    (addressBean.getProvince_name().equals(addressBean.getCity_name()) ? addressBean.getProvince_name() : addressBean.getProvince_name() + addressBean.getCity_name()) +
                            (TextUtils.isEmpty(addressBean.getArea_name()) ? "" : addressBean.getArea_name()));
            tv_address.setText(addressBean.getAddress());
        }
    }
}
