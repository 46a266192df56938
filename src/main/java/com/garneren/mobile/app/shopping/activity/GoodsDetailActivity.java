/*
 * Shows the detail of one goods item and leads to its exchange. initObject asks the presenter for
 * the item whose id is cached in CacheConfig. getGoods then fills the image, name, description and
 * score and arms the exchange button, which passes the whole bean to ExchangerConfirmActivity. A
 * failed request switches the error layout to type 3.
 */
package com.garneren.mobile.app.shopping.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.selredex.lcommon.utils.Dp2Px;
import com.garneren.mobile.R;
import com.garneren.mobile.app.AppConstant;
import com.garneren.mobile.app.shopping.bean.GoodsBean;
import com.garneren.mobile.app.shopping.contract.GoodsContract;
import com.garneren.mobile.app.shopping.model.GoodsModel;
import com.garneren.mobile.app.shopping.presenter.GoodsPresenter;
import com.garneren.mobile.app.user.bean.AddressAddRequestBean;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.CornersTransform;
import com.garneren.mobile.view.EmptyLayout;

public class GoodsDetailActivity extends BaseActivity<GoodsPresenter, GoodsModel> implements GoodsContract.View {
    private BaseToolbar toolbar;
    private ImageView iv_image;
    private TextView tv_name;
    private TextView tv_desc;
    private TextView tv_explain;
    private TextView tv_score;
    private Button btn_exchange;
    private EmptyLayout error_layout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goodsdetail;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_explain = (TextView) findViewById(R.id.tv_explain);
        tv_score = (TextView) findViewById(R.id.tv_score);
        btn_exchange = (Button) findViewById(R.id.btn_exchange);
        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {
        setMVP();
        // The id comes from CacheConfig rather than from the intent extras, so it has to be saved
        // there before this screen opens.
        mPresenter.getGoods(CacheConfig.getInst().getGoodsId().toString());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        error_layout.setErrorType(3);
    }

    @Override
    public void getGoods(final GoodsBean bean) {
        // Type 1 is set on every successful load, replacing a type 3 left by an earlier failure.
        error_layout.setErrorType(1);

        Glide.with(mContext)
                .load(bean.getImage())
                .placeholder(R.mipmap.morentu_sy)
                .transform(new BitmapTransformation[]{new CenterCrop(mContext), new CornersTransform(mContext, Dp2Px.Dp2Px(mContext, 4.0F))})
                .into(iv_image);
        tv_name.setText(bean.getName());
        tv_desc.setText(bean.getDescription());
        // The score is shown after a ￥ sign.
        tv_score.setText("￥" + bean.getScore());

        // The button gets its listener only here, so it does nothing until the goods have loaded;
        // bean is final so the listener can capture it.
        btn_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The bean goes as a Serializable under GOODS_BEAN_KEY, the key
                // ExchangerConfirmActivity reads in getLayoutId.
                bundle.putSerializable(AppConstant.GOODS_BEAN_KEY,bean);
                startActivity(ExchangerConfirmActivity.class,bundle);
            }
        });
    }

    @Override
    public void getCommonAddress(AddressAddRequestBean bean) {

    }

    @Override
    public void success(String id) {

    }


    @Override
    public void noData(int code) {

    }
}
