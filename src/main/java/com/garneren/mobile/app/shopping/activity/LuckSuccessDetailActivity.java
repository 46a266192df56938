/*
 * Read-only prize detail screen. After setMVP, initObject asks the presenter for the order details
 * of the id cached in CacheConfig. raffleOrderdetails then renders the image, name, score,
 * recipient and address. The status label is hidden and no click listeners are registered, so the
 * select link and button on the shared layout do nothing. The other view callbacks are empty.
 */
package com.garneren.mobile.app.shopping.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garneren.mobile.R;
import com.garneren.mobile.app.orders.washOrder.view.SubmitConfirmDialog;
import com.garneren.mobile.app.shopping.bean.PrizeBean;
import com.garneren.mobile.app.shopping.bean.RaffleShowBean;
import com.garneren.mobile.app.shopping.contract.LuckContract;
import com.garneren.mobile.app.shopping.model.LuckModel;
import com.garneren.mobile.app.shopping.presenter.LuckPresnter;
import com.garneren.mobile.app.user.bean.AddressAddRequestBean;
import com.garneren.mobile.app.user.bean.IOrderBean;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;

public class LuckSuccessDetailActivity extends BaseActivity<LuckPresnter,LuckModel> implements LuckContract.View{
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
    private BaseToolbar toolbar;
    private TextView tv_select;
    private AddressAddRequestBean addressBean;
    private SubmitConfirmDialog confirmDialog;
    private PrizeBean prizeBean;
    @Override
    public int getLayoutId() {
        return R.layout.activity_lucksueccessdetail;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("奖品详情");
        iv_goods = (ImageView) findViewById(R.id.iv_goods);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_goods_desc = (TextView) findViewById(R.id.tv_goods_desc);
        tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
        tv_state = (TextView) findViewById(R.id.tv_state);
        // Hidden here, unlike the confirmation screen, which shows the order status in this view.
        tv_state.setVisibility(View.GONE);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_select = (TextView) findViewById(R.id.tv_select);
        btn_ok = (Button) findViewById(R.id.btn_ok);
    }

    /**
     * No listeners are attached, so tv_select and btn_ok do not react to taps.
     */
    @Override
    public void initEvents() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {
        setMVP();
        // Reads the same cached id that the confirmation screen uses, so it shows whichever order
        // was saved last.
        mPresenter.raffleOrderdetails((String) CacheConfig.getInst().getIntegraId());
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

        // Builds the image URL by appending the order's image path to a fixed base, with a
        // placeholder until the image loads.
        Glide.with(mContext)
                .load("http://images.example/" + bean.getImage())
                .placeholder(R.mipmap.morentu_sy)
                .into(iv_goods);
        tv_goods_name.setText(bean.getGoods_name());
        tv_goods_price.setText(bean.getScore());
        // The name and mobile are concatenated directly, without the empty checks used on the
        // confirmation screen.
        tv_name.setText("收货人：" + bean.getName());
        tv_phone.setText("联系电话：" + bean.getMobile());
        // Joins the region and street into one line. The province is written once when it equals
        // the city, and the area is skipped when empty. For example, "A", "B", "X", "Y" gives
        // "ABXY". Unlike the confirmation screen, this runs without first checking that a province
        // is present.
        tv_address.setText("收获地址：" + (bean.getProvince_name().equals(bean.getCity_name()) ? bean.getProvince_name()
                : bean.getProvince_name() + bean.getCity_name())
                + (TextUtils.isEmpty(bean.getArea_name()) ? "" : bean.getArea_name()) + bean.getAddress());
    }

    @Override
    public void success(String id) {

    }

    @Override
    public void noData(int code) {

    }
}
