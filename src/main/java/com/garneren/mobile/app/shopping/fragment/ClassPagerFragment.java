/*
 * Shows one page of goods categories in a five-column grid and opens the goods list for a tapped
 * category. The owner fills the page through setData, then initView sets up the RecyclerView,
 * initObject builds the ClassAdapter over the shared mList, and initEvents attaches the click
 * listener. The listener stores the selected category id in the CacheConfig singleton before
 * starting GoodsForClassActivity, so the category is handed over through that cache.
 */
package com.garneren.mobile.app.shopping.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.selredex.lcommon.base.BaseFragment;
import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.garneren.mobile.R;
import com.garneren.mobile.app.shopping.activity.GoodsForClassActivity;
import com.garneren.mobile.app.shopping.adapter.ClassAdapter;
import com.garneren.mobile.app.shopping.bean.GoodsClassBean;
import com.garneren.mobile.utils.CacheConfig;

import java.util.ArrayList;
import java.util.List;

public class ClassPagerFragment extends BaseFragment {

    private RecyclerView rv;
    /**
     * Created up front, so setData can run before the view exists and the adapter is later built
     * over this same list.
     */
    private List<GoodsClassBean> mList = new ArrayList<>();
    private ClassAdapter classAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shopping_classpager_item;
    }

    @Override
    public void initObject() {
        // The adapter is created with mList itself, so items appended earlier through setData
        // appear when the list is bound.
        classAdapter = new ClassAdapter(mContext, R.layout.list_shopping_class_item, mList);
        rv.setAdapter(classAdapter);
    }

    @Override
    protected void initView(View v) {
        rv = v.findViewById(R.id.rv);
        // A vertical staggered grid with 5 spans: ten categories fill two rows of five.
        rv.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void initEvents() {
        // Uses classAdapter, so this must run after initObject has created it; otherwise the call
        // fails with a NullPointerException.
        classAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The clicked item is cast to GoodsClassBean, which assumes the adapter only holds
                // GoodsClassBean items, as mList does.
                GoodsClassBean goodsClass = (GoodsClassBean) o;
                // The id is saved before startActivity, so it is already in the cache when the
                // category screen starts.
                CacheConfig.getInst().saveGoodsClassId(goodsClass.getId());
                startActivity(GoodsForClassActivity.class);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    public void OnClickEvents(View v) {

    }

    /**
     * Appends rather than replaces, so calling it twice with the same list shows every category
     * twice; null is ignored.
     */
    public void setData(List<GoodsClassBean> datas) {
        if (datas != null) {
            mList.addAll(datas);
        }
    }
}
