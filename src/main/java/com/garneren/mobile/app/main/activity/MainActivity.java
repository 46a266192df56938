/*
 * Hosts the bottom navigation: four tab buttons choose among five fragments shown in
 * R.id.content_box, and a centre button opens CheckOrderActivity. setSelectTab does all switching
 * in one transaction. It clears the tab highlights, recovers the fragments by tag, hides them all,
 * then shows or adds the one for the index. initObject opens tab 0 and starts the APK update
 * check, and the back key needs two presses to exit. toScanner and onActivityResult both lead to
 * CreatOrderActivity, once cached car and village data are present or a cabinet id has been
 * scanned.
 */
package com.garneren.mobile.app.main.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.community.fragment.CommunityFragment;
import com.garneren.mobile.app.housekeeper.fragment.HousekeeperFragment;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.main.fragment.MainFragment;
import com.garneren.mobile.app.main.view.NeedPayDialog;
import com.garneren.mobile.app.orders.washOrder.activity.CheckOrderActivity;
import com.garneren.mobile.app.orders.washOrder.activity.CreatOrderActivity;
import com.garneren.mobile.app.shopping.fragment.ShoppingFragment;
import com.garneren.mobile.app.user.activity.CarAddActivity;
import com.garneren.mobile.app.user.bean.Carbean;
import com.garneren.mobile.app.user.fragment.MyFragment;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.utils.AppVersionUpdate;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.Utils;

public class MainActivity extends BaseActivity {

    private ImageView btn_gif;

    private TextView btn_main;

    private TextView btn_housekeeper;

    private LinearLayout btn_scanner;

    private TextView btn_shopping;

    private TextView btn_my;

    /**
     * Each fragment field is null until its tab first opens, or until setSelectTab finds that
     * fragment by tag in the FragmentManager.
     */
    private MainFragment mainFragment;

    private HousekeeperFragment housekeeperFragment;

    private CommunityFragment communityFragment;

    private MyFragment myFragment;

    private ShoppingFragment shoppingFragment;

    /**
     * Time in ms of the last back press that showed the exit hint; it starts at 0, so the first
     * press only shows the hint.
     */
    private long mExitTime;

    /**
     * Read only by the dialog's enter callback, which opens CarAddActivity when the value is 1.
     * Nothing in this class changes it from 1.
     */
    private int state = 1;

    /**
     * Created in initView and given its listener in initEvents, so initView must run before
     * initEvents.
     */
    private NeedPayDialog mNeedPayDialog;

    private ProgressDialog mDialog;

    private int REQUEST_CODE = 1;
    /**
     * onActivityResult accepts only this result code, 0xa1; within this class the field hides
     * Activity.RESULT_OK.
     */
    private int RESULT_OK = 0xa1;

    @Override
    public int getLayoutId() {
        isOnCreat = false;
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        btn_gif = (ImageView) findViewById(R.id.btn_gif);
        btn_main = (TextView) findViewById(R.id.btn_main);
        btn_housekeeper = (TextView) findViewById(R.id.btn_housekeeper);
        btn_scanner = (LinearLayout) findViewById(R.id.btn_scanner);
        btn_shopping = (TextView) findViewById(R.id.btn_shopping);
        btn_my = (TextView) findViewById(R.id.btn_my);

        Glide.with((Context) mContext)
                .load(R.mipmap.car)
                .into(btn_gif);

        mNeedPayDialog = new NeedPayDialog(mContext);
    }




    @Override
    public void initEvents() {
        btn_main.setOnClickListener(this);
        btn_housekeeper.setOnClickListener(this);
        btn_scanner.setOnClickListener(this);
        btn_shopping.setOnClickListener(this);
        btn_my.setOnClickListener(this);
        // 长按社区进入积分商城（下标 2）
        btn_shopping.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setSelectTab(2);
                // Returning true consumes the long press, so the ordinary click, which opens index
                // 3, does not also fire.
                return true;
            }
        });

        mNeedPayDialog.setOnDialogListener(new NeedPayDialog.setOnDialogListener() {
            @Override
            public void onClickEnter() {
                if (state == 1) {
                    startActivity(CarAddActivity.class);
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        if (v == btn_main) {
            // The scanner opens an activity instead of a tab. btn_shopping uses index 3, which
            // shows CommunityFragment; a long press on it uses index 2, the shop.
            setSelectTab(0);
        } else if (v == btn_housekeeper) {
            setSelectTab(1);
        } else if (v == btn_scanner) {
            Intent intent = new Intent(this,CheckOrderActivity.class);
            startActivity(intent);
        } else if (v == btn_shopping) {
            setSelectTab(3);
        } else if (v == btn_my) {
            setSelectTab(4);
        }
    }

    @Override
    public void initObject() {
        setSelectTab(0);
        // The main tab is shown before the update check starts.
        AppVersionUpdate.getInstance(this, 1).checkApkUpdate();
    }

    //连续点击退出
    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Exits only when two back presses come within 2000 ms. finish() is followed by
     * System.exit(0), which ends the whole process.
     */
    private void exit() {
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtils.show(mContext, "再次点击退出", Toast.LENGTH_LONG);
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Every tab is deselected and every existing fragment hidden first, so only one tab ends up
     * selected and visible. Fragments are created on first use, then reused through show and hide
     * so they keep their state. An index outside 0 to 4 leaves every fragment hidden and every
     * tab deselected.
     */
    public void setSelectTab(int index) {
        resetNavigationBar();
        FragmentManager fm = getSupportFragmentManager();
        // After the activity is recreated, the fields can be null while the FragmentManager still
        // holds the restored fragments. Looking them up by the same tags used in ft.add lets
        // hideFragments and show act on those fragments instead of adding duplicates.
        if (mainFragment == null) mainFragment = (MainFragment) fm.findFragmentByTag("tab_main");
        if (housekeeperFragment == null) housekeeperFragment = (HousekeeperFragment) fm.findFragmentByTag("tab_housekeeper");
        if (shoppingFragment == null) shoppingFragment = (ShoppingFragment) fm.findFragmentByTag("tab_shopping");
        if (communityFragment == null) communityFragment = (CommunityFragment) fm.findFragmentByTag("tab_community");
        if (myFragment == null) myFragment = (MyFragment) fm.findFragmentByTag("tab_my");
        FragmentTransaction ft = fm.beginTransaction();
        // Hiding and then showing inside one transaction means no intermediate state with two
        // visible tabs or none.
        hideFragments(ft);
        switch (index) {
            case 0:
                btn_main.setSelected(true);
                if (mainFragment != null) {
                    ft.show(mainFragment);
                } else {
                    mainFragment = new MainFragment();
                    ft.add(R.id.content_box, mainFragment, "tab_main");
                }
                break;
            case 1:
                btn_housekeeper.setSelected(true);
                if (housekeeperFragment != null) {
                    ft.show(housekeeperFragment);
                } else {
                    housekeeperFragment = new HousekeeperFragment();
                    ft.add(R.id.content_box, housekeeperFragment, "tab_housekeeper");
                }
                break;
            case 2:
                btn_shopping.setSelected(true);
                if (shoppingFragment != null) {
                    ft.show(shoppingFragment);
                } else {
                    shoppingFragment = new ShoppingFragment();
                    ft.add(R.id.content_box, shoppingFragment, "tab_shopping");
                }
                break;
            case 3:
                // Indexes 2 and 3 both highlight btn_shopping, so the one button stays selected
                // for both the shop and the community fragment.
                btn_shopping.setSelected(true);
                if (communityFragment != null) {
                    ft.show(communityFragment);
                } else {
                    communityFragment = new CommunityFragment();
                    ft.add(R.id.content_box, communityFragment, "tab_community");
                }
                break;
            case 4:
                btn_my.setSelected(true);
                if (myFragment != null) {
                    ft.show(myFragment);
                } else {
                    myFragment = new MyFragment();
                    ft.add(R.id.content_box, myFragment, "tab_my");
                }
                break;

        }
        // This commits even after the activity's state has been saved, instead of throwing. The
        // tab change can then be lost if the activity is restored from that saved state.
        ft.commitAllowingStateLoss();
    }

    /**
     * Hides each fragment that exists; fragments that were never created are null and skipped.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (shoppingFragment != null) {
            ft.hide(shoppingFragment);
        }
        if (mainFragment != null) {
            ft.hide(mainFragment);
        }
        if (housekeeperFragment != null) {
            ft.hide(housekeeperFragment);
        }
        if (communityFragment != null) {
            ft.hide(communityFragment);
        }

        if (myFragment != null) {
            ft.hide(myFragment);
        }
    }

    /**
     * Clears the selected state of the four tab buttons. btn_scanner is not a tab and is left
     * unchanged.
     */
    public void resetNavigationBar() {
        btn_main.setSelected(false);
        btn_housekeeper.setSelected(false);
        btn_shopping.setSelected(false);
        btn_my.setSelected(false);
    }


    /**
     * Builds an indeterminate progress dialog with a waiting-for-fingerprint message. It cannot be
     * dismissed by cancelling.
     */
    private void initDialog(){
        mDialog = new ProgressDialog(mContext);
        mDialog.setMessage("等待指纹认证...");
        mDialog.setIndeterminate(true);
        mDialog.setCancelable(false);
    }

    /*
     * 进入下单界面前依次判断：
     * 0.判断车牌号是否存在
     * 1.判断小区是否存在
     * 2.判断车辆是否存在
     * 3.若都存在，则进入下单界面
     * */
    public void toScanner(){
        String carNum = CacheConfig.getInst().getCarNum();
        VillageBean curVillage = (VillageBean) CacheConfig.getInst().getCurVillage();
        Carbean carBean = (Carbean) CacheConfig.getInst().getCarBean();
        // A car number of "0" counts as missing, the same as an empty one. The first missing item
        // stops the chain, and its code 1, 2 or 3 goes to Utils.judge. For example, with a car
        // number but no village, code 2 is sent even if the car bean is also missing. Order type 1
        // is saved before CreatOrderActivity starts.
        if(TextUtils.isEmpty(carNum)|| "0".equals(carNum)){
            Utils.judge(mContext,1);
        }else if(curVillage == null){
            Utils.judge(mContext,2);
        }else if(carBean == null){
            Utils.judge(mContext,3);
        }else{
            CacheConfig.getInst().saveOrderType(1);
            startActivity(CreatOrderActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("qr_scan_result");
            LogUtil.showLog("TAG","scanResult--->"+scanResult);
            // A non-empty scan is saved to CacheConfig as the key cabinet id before
            // CreatOrderActivity starts. An empty scan is only logged.
            if(!TextUtils.isEmpty(scanResult)){
                CacheConfig.getInst().saveKeycabinetid(scanResult);
                startActivity(CreatOrderActivity.class);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
