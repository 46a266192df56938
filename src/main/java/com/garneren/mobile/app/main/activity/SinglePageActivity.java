/*
 * Shows one web page picked by the "singletype" extra. Type "1" loads a fixed detail URL and is
 * the only type that shows the car-wash button. Any other type asks the presenter, whose result
 * comes back through getSinglePage and is loaded either as a remote page with the member id
 * appended or as inline HTML. The car-wash button checks the cached car number, selected village
 * and selected car, in that order, before opening order creation.
 */
package com.garneren.mobile.app.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;

import com.selredex.lcommon.utils.LogUtil;
import com.garneren.mobile.R;
import com.garneren.mobile.app.community.view.ProgressWebView;
import com.garneren.mobile.app.main.bean.SinglePageBean;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.main.contract.SinglePageContract;
import com.garneren.mobile.app.main.model.SinglePageModel;
import com.garneren.mobile.app.main.presenter.SinglePagePresenter;
import com.garneren.mobile.app.orders.washOrder.activity.CreatOrderActivity;
import com.garneren.mobile.app.user.bean.Carbean;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.HtmlUtil;
import com.garneren.mobile.utils.Utils;

public class SinglePageActivity extends BaseActivity<SinglePagePresenter, SinglePageModel> implements SinglePageContract.View {


    private BaseToolbar toolbar;
    private ProgressWebView web_content;
    private Button btn_car_wash;

    private String type;
    private String title;

    /**
     * Kept from initView so the WebView's JavaScript and cache settings are set before anything is
     * loaded in initObject.
     */
    private WebSettings settings;


    /**
     * Besides returning the layout, this reads the extras into type and title. A missing bundle or
     * a type other than "1" to "3" leaves title null, which initView still passes to the toolbar.
     */
    @Override
    public int getLayoutId() {
        //拿到传过来的数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("singletype");
            if ("1".equals(type)) {
                title = "洗车简介";
            }
            if ("2".equals(type)) {
                title = "关于我们";
            }
            if ("3".equals(type)) {
                title = "幸运抽奖";
            }
        }
        return R.layout.activity_singlepage;
    }

    @Override
    public void initView() {

        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(title);

        web_content = (ProgressWebView) findViewById(R.id.web_content);
        settings = web_content.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        btn_car_wash = (Button) findViewById(R.id.btn_car_wash);
    }

    @Override
    public void initEvents() {
        btn_car_wash.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {

        // Compared by reference, since this is the only view given this listener here.
        if (btn_car_wash == v) {

            String carNum = CacheConfig.getInst().getCarNum();
            VillageBean curVillage = (VillageBean) CacheConfig.getInst().getCurVillage();
            Carbean carBean = (Carbean) CacheConfig.getInst().getCarBean();

            // A car number of "0" counts as no car, the same as an empty one. The first failed
            // check wins, so with carNum "2" and no village the result is judge(mContext, 2) and
            // the car bean is never looked at.
            if (TextUtils.isEmpty(carNum) || "0".equals(carNum)) {//判断是否有车辆
                Utils.judge(mContext, 1);
            } else if (curVillage == null) {//判断否有选中小区
                Utils.judge(mContext, 2);
            } else if (carBean == null) {//判断是否有选中车辆
                Utils.judge(mContext, 3);
            } else {
                // The order type goes into the shared cache rather than into the intent, so the
                // order screen has to read it from CacheConfig.
                CacheConfig.getInst().saveOrderType(1);
                startActivity(CreatOrderActivity.class);
            }
        }
    }

    @Override
    public void initObject() {
        // Must run before mPresenter is used below.
        setMVP();
        // INVISIBLE rather than GONE keeps the button's space in the layout for types without the
        // button.
        btn_car_wash.setVisibility("1".equals(type) ? View.VISIBLE : View.INVISIBLE);
        if ("1".equals(type)) {
            web_content.loadUrl(HtmlUtil.loadUrlDetail("4", "1"));
        } else {
            mPresenter.getSinglePage(type);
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
    public void getSinglePage(SinglePageBean singlePageBean) {

        // A non-empty url takes priority over content. The member id from the cache is added as
        // the "id" query parameter.
        if (!TextUtils.isEmpty(singlePageBean.getUrl())) {
            LogUtil.showLog("TAG", "devuser--->" + "http://app.example/" + singlePageBean.getUrl() + "?id=" + CacheConfig.getInst().getMemberId());
            web_content.loadUrl("http://app.example/" + singlePageBean.getUrl() + "?id=" + CacheConfig.getInst().getMemberId());
        } else {
            // With a null base URL, relative links in the HTML have nothing to resolve against.
            // The content is passed through Utils.jsopuHtml before loading.
            web_content.loadDataWithBaseURL(null, Utils.jsopuHtml(singlePageBean.getContent()), "text/html", "utf-8", null);
        }

    }

    @Override
    public void success() {

    }
}
