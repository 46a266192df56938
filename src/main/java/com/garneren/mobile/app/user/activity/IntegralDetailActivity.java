/*
 * Shows the details of one exchanged item: its picture, name, score, status, recipient and
 * address. getLayoutId reads a source value, an id and a cached item from CacheConfig. initObject
 * then either asks the presenter for the item by that id or renders the cached item straight away.
 * The presenter's answer comes back through getDetail, which replaces the cached item and renders
 * it through initText. The ok button only closes the screen.
 */
package com.garneren.mobile.app.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.bean.IOrderBean;
import com.garneren.mobile.app.user.contract.IntegralContract;
import com.garneren.mobile.app.user.model.IntegralModel;
import com.garneren.mobile.app.user.presenter.IntegralPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;

import java.util.List;

public class IntegralDetailActivity extends BaseActivity<IntegralPresenter,IntegralModel> implements IntegralContract.View {

    public static final int FROM_SHOPPING = 6853 ;
    public static final int FROM_LUCK = 7315 ;
    private int from = -1 ;
    private String id = "" ;

    private BaseToolbar toolbar;
    private TextView tv_title;
    private ImageView iv_goods;
    private TextView tv_goods_name;
    private TextView tv_goods_desc;
    private TextView tv_goods_price;
    private TextView tv_state;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_area;
    private TextView tv_address;
    private TextView tv_tip;
    private Button btn_ok;

    /**
     * Item to render. It is seeded from the cache in getLayoutId and replaced by the presenter's
     * result in getDetail. When it is null, initText leaves every view untouched.
     */
    private IOrderBean.ItemBean itemBean ;

    @Override
    public int getLayoutId() {
        // initObject branches on the id read here, so these cache reads must happen before it
        // runs.
        from = (int) CacheConfig.getInst().getFrom();
        id = (String)CacheConfig.getInst().getExchagerId();
        itemBean = (IOrderBean.ItemBean) CacheConfig.getInst().getIOrderBeanItemBean();
        return R.layout.activity_integraldetail;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_goods = (ImageView) findViewById(R.id.iv_goods);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_goods_desc = (TextView) findViewById(R.id.tv_goods_desc);
        tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        btn_ok = (Button) findViewById(R.id.btn_ok);

    }

    @Override
    public void initEvents() {
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v == btn_ok){
            finish();
        }
    }

    @Override
    public void initObject() {
        setMVP();
        // A non-empty id fetches the item from the presenter. An empty id renders whatever item
        // was cached, with no request; for example, id "" with a cached item shows that item at
        // once.
        if (!TextUtils.isEmpty(id)){
            mPresenter.getDetail(id);
        }else {
            initText();
        }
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
    public void getIOrder(List<IOrderBean.ItemBean> list) {

    }

    @Override
    public void getIntegral(String bean) {

    }

    @Override
    public void getDetail(IOrderBean.ItemBean bean) {
        // Replaces the cached copy, so the screen shows the presenter's version of the item.
        this.itemBean = bean;
        initText();
    }

    private void initText() {
        if (itemBean != null){
            Glide.with(mContext).load(itemBean.getImage()).placeholder(R.mipmap.morentu_sy).into(iv_goods);
            tv_goods_name.setText(itemBean.getGoodsname());
            tv_goods_price.setText(itemBean.getScore());
            // Status "0" shows the under-review label and any other non-empty status shows the
            // shipped label. An empty status leaves the label as the layout set it.
            if (!TextUtils.isEmpty(itemBean.getStatus())){
                tv_state.setText(itemBean.getStatus().equals("0")? "审核中" : "已发货");
            }
            tv_name.setText("收货人：" + itemBean.getName());
            tv_phone.setText("联系电话：" + itemBean.getMobile());
            // Province and city are joined only when they differ: province "A" with city "A" gives
            // "A", and province "A" with city "B" gives "AB". The area is added only when it is
            // non-empty.
            tv_area.setText("收获地址："
                    + (itemBean.getProvince_name().equals(itemBean.getCity_name()) ?
                    itemBean.getProvince_name() : itemBean.getProvince_name() + itemBean.getCity_name())
                    + (TextUtils.isEmpty(itemBean.getArea_name())? "" : itemBean.getArea_name()));
            // The street address goes into its own view, with no label prefix.
            tv_address.setText(itemBean.getAddress());
        }
    }

    @Override
    public void success() {

    }
}
