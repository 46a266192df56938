/*
 * Shows the service terms, read from a raw text resource, and lets the user continue to
 * registration only after ticking agreement. The agreement state is the selected flag of
 * iv_wechat, flipped by tapping either that image or the btn_agree row, and btn_ok reads it to
 * choose between a toast and opening RegisterActivity. getStoreInfo fills the store name and one
 * MemberView per keeper, passing keepers whose organization is "1" to CacheConfig.
 */
package com.garneren.mobile.app.orders.beautyorder.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.login.activity.RegisterActivity;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.orders.beautyorder.view.MemberView;
import com.garneren.mobile.app.orders.common.KeeperBean;
import com.garneren.mobile.app.orders.common.StoreContract;
import com.garneren.mobile.app.orders.common.StoreModel;
import com.garneren.mobile.app.orders.common.StorePresenter;
import com.garneren.mobile.app.orders.common.WashInfoBean;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.Utils;

import java.io.InputStream;
import java.util.List;

public class StoreInfoActivity extends BaseActivity<StorePresenter, StoreModel> implements StoreContract.View {
    private BaseToolbar toolbar;
    private TextView tv_storename, tv_content;
    private LinearLayout ll_memberbox, btn_agree;
    private ImageView iv_wechat;
    private Button btn_ok;

    private VillageBean villageBean;

    @Override
    public int getLayoutId() {
        villageBean = (VillageBean) CacheConfig.getInst().getCurVillage();
        return R.layout.activity_storeinfo;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("服务条款");
        tv_storename = (TextView) findViewById(R.id.tv_storename);
        ll_memberbox = (LinearLayout) findViewById(R.id.ll_memberbox);
        tv_content = (TextView) findViewById(R.id.tv_content);
        iv_wechat = (ImageView) findViewById(R.id.iv_wechat);

        btn_agree = (LinearLayout) findViewById(R.id.btn_agree);
        btn_ok = (Button) findViewById(R.id.btn_ok);

    }

    @Override
    public void initEvents() {
        btn_ok.setOnClickListener(this);
        btn_agree.setOnClickListener(this);
        iv_wechat.setOnClickListener(this);

    }

    @Override
    public void onClickEvent(View v) {
        if (v == btn_ok) {
            // Until the image is selected, tapping OK only shows a toast; once it is selected,
            // registration opens and this screen finishes.
            if (!iv_wechat.isSelected()) {
                ToastUtils.show(mContext, "需要先同意服务条款~", Toast.LENGTH_LONG);
            } else {
                startActivity(RegisterActivity.class);
                finish();
            }
        } else if (v == btn_agree) {
            // The agreement row and the image toggle the same flag, so two taps across them cancel
            // each other.
            if (iv_wechat.isSelected()) {
                iv_wechat.setSelected(false);
            } else {
                iv_wechat.setSelected(true);
            }
        } else if (v == iv_wechat) {
            if (iv_wechat.isSelected()) {
                iv_wechat.setSelected(false);
            } else {
                iv_wechat.setSelected(true);
            }
        }
    }

    @Override
    public void initObject() {
        // setMVP runs before the terms text is loaded.
        setMVP();


        // 获取到输入流

        InputStream is = getResources().openRawResource(R.raw.register);

        String Result = Utils.readTextFile(is);

        tv_content.setText(Result);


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
    public void getStoreInfo(List<KeeperBean> list) {
        // A null or empty list leaves the views untouched; otherwise the store name comes from the
        // first keeper.
        if (list != null && list.size() > 0) {
            tv_storename.setText(list.get(0).getName());
            for (int i = 0; i < list.size(); i++) {
                // Each keeper gets its own MemberView, built with its index in the list.
                ll_memberbox.addView(new MemberView(mContext, list.get(i), i));
                // The constant is compared first so a null organization doesn't throw; each
                // matching keeper is passed to saveKeeper in list order.
                if ("1".equals(list.get(i).getOrganization())) {
                    CacheConfig.getInst().saveKeeper(list.get(i));
                    LogUtil.showLog("TAG","KeeperBean-->"+list.get(i).getBusiness_usersmobile());
                }
            }
        }
    }

    @Override
    public void getSinglePage(WashInfoBean bean) {

    }

    @Override
    public void success() {

    }
}
