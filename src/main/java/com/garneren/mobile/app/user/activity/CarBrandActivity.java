/*
 * Picks a car brand and then one of its models, and returns both to the caller. Brands come from
 * the presenter and get a sort letter from the pinyin of each name. They are sorted with
 * PinyinComparator and shown in a list that the SideBar scrolls by letter. Tapping a brand stores
 * it and opens the end drawer, and opening the drawer requests that brand's models. Tapping a
 * model returns a two-item list [brand, model] under "brandmodel" with RESULT_OK.
 */
package com.garneren.mobile.app.user.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.main.view.SideBar;
import com.garneren.mobile.app.user.adapter.CarBrandAdapter;
import com.garneren.mobile.app.user.adapter.CarBrandModelAdapter;
import com.garneren.mobile.app.user.bean.CarBrandBean;
import com.garneren.mobile.app.user.bean.CarModelsBean;
import com.garneren.mobile.app.user.contract.CarBranContract;
import com.garneren.mobile.app.user.model.CarBranModel;
import com.garneren.mobile.app.user.presenter.CarBrandPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CharacterParser;
import com.garneren.mobile.view.EmptyLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 车型选择
 * ClassName: CarBrandActivity <br/>
 */
public class CarBrandActivity extends BaseActivity<CarBrandPresenter, CarBranModel> implements CarBranContract.View {

    private BaseToolbar toolbar;

    /**
     * Holds the model list; locked closed, so only openDrawer calls in code open it, not user
     * swipes.
     */
    private DrawerLayout drawer_layout;

    private TextView tv_dialog;

    private SideBar right_side;

    private RecyclerView rv;

    private RecyclerView rv_right;

    private CarBrandAdapter brandAdapter;

    private CarBrandModelAdapter modelAdapter;

    private PinyinComparator pinyinComparator;

    /**
     * Set on a brand tap before the drawer opens; read when the drawer opens and returned at index
     * 0.
     */
    private CarBrandBean brandBean;

    private CarBrandBean modelBean;

    private EmptyLayout error_layout;

    /**
     * Nothing shown adds to this list, so the brand adapter starts empty until getCarBrand
     * supplies data.
     */
    private List<CarBrandBean> friendBeanList = new ArrayList<>();

    private List<CarBrandBean> mCopyFriendBeanList = new ArrayList<>();

    /**
     * Orders by sort letter with "@" always first and "#" always last. Otherwise it uses plain
     * string order, e.g. "B" vs "#" gives -1 and "C" vs "A" gives a positive value.
     */
    public class PinyinComparator implements Comparator<CarBrandBean> {

        @Override
        public int compare(CarBrandBean s1, CarBrandBean s2) {

            if (s1.getSortLetters().equals(s2.getSortLetters())) {
                return 0;
            } else if (s1.getSortLetters().equals("@") || s2.getSortLetters().equals("#")) {
                return -1;
            } else if (s1.getSortLetters().equals("#") || s2.getSortLetters().equals("@")) {
                return 1;
            } else {
                return s1.getSortLetters().compareTo(s2.getSortLetters());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_carbrand;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("选择品牌车型");
        tv_dialog = (TextView) findViewById(R.id.tv_dialog);
        right_side = (SideBar) findViewById(R.id.right_side);
        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv_right = (RecyclerView) findViewById(R.id.rv_right);
        rv_right.setLayoutManager(new LinearLayoutManager(mContext));
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void initEvents() {
        right_side.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (brandAdapter != null) {
                    // The adapter gives the position for the touched letter, where -1 means none.
                    // "#" always jumps to the top, and a letter with no brands does not scroll.
                    int position = brandAdapter.getPositionForSection(s.charAt(0));
                    if (s.equals("#")) {
                        rv.scrollToPosition(0);
                    } else if (position != -1) {
                        rv.scrollToPosition(position);
                    }
                    ToastUtils.show(mContext, s, 1);
                }
            }
        });
        drawer_layout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Models are fetched again each time the drawer opens; the list arrives in
                // getCarBrandModel.
                mPresenter.getCarModel(brandBean.getId());
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {
        setMVP();
        pinyinComparator = new PinyinComparator();
        // filledData of the empty list gives an empty starting list; fetched brands are loaded
        // later through copyData.
        brandAdapter = new CarBrandAdapter(mContext, filledData(friendBeanList), mCopyFriendBeanList);
        modelAdapter = new CarBrandModelAdapter(mContext, R.layout.list_village_item, new ArrayList<CarBrandBean>());
        rv.setAdapter(brandAdapter);
        rv_right.setAdapter(modelAdapter);
        // Brands arrive asynchronously in getCarBrand.
        mPresenter.getCarBrand();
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

    }

    @Override
    public void getCarBrand(List<CarBrandBean> list) {
        if (list != null) {
            // Conversion must come before sorting, because the comparator reads the sort letters
            // that filledData sets.
            List<CarBrandBean> brandFriends = filledData(list);
            // 根据a-z进行排序源数据
            Collections.sort(brandFriends, pinyinComparator);
            brandAdapter.copyData(brandFriends);
            brandAdapter.setOnItemCliclListener(new CarBrandAdapter.OnItemCliclListener() {
                @Override
                public void setOnItemClick(CarBrandBean bean) {
                    // The brand is saved before the drawer opens because onDrawerOpened reads its
                    // id.
                    brandBean = bean;
                    drawer_layout.openDrawer(Gravity.END);
                }

                @Override
                public void setRfreshList(List<CarBrandBean> list) {

                }
            });
        }
    }

    @Override
    public void getCarBrandModel(List<CarBrandBean> list) {
        if (list != null) {
            // Replaces the models shown for the current brand; the click listener is set again on
            // each delivery.
            modelAdapter.replaceAll(list);
            modelAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View v, Object o, int position) {
                    modelBean = (CarBrandBean) o;
                    Intent data = new Intent();
                    List<CarBrandBean> brandsbean = new ArrayList<>();
                    // The index order, brand at 0 and model at 1, is what CarAddActivity reads.
                    brandsbean.add(0, brandBean);
                    brandsbean.add(1, modelBean);
                    data.putExtra("brandmodel", (Serializable) brandsbean);
                    setResult(RESULT_OK, data);
                    onBackPressed();

                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        }

    }

    @Override
    public void success() {

    }

    /**
     * 为列表填充数据
     */
    private List<CarBrandBean> filledData(List<CarBrandBean> list) {
        // Builds new beans that copy only id, name and logo from the input and add a sort letter.
        // An empty input gives an empty list.
        List<CarBrandBean> vbeans = new ArrayList<>();
        CharacterParser characterParser = new CharacterParser();
        for (int i = 0; i < list.size(); i++) {
            CarBrandBean sortModel = new CarBrandBean();
            sortModel.setId(list.get(i).getId());
            sortModel.setName(list.get(i).getName());
            sortModel.setLogo(list.get(i).getLogo());
            //汉字转换成拼音
            String pinyin = characterParser.convertChineseToPinyin(list.get(i).getName());
            // An empty pinyin string leaves the sort letter unset.
            if (pinyin.length() > 0) {
                // Takes the uppercased first pinyin character, e.g. pinyin starting "b" gives "B".
                // A first character outside A–Z, such as a digit, gives "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
            }
            vbeans.add(sortModel);
        }
        return vbeans;

    }
}
