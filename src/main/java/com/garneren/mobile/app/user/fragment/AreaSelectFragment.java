/*
 * Drives a step-by-step region picker that walks through country, province, city and area, with
 * one tab per level. Each pick asks the presenter for the children of the chosen id, and the reply
 * arrives in setAreaList, which caches it for the current level and shows it. The level and
 * shownLevel fields together decide whether a list item can be clicked. The tab listener lets the
 * user reopen a cached level and pick again, which clears every deeper level. Closing hands the
 * chosen province, city and area back to an AddAddressActivity host, or hands back null on cancel.
 */
package com.garneren.mobile.app.user.fragment;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selredex.lcommon.base.BaseFragment;
import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.selredex.lcommon.utils.LogUtil;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.activity.AddAddressActivity;
import com.garneren.mobile.app.user.adapter.AreaSelectAdapter;
import com.garneren.mobile.app.user.bean.AddressAddRequestBean;
import com.garneren.mobile.app.user.bean.AreaBean;
import com.garneren.mobile.app.user.contract.AreaSelectContract;
import com.garneren.mobile.app.user.model.AreaSelectMode;
import com.garneren.mobile.app.user.presenter.AreaSelectPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择
 */
public class AreaSelectFragment extends BaseFragment<AreaSelectPresenter, AreaSelectMode> implements AreaSelectContract.View {


    private View rl_bg;
    private ImageView btn_cancle;
    private TabLayout tab_area;
    private RecyclerView rv;

    public static final int SELECT_COUNTRY = 0;
    public static final int SELECT_PROVINCE = 1;
    public static final int SELECT_CITY = 2;
    public static final int SELECT_AREA = 3;

    /**
     * Level the next pick applies to, one of the SELECT_ constants, or -1 once an area has been
     * chosen; it moves ahead on each click, before the presenter replies.
     */
    private int level = -1;
    /**
     * Level of the list now on screen; it differs from level only while the request for the next
     * level is pending.
     */
    private int shownLevel = -1;
    private String[] areaNames = new String[4];
    private String[] areaIds = new String[4];
    private String country;
    private String province;
    private String city;
    private String area;
    private String country_id;
    private String province_id;
    private String city_id;
    private String area_id;
    private String select_des;

    /**
     * Per-level caches of fetched lists, used to redisplay a level when its tab is selected; null
     * means not yet loaded, or cleared by a pick at a higher level.
     */
    private List<AreaBean> mCountryList;
    private List<AreaBean> mProvinceLsit;
    private List<AreaBean> mCityList;
    private List<AreaBean> mAreaList;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_area_select;
    }

    @Override
    protected void initView(View v) {
        rl_bg = v.findViewById(R.id.rl_bg);
        btn_cancle = (ImageView) v.findViewById(R.id.btn_cancle);
        tab_area = (TabLayout) v.findViewById(R.id.tab_area);
        rv = (RecyclerView) v.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void initObject() {
        setMVP();
        level = SELECT_COUNTRY;
        // The first tab is tagged 0, so onTabSelected maps it back to the country list.
        addTab(level, "请选择");
    }

    @Override
    public void initEvents() {
        rl_bg.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);

        tab_area.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag set in addTab is the tab's level, from 0 to 3.
                int position = (int) tab.getTag();
                if (areaAdapter != null) {
                    // Only levels whose list is cached can be reopened; a freshly added tab has a
                    // null cache, so selecting it leaves the screen unchanged until the reply
                    // arrives.
                    if (position == SELECT_COUNTRY && mCountryList != null) {
                        areaAdapter.replaceAll(mCountryList);
                        areaAdapter.setSelectDes(country);
                        // Setting both fields to the same level makes the reopened list clickable
                        // again, so a pick here redoes this level.
                        shownLevel = SELECT_COUNTRY;
                        level = SELECT_COUNTRY;
                    }
                    if (position == SELECT_PROVINCE && mProvinceLsit != null) {
                        areaAdapter.replaceAll(mProvinceLsit);
                        areaAdapter.setSelectDes(province);
                        shownLevel = SELECT_PROVINCE;
                        level = SELECT_PROVINCE;
                    }
                    if (position == SELECT_CITY && mCityList != null) {
                        areaAdapter.replaceAll(mCityList);
                        areaAdapter.setSelectDes(city);
                        shownLevel = SELECT_CITY;
                        level = SELECT_CITY;
                    }
                    if (position == SELECT_AREA && mAreaList != null) {
                        areaAdapter.replaceAll(mAreaList);
                        areaAdapter.setSelectDes(area);
                        shownLevel = SELECT_AREA;
                        level = SELECT_AREA;
                    }
                }
                LogUtil.showLog("TAG", "msg-position->" + position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void OnClickEvents(View v) {
        // A tap on the background or on the cancel button closes the picker without a result.
        if (v == rl_bg || v == btn_cancle) {
            dismiss(true);
        }
    }

    @Override
    public void onStart() {
        //请求接口，加载国家首页数据
        if (mCountryList == null) {
            // Id "0" fetches the top-level country list; the null check avoids a refetch when the
            // fragment starts again.
            mPresenter.getAreaList2("0");
        }
        super.onStart();
    }

    AreaSelectAdapter areaAdapter;

    @Override
    public void setAreaList(final List<AreaBean> areaList) {
        // Only the first reply for a level is cached, because a pick at a higher level nulls the
        // deeper caches before the next request; at level -1 no branch matches.
        if (level == SELECT_COUNTRY && mCountryList == null) {
            mCountryList = new ArrayList<>();
            mCountryList.addAll(areaList);
        }
        if (level == SELECT_PROVINCE && mProvinceLsit == null) {
            mProvinceLsit = new ArrayList<>();
            mProvinceLsit.addAll(areaList);
        }
        if (level == SELECT_CITY && mCityList == null) {
            mCityList = new ArrayList<>();
            mCityList.addAll(areaList);
        }
        if (level == SELECT_AREA && mAreaList == null) {
            mAreaList = new ArrayList<>();
            mAreaList.addAll(areaList);
        }
        shownLevel = level;
        // A new adapter is built for each reply, so the click listener below is bound again every
        // time.
        areaAdapter = new AreaSelectAdapter(mContext, R.layout.list_area_select_item, areaList);
        rv.setAdapter(areaAdapter);
        areaAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, Object o, int position) {
                // Ignores taps between a pick and the reply for the next level, while level has
                // already advanced but the old list is still shown.
                if (shownLevel != level) {
                    return;
                }
                AreaBean mAreaBean = (AreaBean) o;
                LogUtil.showLog("msg-" + mAreaBean.getName());
                areaAdapter.setSelectDes(mAreaBean.getName());
                switch (level) {
                    case SELECT_COUNTRY:
                        // Tabs are removed from the last index down, so each getTabAt index still
                        // points at the tab it names.
                        if (tab_area.getTabAt(3) != null) {
                            tab_area.removeTab(tab_area.getTabAt(3));
                        }
                        area = "";
                        area_id = "";
                        mAreaList = null;
                        if (tab_area.getTabAt(2) != null) {
                            tab_area.removeTab(tab_area.getTabAt(2));
                        }
                        city = "";
                        city_id = "";
                        mCityList = null;
                        if (tab_area.getTabAt(1) != null) {
                            tab_area.removeTab(tab_area.getTabAt(1));
                        }
                        province = "";
                        province_id = "";
                        mProvinceLsit = null;
                        country = mAreaBean.getName();
                        country_id = mAreaBean.get_id();
                        // Only the first country in the list leads on to provinces; any other
                        // country closes the picker at once and returns the province, city and
                        // area, which were just cleared to empty strings.
                        if (position == 0) {
                            level = SELECT_PROVINCE;
                            tab_area.getTabAt(0).setText(country);
                        } else {
                            tab_area.getTabAt(0).setText(country);
                            dismiss(false);
                            return;
                        }
                        break;
                    case SELECT_PROVINCE:
                        if (tab_area.getTabAt(3) != null) {
                            tab_area.removeTab(tab_area.getTabAt(3));
                        }
                        area = "";
                        area_id = "";
                        mAreaList = null;
                        if (tab_area.getTabAt(2) != null) {
                            tab_area.removeTab(tab_area.getTabAt(2));
                        }
                        city = "";
                        city_id = "";
                        mCityList = null;
                        level = SELECT_CITY;
                        province = mAreaBean.getName();
                        province_id = mAreaBean.get_id();
                        tab_area.getTabAt(1).setText(province);
                        break;
                    case SELECT_CITY:
                        if (tab_area.getTabAt(3) != null) {
                            tab_area.removeTab(tab_area.getTabAt(3));
                        }
                        area = "";
                        area_id = "";
                        mAreaList = null;
                        level = SELECT_AREA;
                        city = mAreaBean.getName();
                        city_id = mAreaBean.get_id();
                        tab_area.getTabAt(2).setText(city);
                        break;
                    case SELECT_AREA:
                        // -1 matches no case in this switch and no cache branch in setAreaList.
                        level = -1;
                        area = mAreaBean.getName();
                        area_id = mAreaBean.get_id();
                        tab_area.getTabAt(3).setText(area);
                        break;
                }
                // After a pick at levels 0 to 2, a new "请选择" tab is added and selected for the
                // next level; after an area pick all four tabs exist, so none is added. Example:
                // picking a province while two tabs are shown removes nothing, renames tab 1 and
                // adds tab 2.
                if (tab_area.getTabCount() < 4) {
                    addTab(level, "请选择");
                }
                // The chosen id becomes the parent for the next request, whose reply comes back
                // through setAreaList.
                mPresenter.getAreaList2(mAreaBean.get_id());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    public void noData(int level) {
        // Closes with the current selection whatever level came back empty; for example, a city
        // with no areas returns with area and area_id still empty, as the city pick left them.
        dismiss(false);
    }

    @Override
    public void editInfoOk() {

    }

    @Override
    public void isSave(boolean isSave) {

    }

    /**
     * 添加TabItem
     *
     * @param index 标记：0 - 3
     * @param name  名称
     */
    private void addTab(int index, String name) {
        TabLayout.Tab tab = tab_area.newTab();
        tab.setText(name);
        tab.setTag(index);
        // Adding the tab as selected fires onTabSelected for it right away.
        tab_area.addTab(tab, true);
    }

    private void dismiss(boolean isReturn) {
        // Does nothing unless the host is an AddAddressActivity, so in any other host the picker
        // stays open.
        if (getActivity() instanceof AddAddressActivity) {
            AddressAddRequestBean requestBean = null;
            // Country is not copied into the bean; only the province, city and area ids and names
            // are returned.
            if (!isReturn) {
                requestBean = new AddressAddRequestBean();
                requestBean.setProvince_id(province_id);
                requestBean.setCity_id(city_id);
                requestBean.setArea_id(area_id);
                requestBean.setProvince_name(province);
                requestBean.setCity_name(city);
                requestBean.setArea_name(area);
            }
            ((AddAddressActivity) getActivity()).hideAreaFragment(isReturn ? null : requestBean);
        }
    }
}
