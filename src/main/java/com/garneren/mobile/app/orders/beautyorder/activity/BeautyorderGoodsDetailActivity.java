/*
 * Shows one beauty service chosen on the list screen. The item is read from the CacheConfig
 * singleton, its detail page is loaded into a WebView and its price is shown. The exchange button
 * checks the cached car number, current village and car data in order before starting order
 * creation. The presenter and model types come from BeautyContract, but the shown code loads the
 * detail without any request.
 */
package com.garneren.mobile.app.orders.beautyorder.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.garneren.mobile.R;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.orders.beautyorder.bean.BeautyGoodsBean;
import com.garneren.mobile.app.orders.beautyorder.contract.BeautyContract;
import com.garneren.mobile.app.orders.beautyorder.model.BeautyModel;
import com.garneren.mobile.app.orders.beautyorder.presenter.BeautyPresenter;
import com.garneren.mobile.app.user.bean.Carbean;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.HtmlUtil;
import com.garneren.mobile.utils.Utils;

import java.util.List;

/**
 * Desc:服务详情
 */
public class BeautyorderGoodsDetailActivity extends BaseActivity<BeautyPresenter, BeautyModel> implements BeautyContract.View {

    private BaseToolbar toolbar;
    private TextView tv_score;
    private Button btn_exchange;
    private WebView web_content;
    private BeautyGoodsBean bean;
    private WebSettings settings;

    @Override
    public int getLayoutId() {
        // The item saved by BeautyorderGoodsList is read here, so bean is already set when
        // initView checks it. If nothing was cached, the WebView and price stay empty.
        bean = (BeautyGoodsBean) CacheConfig.getInst().getBeautyGoods();
        return R.layout.activity_cosmetologydetail;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("服务详情");
        tv_score = (TextView) findViewById(R.id.tv_score);
        btn_exchange = (Button) findViewById(R.id.btn_exchange);
        web_content = (WebView) findViewById(R.id.web_content);
        settings = web_content.getSettings();
        // The detail page loads with JavaScript on and may open windows by itself. LOAD_NO_CACHE
        // makes each visit fetch the page from the network rather than from the WebView cache.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (bean != null) {
            getBeautyGoods(bean);
        }
    }

    @Override
    public void initEvents() {
        btn_exchange.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v == btn_exchange) {
            String carNum = CacheConfig.getInst().getCarNum();
            VillageBean curVillage = (VillageBean) CacheConfig.getInst().getCurVillage();
            Carbean carBean = (Carbean) CacheConfig.getInst().getCarBean();
            // The first failing check wins. A car number that is empty or the string 0 gives
            // Utils.judge code 1, then a missing village gives 2, then a missing car bean gives 3.
            if (TextUtils.isEmpty(carNum) || "0".equals(carNum)) {
                Utils.judge(mContext, 1);
            } else if (curVillage == null) {
                Utils.judge(mContext, 2);
            } else if (carBean == null) {
                Utils.judge(mContext, 3);
            } else {
                // Order type 2 is stored in CacheConfig before the order screen starts, so it is
                // already in place when that screen opens.
                CacheConfig.getInst().saveOrderType(2);
                startActivity(CreateBeautyOrderActivity.class);
            }
        }
    }

    @Override
    public void initObject() {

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
    public void getBeautyGoodsList(List<BeautyGoodsBean> beautyGoodsBeans) {

    }

    @Override
    public void getBeautyGoods(BeautyGoodsBean beautyGoodsBean) {
        // The type "3" and the item id select the detail URL. The price is shown with a yuan sign
        // in front.
        web_content.loadUrl( HtmlUtil.loadUrlDetail("3",beautyGoodsBean.getId()));
        tv_score.setText("￥" + beautyGoodsBean.getMoney());
    }

    @Override
    public void success() {

    }
}
