/*
 * Shows one of three pick lists in a three-column grid and returns the tapped item to the caller.
 * The list comes from the mode CarAddActivity saved in CacheConfig before launching: 0 gives
 * provinces and 1 gives letters, both from fixed ContentUtil data, and 2 gives car models fetched
 * through the presenter. A tap puts the bean in the result intent under a key matching that mode,
 * sets RESULT_OK and finishes.
 */
package com.garneren.mobile.app.user.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.adapter.CarAreaAdapter;
import com.garneren.mobile.app.user.adapter.CarAreaLetterAdapter;
import com.garneren.mobile.app.user.adapter.CarModelAdapter;
import com.garneren.mobile.app.user.bean.CarAreaBean;
import com.garneren.mobile.app.user.bean.CarBrandBean;
import com.garneren.mobile.app.user.bean.CarLetterBean;
import com.garneren.mobile.app.user.bean.CarModelsBean;
import com.garneren.mobile.app.user.contract.CarBranContract;
import com.garneren.mobile.app.user.model.CarBranModel;
import com.garneren.mobile.app.user.presenter.CarBrandPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.ContentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车牌省份、字母或车型
 * ClassName: CarAreaActivity <br/>
 */
public class CarAreaActivity extends BaseActivity<CarBrandPresenter, CarBranModel> implements CarBranContract.View {

    private BaseToolbar toolbar;

    private RecyclerView rv;

    private CarAreaAdapter adapter;

    /**
     * These three lists back the three adapters; only the adapter for the current mode is attached
     * to rv.
     */
    private List<CarAreaBean> mList = new ArrayList<>();

    private List<CarLetterBean> mList2 = new ArrayList<>();

    private List<CarModelsBean> mList3 = new ArrayList<>();

    private CarAreaLetterAdapter letterAdapter;

    private CarModelAdapter modelAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cararea;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        rv = (RecyclerView) findViewById(R.id.rv);
        // Three items per row, laid out vertically in a staggered grid.
        rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {
        // The presenter must be set up here, before mode 2 uses it below.
        setMVP();
        // Mode is read from shared CacheConfig, not from an intent extra. Any value other than 0,
        // 1 or 2 leaves rv with no adapter.
        int from = (int) CacheConfig.getInst().getAddCarFrom();
        adapter = new CarAreaAdapter(mContext, R.layout.list_my_car_area_list_item, mList);
        letterAdapter = new CarAreaLetterAdapter(mContext, R.layout.list_my_car_area_list_item, mList2);
        modelAdapter = new CarModelAdapter(mContext, R.layout.list_my_car_area_list_item, mList3);
        if (from == 0) {
            rv.setAdapter(adapter);
            // Province entries come from local data, so the list is filled at once.
            adapter.replaceAll(ContentUtil.getCarArea());
            adapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View v, Object o, int position) {
                    CarAreaBean bean = (CarAreaBean) o;
                    ToastUtils.show(mContext, bean.getName(), 1);
                    Intent data = new Intent();
                    // The extra key ("cararea", "carletter", "carmodels") must match the key
                    // CarAddActivity.onActivityResult reads for the same mode.
                    data.putExtra("cararea", bean);
                    setResult(RESULT_OK, data);
                    finish();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        } else if (from == 1) {
            rv.setAdapter(letterAdapter);
            letterAdapter.replaceAll(ContentUtil.getCarLetter());
            letterAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View v, Object o, int position) {
                    CarLetterBean s = (CarLetterBean) o;
                    ToastUtils.show(mContext, s.getName(), 1);
                    Intent data = new Intent();
                    data.putExtra("carletter", s);
                    setResult(RESULT_OK, data);
                    finish();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        } else if (from == 2) {
            // Models are requested from the presenter; the grid is empty until getCarType delivers
            // the list.
            mPresenter.getCarType();
            modelAdapter.replaceAll(new ArrayList<CarModelsBean>());
            rv.setAdapter(modelAdapter);
            modelAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View v, Object o, int position) {
                    CarModelsBean s = (CarModelsBean) o;
                    ToastUtils.show(mContext, s.getName(), 1);
                    Intent data = new Intent();
                    data.putExtra("carmodels", s);
                    setResult(RESULT_OK, data);
                    finish();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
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
    public void getCarType(List<CarModelsBean> list) {
        // Only mode 2 requests models, so this replaces the model grid's contents when the
        // presenter's list arrives.
        modelAdapter.replaceAll(list);
    }

    @Override
    public void getCarBrand(List<CarBrandBean> list) {

    }

    @Override
    public void getCarBrandModel(List<CarBrandBean> list) {

    }

    @Override
    public void success() {

    }
}
