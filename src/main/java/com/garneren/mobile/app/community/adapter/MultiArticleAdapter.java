/*
 * Builds the community page as a three-row RecyclerView. Row 0 is an auto-scrolling banner pager
 * with indicator icons, row 1 a TabLayout of article categories, and row 2 a nested list of
 * articles and activities bound through AAAdapter. Each row's type equals its position, so
 * position picks both the layout and the bind branch. The most recently bound ViewHolderHelper is
 * kept in a field, and setBanner, setArticleClass and setArticle look up views through it. The
 * banner timer runs on mHandler and is cancelled and restarted on each setBanner. The selected tab
 * index survives rebinds through a field, and tab selections are forwarded to an optional
 * listener.
 */
package com.garneren.mobile.app.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.MultiItemRecycleViewAdapter;
import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.selredex.lcommon.utils.LogUtil;
import com.garneren.mobile.R;
import com.garneren.mobile.app.community.activity.ArticleShowActivity;
import com.garneren.mobile.app.community.bean.AABean;
import com.garneren.mobile.app.community.bean.ArticleClassBean;
import com.garneren.mobile.app.community.bean.MultiArticleBean;
import com.garneren.mobile.app.community.view.ChildViewPager;
import com.garneren.mobile.app.message.activity.ActiveDetailActivity;
import com.garneren.mobile.app.shopping.adapter.BannerPagerAdapter;
import com.garneren.mobile.app.shopping.bean.BannerBean;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.view.ArrowIconView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 社区页面的多类型adapter（轮播图、文章分类、文章列表）
 *
 */
public class MultiArticleAdapter extends MultiItemRecycleViewAdapter<MultiArticleBean> {

    /**
     * Replaced with a new instance on every setBanner call.
     */
    BannerPagerAdapter bannerPagerAdapter;

    /**
     * Index of the banner last shown. It is kept across setBanner calls so the pager and
     * indicators return to it.
     */
    int curPostion = 0;
    ChildViewPager vp;
    /**
     * One indicator per banner, rebuilt in initPagerArrow and indexed by banner position.
     */
    List<ArrowIconView> arrowViews;
    /**
     * Holder of the row bound last. Every view lookup in this class goes through it.
     */
    ViewHolderHelper helper;
    TabLayout tab_in;
    private FragmentManager fm;
    /**
     * True while the user drags or the pager settles, and false once it is idle.
     */
    boolean isDragging = false;
    /**
     * Created on the thread that builds the adapter and used to post the banner's auto-advance
     * runnable.
     */
    public Handler mHandler = new Handler();
    private Runnable mRunnable;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Position of the last selected category tab. It is restored when the tab row is rebuilt.
     */
    int index = 0;
    private TabSelectListener tabSelectListener;

    public MultiArticleAdapter(Context context, List<MultiArticleBean> mdatas, FragmentManager fm) {
        super(context, mdatas);
        this.fm = fm;
    }


    /**
     * Type 0 maps to the banner header, 1 to the category tabs and 2 to the article list. Any
     * other type returns 0.
     */
    @Override
    public int getLayoutId(int itemType) {
        return itemType == 0 ? R.layout.view_community_headview : itemType ==1?R.layout.list_article_tab:itemType==2?R.layout.list_article_pager: 0;
    }

    /**
     * Type equals position, so a fourth item would get type 3 and layout id 0.
     */
    @Override
    public int getItemViewType(int position, MultiArticleBean pagerBean) {
        return position;
    }


    /**
     * Each branch binds only when its data is present. An empty or missing article list hides the
     * inner list with INVISIBLE, which keeps its space in the layout.
     */
    @Override
    protected void convert(ViewHolderHelper helper, final MultiArticleBean mdata) {
        // Stored before the branches run, because the helper methods below read this field and not
        // a parameter.
        this.helper = helper;
        helper.getConvertView().setTag(helper.getmPosition());
        if (helper.getmPosition() == 0) {
            if (mdata.getBannerBeanList() != null && mdata.getBannerBeanList().size() > 0) {
                setBannerItem(mdata);
            }
        }else if(helper.getmPosition()==1){
            if(mdata.getClassBeans()!=null&&mdata.getClassBeans().size()>0){
                setArticleClass(mdata);
            }
        } else if(helper.getmPosition()==2){
            if(mdata.getArticleBeans()!=null&&mdata.getArticleBeans().size()>0){
                helper.getView(R.id.rv).setVisibility(View.VISIBLE);
                setArticle(mdata);
            }else{
                helper.getView(R.id.rv).setVisibility(View.INVISIBLE);

            }

        }

    }

    /**
     * 设置pagerAdapter
     *
     * @param list
     */
    private void setBannerItem(MultiArticleBean list) {
        vp = (ChildViewPager) helper.getView(R.id.vp);
        bannerPagerAdapter = new BannerPagerAdapter(mContext, list.getBannerBeanList());
        vp.setAdapter(bannerPagerAdapter);
        // setBanner is then called with the first list item's banners. It sets its own adapter and
        // builds the indicators, listener and timer.
        setBanner(mDatas.get(0).getBannerBeanList());
    }


    public void setBanner(final List<BannerBean> list) {
        // Cancelling first keeps a single auto-advance loop running across repeated calls.
        mHandler.removeCallbacks(mRunnable);
        bannerPagerAdapter = new BannerPagerAdapter(mContext, list);
        vp = (ChildViewPager) helper.getView(R.id.vp);
        vp.setAdapter(bannerPagerAdapter);
        // The old listener is removed so that page changes do not drive indicators from an earlier
        // setup.
        if (pageChangeListener != null) vp.removeOnPageChangeListener(pageChangeListener);
        ((LinearLayout) helper.getView(R.id.ll_arrow_box)).removeAllViews();
        // With one banner or none, no indicators, listener or timer are set up.
        if (list.size() > 1) {
            initPagerArrow(list.size());
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Folds the page index into the list range. Example: with 3 banners, page 4
                    // maps to 1.
                    int i = position % list.size();
                    curPostion = i;
                    selectPagerArrow(i);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE: //空闲
                            isDragging = false;
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING: //拖动中
                            isDragging = true;
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING: //释放后自动滑向目标页
                            isDragging = true;
                            break;
                    }
                }
            };
            vp.addOnPageChangeListener(pageChangeListener);
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    int currentPosition = vp.getCurrentItem();
                    // Example: with an adapter count of 3 and the pager on page 2, the next tick
                    // goes back to page 0. Otherwise the pager moves on one page, and the runnable
                    // then reposts itself 3000 ms later.
                    if (currentPosition == (vp.getAdapter().getCount() - 1)) {
                        vp.setCurrentItem(0);//如果是最后一页的话，下一张就是第0页
                    } else {
                        vp.setCurrentItem(currentPosition + 1);
                    }
                    mHandler.postDelayed(this, 3000);
                }
            };
            // The first tick comes 3000 ms after setup.
            if (list.size() > 1)
                mHandler.postDelayed(mRunnable, 3000);
        }
    }

    /**
     * 设置pager的标志数目
     *
     * @param count
     */
    private void initPagerArrow(int count) {
        // Makes one indicator per banner, then restores curPostion and highlights it.
        LinearLayout ll_arrow_box = (LinearLayout) helper.getView(R.id.ll_arrow_box);
        ChildViewPager vp = (ChildViewPager) helper.getView(R.id.vp);
        arrowViews = new ArrayList<>();
        ll_arrow_box.removeAllViews();
        for (int i = 0; i < count; i++) {
            ArrowIconView arrowIconView = new ArrowIconView(mContext,R.mipmap.qipao_sy_nor,R.mipmap.qipao_sy_cli);
            arrowViews.add(arrowIconView);
            ll_arrow_box.addView(arrowIconView);
        }
        // Falls back to the first banner when the new list is shorter. Example: curPostion 4 with
        // 3 banners becomes 0.
        if (curPostion >= count) curPostion = 0;
        vp.setCurrentItem(curPostion);
        selectPagerArrow(curPostion);
    }

    /**
     * 选中对应位置的pager标志
     *
     * @param position
     */
    private void selectPagerArrow(int position) {
        // Clears every indicator, then selects the one at position, which must be below
        // arrowViews.size().
        for (int i = 0; i < arrowViews.size(); i++) {
            arrowViews.get(i).setSelected(false);
        }
        arrowViews.get(position).setSelected(true);
    }

    public void setArticleClass(MultiArticleBean list) {
        tab_in= (TabLayout) helper.getView(R.id.tab_in);
        // Copied into a local before the tabs are rebuilt, so the tab at that index can be
        // reselected at the end.
        final int selected = index;
        // Clearing listeners and tabs first keeps a rebind from stacking listeners or duplicating
        // tabs.
        tab_in.clearOnTabSelectedListeners();
        tab_in.removeAllTabs();

        tab_in.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Remembers the position so the next rebuild can restore it, then hands the tab to
                // the outside listener.
                index=tab.getPosition();
                if(tabSelectListener!=null)tabSelectListener.tabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for(ArticleClassBean bean:list.getClassBeans()){
            TabLayout.Tab tab=tab_in.newTab().setText(bean.getName());
            // The category id is kept as the tab's tag, so a TabSelectListener can read which
            // category was picked.
            tab.setTag(bean.getId());
            // Added unselected, so no selection event fires until the remembered tab is selected
            // below.
            tab_in.addTab(tab, false);
        }
        // The styling is posted to the TabLayout, so it runs later on its thread.
        setTabStyle(tab_in);
        // The remembered index must be below the number of tabs added, or getTabAt gives null.
        tab_in.getTabAt(selected).select();
    }




    /**
     * Every bind creates a new LinearLayoutManager and AAAdapter for the inner list and hands it
     * the items through replaceAll.
     */
    public void setArticle(MultiArticleBean article) {
        RecyclerView rv= (RecyclerView) helper.getView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        final AAAdapter adapter=new AAAdapter(mContext, R.layout.list_aa_item,new ArrayList<AABean>());
        rv.setAdapter(adapter);
        adapter.replaceAll(article.getArticleBeans());
        adapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                AABean aaBean = (AABean) o;
                LogUtil.showLog("TAG","AABean-->"+aaBean.toString());
                // The Intents carry no extras. The article id (or, for an activity, the activity
                // id that ActiveDetailActivity reads) and the image for the chosen kind are saved
                // in CacheConfig before the screen starts. Items are classed as in AAAdapter.
                CacheConfig.getInst().saveArticleId(aaBean.getId());
                if (!TextUtils.isEmpty(aaBean.getCommunitypic()) && !TextUtils.isEmpty(aaBean.getArticleclass_id())) {
                    CacheConfig.getInst().saveImg(aaBean.getCommunitypic());
                    mContext.startActivity(new Intent(mContext, ArticleShowActivity.class));
                } else if (!TextUtils.isEmpty(aaBean.getStart())) {
                    CacheConfig.getInst().saveActiveId(aaBean.getId());
                    CacheConfig.getInst().saveImg(aaBean.getImage());
                    mContext.startActivity(new Intent(mContext, ActiveDetailActivity.class));
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

    }


    /**
     * 设置Tab的样式
     * @param tab_in
     */
    private void setTabStyle(final TabLayout tab_in) {
        // Runs later on the TabLayout's thread. It reads the private mTabStrip of the TabLayout
        // and the mTextView of each tab view by reflection. If a field lookup or cast fails, the
        // catches only print the stack trace and the remaining tabs keep their default style.
        tab_in.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Field mTabStripField = tab_in.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);
                    LinearLayout mTabTripLayout = (LinearLayout) mTabStripField.get(tab_in);
                    // A fixed 50 px, used as each side margin and as the fallback label width.
                    int dp10 = 50;
                    for (int i = 0; i < mTabTripLayout.getChildCount(); i++) {
                        View tabView = mTabTripLayout.getChildAt(i);

                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so that the width and margins set below alone space
                        // the tabs.
                        tabView.setPadding(0, 0, 0, 0);

                        // 设置文字宽度
                        int width = mTextView.getMeasuredWidth();
                        // A label that has not been measured yet reports 0. It is then given a
                        // width of 50 px.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = dp10;
                        }

                        // 设置文字左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Example: a 120 px label gives a tab 120 px wide with 50 px on each side,
                        // 220 px in all.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 指定位置的tab未被选中时，选中第一个tab
     *
     * @param position
     */
    public void setTabSelect(int position) {
        // Needs setArticleClass to have run, so that tab_in is set and tabs exist at position and
        // at 0.
        if (!tab_in.getTabAt(position).isSelected()) {
            tab_in.getTabAt(0).select();
        }
    }

    /**
     * The listener is read when a tab is selected, so it can be set before or after the tabs are
     * built.
     */
    public void setTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    /**
     * Called for each tab selection, whether the user taps a tab or setArticleClass restores the
     * saved index.
     */
    public interface TabSelectListener {
        public void tabSelect(TabLayout.Tab tab);
    }
}
