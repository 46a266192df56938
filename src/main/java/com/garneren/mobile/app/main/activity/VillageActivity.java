/*
 * Lets the user pick a community. It lists every city, sorted by the first letter of its pinyin,
 * with a side letter bar and a search filter, and shows a header view with the located city and
 * that city's villages. The city list comes from CacheConfig or, if none is cached, from the
 * presenter, and both paths go through getAllCity. getAllCity caches the list, starts the
 * location-permission flow, sorts the list into the adapter and wires the listeners. The located
 * city name, or a tapped city, leads to getVillageByCity. Picking a village stores it in the
 * cache, posts an EventBus message if it changed, and closes the screen.
 */
package com.garneren.mobile.app.main.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.garneren.mobile.R;
import com.garneren.mobile.app.main.adapter.AllCityAdapter;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.main.contract.VillageContract;
import com.garneren.mobile.app.main.model.VillageMode;
import com.garneren.mobile.app.main.presenter.VillagePresenter;
import com.garneren.mobile.app.main.view.SideBar;
import com.garneren.mobile.app.main.view.VillageHeadView;
import com.garneren.mobile.app.user.bean.AreaBean;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.AMapLocationUtil;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.CharacterParser;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.utils.HeaderAndFooterWrapper;
import com.garneren.mobile.view.EmptyLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class VillageActivity extends BaseActivity<VillagePresenter, VillageMode> implements VillageContract.View {


    private BaseToolbar toolbar;
    private RecyclerView rv;
    private SmartRefreshLayout rfl;
    private EmptyLayout error_layout;
    private TextView tv_dialog;
    private SideBar right_side;



    private HeaderAndFooterWrapper wrapper;
    private AllCityAdapter adapter;
    private PinyinComparator pinyinComparator;
    /**
     * Always empty here; it only gives the adapter an empty starting list before the real data
     * arrives through copyData.
     */
    private List<AreaBean> friendBeanList = new ArrayList<>();
    private List<AreaBean> mCopyFriendBeanList = new ArrayList<>();
    private VillageHeadView headView;
    private String mLongitude;
    private String mLatitude;
    private AMapLocationUtil aMapLocationUtil;
    /**
     * Set by getVillage to the first city whose name occurs in the located city string.
     */
    private AreaBean curCity = null;
    private String strCity;
    private String strDistrict;
    /**
     * Nothing in this class assigns it, so it keeps its default of 0.
     */
    private int mVisibleCount;
    private String strAoiName;
    /**
     * Shared by getAllCity and the location callback; getVillage iterates it in its unsorted
     * order.
     */
    private List<AreaBean> allCity;


    @Override
    public int getLayoutId() {
        return R.layout.activity_village;
    }

    @Override
    public void initView() {

        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.showSearch();
        toolbar.setSearchBoxBackgroundRes(-1, R.drawable.search_bg_gray_shap);
        toolbar.setHintSearchContent("搜索社区");


        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new FastScrollLinearLayoutManager(mContext));
        rfl = (SmartRefreshLayout) findViewById(R.id.rfl);
        rfl.setEnableRefresh(false);
        rfl.setEnableLoadmore(false);
        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
        tv_dialog = (TextView) findViewById(R.id.tv_dialog);
        right_side = (SideBar) findViewById(R.id.right_side);
    }

    @Override
    public void initEvents() {
        right_side.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (adapter != null) {
                    // Returns -1 when no city starts with that letter. That case and "#" are
                    // handled below.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (s.equals("#")) {
                        // Position 0 is the header view, so "#" jumps to the very top.
                        rv.scrollToPosition(0);
                    } else {
                        if (position != -1) {
                            rv.scrollToPosition(position + 1);// 列表前有一个头部
                        }
                    }
                    // Shows the chosen letter as feedback, even when nothing was scrolled.
                    ToastUtils.show(mContext, s, 1);
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {

        pinyinComparator = new PinyinComparator();
        // filledData on the empty list yields an empty list, so the list starts empty until
        // getAllCity fills it.
        adapter = new AllCityAdapter(mContext, filledData(friendBeanList), mCopyFriendBeanList);



        rv.setAdapter(adapter);

        headView = new VillageHeadView(mContext);
        // The wrapper replaces the plain adapter on the RecyclerView and puts the header at
        // position 0, which shifts every city row down by one.
        wrapper = new HeaderAndFooterWrapper(adapter);
        wrapper.addHeaderView(headView);
        rv.setAdapter(wrapper);
        setMVP();
        // Raw cast: the cache returns an untyped object, and null means nothing is cached, so the
        // presenter must fetch the list.
        allCity = (List) CacheConfig.getInst().getAllCity();
        if (allCity == null) {
            mPresenter.getAllCity();
        } else {
            getAllCity(allCity);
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
    public void getAllCity(List<AreaBean> allCity) {
        if (allCity != null) {
           CacheConfig.getInst().saveAllCity(allCity);
        }
        // Also runs for the cached list, so location is requested on every call, not only after a
        // network fetch.
        this.allCity = allCity;
        initLocalction();

        // 根据a-z进行排序源数据
        List<AreaBean> mBrandCopyFriendFriends = filledData(allCity);
        // Only the copy made by filledData is sorted. allCity keeps its original order for
        // getVillage.
        Collections.sort(mBrandCopyFriendFriends, pinyinComparator);
        adapter.copyData(mBrandCopyFriendFriends);
        // The wrapper, not the inner adapter, is attached to the RecyclerView, so it is the one
        // told to redraw.
        wrapper.notifyDataSetChanged();


        adapter.setOnItemCliclListener(new AllCityAdapter.OnItemCliclListener() {
            @Override
            public void setOnItemClick(AreaBean bean) {
                LinearLayoutManager mLinearLayout = (LinearLayoutManager) rv.getLayoutManager();
                //获取第一个可见view的位置
                int firstItemPosition = mLinearLayout.findFirstVisibleItemPosition();
                // When the list is scrolled far down, it first jumps close to the top without
                // animation, so the smooth scroll that follows only covers a short distance.
                if (firstItemPosition > mVisibleCount) {
                    rv.scrollToPosition(mVisibleCount);
                }
                rv.smoothScrollToPosition(0);

                // Loads the tapped city's villages into the header; getVillageList receives the
                // result.
                mPresenter.getVillageByCity(bean.get_id());
            }

            @Override
            public void setRfreshList(List<AreaBean> rfreshList) {

            }
        });
        // 根据输入框输入值的改变来过滤搜索
        toolbar.et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke through the adapter's Filter, so the sorted list is
                // narrowed as the user types.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        headView.setResitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 未授予定位权限时定位工具未创建
                if (aMapLocationUtil != null) {
                    aMapLocationUtil.startLocation();
                }
            }
        });


    }

    @Override
    public void getVillageList(final List<VillageBean> villageBeanList) {

        // A null or empty result shows one placeholder village that carries only a name, and no
        // item listener is set for it in this branch.
        if (villageBeanList != null && villageBeanList.size()>0) {
            headView.setVillage(villageBeanList);
            headView.setItemClickListener(new VillageHeadView.onItemClickListener() {
                @Override
                public void itemClick(VillageBean villageBean) {
                    VillageBean village = (VillageBean) CacheConfig.getInst().getCurVillage();

                    // The cache is written and message 18 posted only when the selection is new or
                    // different by id. The screen closes in every case.
                    if (village==null || !villageBean.getId().equals(village.getId())) {//小区改变才更新

                        CacheConfig.getInst().saveCurVillage(villageBean);
                        EventBus.getDefault().post(new EventMsg(18, EventMsg.MSG_SOUCCESS, null));
                    }

                    onBackPressed();
                }
            });



        }else {
            List<VillageBean> villageListWithDataTip = new ArrayList<>();
            VillageBean module = new VillageBean();
            module.setName("当前城市还没有小区哦~");
            villageListWithDataTip.add(module);

            headView.setVillage(villageListWithDataTip);



        }

    }

    /**
     * Matches by substring: the located city string only has to contain a city's name. For
     * example, a located "Xcity" matches an entry named "X". The first match in allCity's order
     * wins and the loop stops. With no located city, the header shows a failure text instead.
     */
    private void getVillage() {

        Log.e("tag", "jinru:" + strCity);
        if (!TextUtils.isEmpty(strCity)) {
            for (AreaBean bean : allCity) {
                Log.e("tag", "jinru:" + bean.toString());
                if (strCity.indexOf(bean.getName()) != -1) {
                    LogUtil.showLog("TAG", "indexOf-->" + bean.getName());
                    curCity = bean;
                    headView.setCity(curCity);
                    mPresenter.getVillageByCity(bean.get_id());
                    break;
                }
            }
        } else {
            headView.setCity("定位失败");
            ToastUtils.show(mContext, "定位失败", 1);
        }

    }


    @Override
    public void success() {

    }

    /**
     * 为列表数据填充排序字母
     */
    private List<AreaBean> filledData(List<AreaBean> date) {
        // Builds new beans that copy id, name and pid, so the input list is not changed. Each bean
        // gets a sort letter: the first pinyin character in upper case, or "#" if it is not A-Z.
        // For example, pinyin "beijing" gives "B". An empty pinyin leaves the letter null.
        List<AreaBean> mSortList = new ArrayList<>();
        CharacterParser characterParser = new CharacterParser();
        for (int i = 0; i < date.size(); i++) {
            AreaBean sortModel = new AreaBean();
            sortModel.set_id(date.get(i).get_id());
            sortModel.setName(date.get(i).getName());
            sortModel.setPid(date.get(i).getPid());

            //汉字转换成拼音
            String pinyin = characterParser.convertChineseToPinyin(date.get(i).getName());
            if (pinyin.length() > 0) {
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }


    /**
     * A null letter counts as "#". "#" sorts after every letter, "@" before every letter, and any
     * other pair compares as strings. Example: compare("#", "A") returns 1, so "#" goes last.
     */
    public class PinyinComparator implements Comparator<AreaBean> {

        @Override
        public int compare(AreaBean o1, AreaBean o2) {
            //这里主要是用来对列表里面的数据根据ABCDEFG...来排序
            String s1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
            String s2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
            if (s1.equals(s2)) {
                return 0;
            } else if (s1.equals("@")
                    || s2.equals("#")) {
                return -1;
            } else if (s1.equals("#")
                    || s2.equals("@")) {
                return 1;
            } else {
                return s1.compareTo(s2);
            }
        }

    }

    /**
     * Caps the distance used for timing a smooth scroll at 1000 px. Any longer scroll then takes
     * the time of a 1000-px scroll, moving faster per pixel, instead of taking longer.
     */
    public class FastScrollLinearLayoutManager extends LinearLayoutManager {

        public FastScrollLinearLayoutManager(Context context) {
            super(context);
        }


        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {

                    // Uses the layout manager's own direction vector, so the scroller knows which
                    // way to move toward targetPosition.
                    return FastScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }

                //返回：滑过1px时经历的时间(ms)。
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Keeps the default per-pixel speed; only the time cap below differs from a
                    // plain LinearSmoothScroller.
                    return super.calculateSpeedPerPixel( displayMetrics);
                }

                //返回滑动到Item所要的时间。
                @Override
                protected int calculateTimeForScrolling(int dx) {
                    // Example: for dx 3000 the time for 1000 px is used; for dx 400 the time for
                    // 400 px is used.
                    int time = dx > 1000 ? 1000 : dx; //限制滑动距离，避免滑动时间过长。
                    return super.calculateTimeForScrolling(time);
                }
            };

            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }


    private void initLocalction() {

        // Asks for coarse location at runtime. The location helper is created only if permission
        // is granted, so aMapLocationUtil stays null after a denial.
        RxPermissions.getInstance(mContext)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isGrant) {
                        if (isGrant) {
                            aMapLocationUtil = new AMapLocationUtil(mContext, new AMapLocationListener() {

                                @Override
                                public void onLocationChanged(AMapLocation aMapLocation) {

                                    if (null != aMapLocation) {
                                        // Error code 0 means the fix succeeded; only then is the
                                        // city read and getVillage run.
                                        if (aMapLocation.getErrorCode() == 0){
                                            strCity = aMapLocation.getCity();
                                            getVillage();
                                            LogUtil.showLog("TAG", "mLongitude---mLatitude--->" + aMapLocation.getLongitude() + "--" + aMapLocation.getLatitude() + "-" + strCity);
                                        } else {
                                            ToastUtils.show(mContext, "获取定位信息失败，请重试！", 1);
                                        }

                                        LogUtil.showLog("TAG", "onLocationChanged-->" + aMapLocation.getErrorCode() + "-->" + aMapLocation.getLocationDetail());

                                        // Stops after the first non-null result, success or error,
                                        // so there is one fix per request. The header's retry
                                        // button starts a new one.
                                        aMapLocationUtil.stopLocation();

                                    } else {
                                        ToastUtils.show(mContext, "定位失败，请重试", 1);
                                    }

                                }
                            });
                        } else {
                            ToastUtils.show(mContext, "你拒绝了权限！请到“权限设置”中开启", 1);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when permission was denied or never answered, so it is checked before cleanup.
        if (aMapLocationUtil != null) {
            aMapLocationUtil.destroyLocation();
        }
    }

}
