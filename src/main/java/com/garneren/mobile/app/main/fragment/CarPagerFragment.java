/*
 * Shows one car's plate number in a pager item and reveals an arrow once a number is shown. A tap
 * on the add-car area stores a source value in CacheConfig. The car arrives either through the
 * constructor before the view exists or through setCar afterwards.
 */
package com.garneren.mobile.app.main.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selredex.lcommon.base.BaseFragment;
import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.bean.Carbean;
import com.garneren.mobile.utils.CacheConfig;

/**
 * Silences lint about the argument constructor. The Carbean is kept only in a field, so a fragment
 * rebuilt through the no-argument constructor starts with carbean null.
 */
@SuppressLint("ValidFragment")
public class CarPagerFragment extends BaseFragment {
    private RelativeLayout btn_addcar;
    private ImageView iv_arrow;
    private TextView tv_txt;
    private int mPosition = 0;
    private Carbean carbean;

    public CarPagerFragment() {
    }

    public CarPagerFragment(Carbean carbean) {
        this.carbean = carbean;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_main_carpager_item;
    }

    @Override
    protected void initView(View v) {
        btn_addcar = (RelativeLayout) v.findViewById(R.id.btn_addcar);
        iv_arrow = (ImageView) v.findViewById(R.id.iv_arrow);
        tv_txt = (TextView) v.findViewById(R.id.tv_txt);
        // With no car or an empty number, the text and arrow keep the state they were inflated
        // with.
        if(carbean !=null){
            if(!TextUtils.isEmpty(carbean.getCarnumber())){
                tv_txt.setText(carbean.getCarnumber());
                iv_arrow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initEvents() {
        btn_addcar.setOnClickListener(this);
    }

    @Override
    public void OnClickEvents(View v) {
        if (v == btn_addcar) {
            CacheConfig.getInst().saveFrom(0);
            LogUtil.showLog("TAG", "getFrom--->" + CacheConfig.getInst().getFrom());
            ToastUtils.show(mContext, "" + CacheConfig.getInst().getFrom(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void initObject() {

    }

    public void setPosition(int position) {
        this.mPosition = position;
    }


    /**
     * Writes straight to tv_txt, so it works only after initView has run. Unlike initView, it
     * shows the arrow even when the number is empty.
     */
    public void setCar(Carbean car) {
        LogUtil.showLog("TAG", "getItem-->" + car);
        if (car != null) {
            tv_txt.setText(car.getCarnumber());
            iv_arrow.setVisibility(View.VISIBLE);
        }
    }
}
