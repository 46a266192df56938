/*
 * Outer list in which each item is a list of goods, drawn as a titled section that holds its own
 * nested RecyclerView. The item at position 0 becomes the boutique section, a two-column staggered
 * grid showing at most the first four goods. The item at position 1 becomes the hot section, a
 * vertical list showing all of its goods. The divider decoration and both inner adapters are
 * created once in the constructor and reused on every bind. A tap on a goods item in either
 * section saves its id in CacheConfig and opens GoodsDetailActivity.
 */
package com.garneren.mobile.app.shopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.selredex.lcommon.utils.LogUtil;
import com.garneren.mobile.R;
import com.garneren.mobile.app.shopping.activity.GoodsDetailActivity;
import com.garneren.mobile.app.shopping.bean.GoodsBean;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.DivderItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShoppingAdapter extends CommonRecyclerViewAdapter<List<GoodsBean>> {

    /**
     * A single decoration instance is shared by both nested lists.
     */
    private DivderItemDecoration itemDecoration;

    private BoutiqueAdapter boutiqueAdapter;

    private HotAdapter hotAdapter;

    public ShoppingAdapter(Context context, int layoutId, List<List<GoodsBean>> mdatas) {
        super(context, layoutId, mdatas);
        itemDecoration = new DivderItemDecoration(mContext, 1.0F, ContextCompat.getColor(mContext, R.color.cf1f4f9), true, true, false, false);
        // The boutique cells use their own item layout, while hot rows use the same layout as the
        // search list.
        boutiqueAdapter = new BoutiqueAdapter(mContext, R.layout.list_shopping_boutique_item2, new ArrayList<GoodsBean>());
        hotAdapter = new HotAdapter(mContext, R.layout.list_shopping_hot_item, new ArrayList<GoodsBean>());
    }

    @Override
    protected void convert(ViewHolderHelper helper, List<GoodsBean> bean) {
        RecyclerView rv = (RecyclerView) helper.getView(R.id.rv);
        // A null or empty goods list skips binding altogether, so the title and nested list are
        // left unchanged.
        if (bean != null && bean.size() > 0) {

            LogUtil.showLog("TAG", "ShoppingAdapter--->" + bean.size());

            // The section type comes only from the adapter position. Items at position 2 or later
            // match neither branch.
            if (helper.getmPosition() == 0) {
                helper.setText(R.id.tv_title, mContext.getString(R.string.shopping_boutique));
                rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

                // Removing the decoration before adding it again keeps it from piling up when the
                // same RecyclerView is bound more than once. Binding twice still leaves one
                // divider, not two.
                rv.removeItemDecoration(itemDecoration);
                rv.addItemDecoration(itemDecoration);
                rv.setAdapter(boutiqueAdapter);
                // With 7 goods the grid shows the first 4, and with 2 goods it shows both. subList
                // gives a view of bean, not a copy.
                boutiqueAdapter.replaceAll(bean.subList(0, Math.min(4, bean.size())));

                // A new listener replaces the old one on each bind.
                boutiqueAdapter.setmOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewGroup parent, View v, Object o, int position) {
                        // The clicked object is the GoodsBean bound to that cell.
                        GoodsBean goodsBean = (GoodsBean) o;
                        CacheConfig.getInst().saveGoodsId(goodsBean.getId());
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                        return false;
                    }
                });



            } else if (helper.getmPosition() == 1) {
                helper.setText(R.id.tv_title, mContext.getString(R.string.shopping_hot));
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.removeItemDecoration(itemDecoration);
                rv.addItemDecoration(itemDecoration);
                rv.setAdapter(hotAdapter);
                // Unlike the boutique section, the hot section shows the whole list with no cap.
                hotAdapter.replaceAll(bean);

                hotAdapter.setmOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewGroup parent, View v, Object o, int position) {
                        GoodsBean goodsBean = (GoodsBean) o;
                        CacheConfig.getInst().saveGoodsId(goodsBean.getId());
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                        return false;
                    }
                });
            }
        }
    }
}
