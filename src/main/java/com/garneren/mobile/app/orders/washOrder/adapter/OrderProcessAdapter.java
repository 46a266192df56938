/*
 * Draws an order's progress steps as a timeline. Each row shows a title and date. It uses _cli
 * icons and the c4caaff color for steps that have a cd, and _nor icons and the ce6e6e6 color for
 * steps that do not. Each row also gets a three-column image grid that shows only the first image
 * with a "+count" badge, and a line for each added log entry. Tapping that image opens
 * AlbumShowPhotoActivity with the full image list. The icon and title mappings run on status 0 to
 * 11, and for status 11 they choose between two results by how many rows the list holds.
 */
package com.garneren.mobile.app.orders.washOrder.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.garneren.mobile.R;
import com.garneren.mobile.album.AlbumShowPhotoActivity;
import com.garneren.mobile.album.bean.Image;
import com.garneren.mobile.app.orders.washOrder.bean.OrderProcessBean;
import com.garneren.mobile.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderProcessAdapter extends CommonRecyclerViewAdapter<OrderProcessBean> {

    public OrderProcessAdapter(Context context, int layoutId, List<OrderProcessBean> mdatas) {
        super(context, layoutId, mdatas);
    }
    /**
     * Replaced on every convert, so after a scroll it refers only to the image adapter of the row
     * bound last.
     */
    private OrderProcessImageAdapter adapter;

    @Override
    protected void convert(ViewHolderHelper helper, OrderProcessBean bean) {
        helper.getConvertView().setTag(helper.getmPosition());
        TextView tv_state = (TextView) helper.getView(R.id.tv_state);
        tv_state.setText(bean.getTitle());
        TextView tv_date_m = (TextView) helper.getView(R.id.tv_date_m);
        TextView tv_date_h = (TextView) helper.getView(R.id.tv_date_h);
        // The text from Utils.getWantDate is split at spaces. Part 0 goes to the date view and
        // part 1 to the time view, so that text must contain a space or the [1] index throws.
        tv_date_m.setText(Utils.getWantDate(bean.getCd()).toString().split(" ")[0]);
        tv_date_h.setText(Utils.getWantDate(bean.getCd()).toString().split(" ")[1]);
        LinearLayout rl_content_box = (LinearLayout) helper.getView(R.id.rl_content_box);
        RecyclerView rv = (RecyclerView) helper.getView(R.id.rv);
        LinearLayout tv_box = (LinearLayout) helper.getView(R.id.tv_box);
        TextView tv_content = (TextView) helper.getView(R.id.tv_content);

        // A missing or empty cd marks a step not yet reached, such as the pending entry added by
        // OrderDetailAdapter. INVISIBLE rather than GONE keeps the date column's width, so titles
        // stay aligned.
        if (bean.getCd() == null || TextUtils.isEmpty(bean.getCd())) {
            rl_content_box.setSelected(false);
            tv_state.setTextColor(ContextCompat.getColor(mContext, R.color.ce6e6e6));
            tv_state.setCompoundDrawables(getPendingStepIcon(bean.getStatus()), null, null, null);
            tv_date_m.setTextColor(ContextCompat.getColor(mContext, R.color.ce6e6e6));
            tv_date_m.setVisibility(View.INVISIBLE);
            tv_date_h.setTextColor(ContextCompat.getColor(mContext, R.color.ce6e6e6));
            tv_date_h.setVisibility(View.INVISIBLE);
        } else {
            rl_content_box.setSelected(true);
            tv_state.setTextColor(ContextCompat.getColor(mContext, R.color.c4caaff));
            tv_state.setCompoundDrawables(getReachedStepIcon(bean.getStatus()), null, null, null);
            tv_date_m.setTextColor(ContextCompat.getColor(mContext, R.color.c4caaff));
            tv_date_m.setVisibility(View.VISIBLE);
            tv_date_h.setTextColor(ContextCompat.getColor(mContext, R.color.c4caaff));
            tv_date_h.setVisibility(View.VISIBLE);
        }

        tv_content.setVisibility(View.GONE);

        rv.setVisibility(View.VISIBLE);
        // A fresh layout manager and image adapter are made on each bind, so recycled rows never
        // show the images of an earlier step.
        rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter = new OrderProcessImageAdapter(mContext, R.layout.list_order_process_image_item, new ArrayList<Image>());
        rv.setAdapter(adapter);

        // Null when the step has no image string. Otherwise the list holds one Image for each
        // comma-separated piece.
        final List<Image> images = getImage(bean.getImage());
        if (images != null) {
            // Only the first image is shown, and the image adapter prints the full count on it.
            // Example: "a.jpg,b.jpg,c.jpg" shows one cell marked "+3". The click still passes the
            // whole list and the tapped position to the photo viewer, with from set to 2.
            adapter.setListSize(images.size());
            adapter.replaceAll(images.subList(0,1));
            adapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                            Intent intent = new Intent(mContext, AlbumShowPhotoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("imagelist", (Serializable) images);
                            bundle.putInt("startPosition", position);
                            bundle.putInt("from", 2);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                }
                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        } else {
            adapter.clear();
        }

        // Adds one line per log entry, "追加:content,￥money", at index i, in front of any views
        // already in tv_box.
        // Log lines added on an earlier bind of this row are removed first.
        for (int i = tv_box.getChildCount() - 1; i >= 0; i--) {
            // Walks backwards so that removing a child does not shift the indices still to be
            // checked.
            if ("log".equals(tv_box.getChildAt(i).getTag())) {
                tv_box.removeViewAt(i);
            }
        }
        List<OrderProcessBean.LogBean> log = bean.getLog();
        if (log != null && log.size() > 0) {
            for (int i = 0; i < log.size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setTag("log");
                textView.setText("追加:" + log.get(i).getContent() + ",￥" + log.get(i).getMoney());
                tv_box.addView(textView, i);
            }
        }

        // Only the last row gets the white background. With a single row, that row is both first
        // and last.
        if (helper.getmPosition() == mDatas.size() - 1) {
            rl_content_box.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            // list_order_process_item has no background of its own.
            rl_content_box.setBackgroundDrawable(null);
        }
    }

    private List<Image> getImage(String imageStr) {
        List<Image> list = null;
        if (!TextUtils.isEmpty(imageStr)) {
            String[] split = imageStr.split(",");
            list = new ArrayList<>();
            for (String url : split) {
                list.add(new Image(url, "", 0L, ""));
            }
        }

        return list;
    }

    /**
     * Statuses 4 and 10 share the yiquyaoshi icon. A status outside 0 to 11 leaves rId at -1, and
     * getDrawable then throws Resources.NotFoundException.
     */
    private Drawable getReachedStepIcon(int status) {
        int rId = -1;
        if (status == 0) {
            rId = R.mipmap.shengchengdingdan_ddxq_cli;
        } else if (status == 1) {
            rId = R.mipmap.fangyaoshi_ddxq_cli;
        } else if (status == 2) {
            rId = R.mipmap.paidanzhong_ddxq_cli;
        } else if (status == 3) {
            rId = R.mipmap.yijiedan_cli;
        } else if (status == 4) {
            rId = R.mipmap.yiquyaoshi_cli;
        } else if (status == 5) {
            rId = R.mipmap.yiquche_cli;
        } else if (status == 6) {
            rId = R.mipmap.xichezhong_cli;
        } else if (status == 7) {
            rId = R.mipmap.xichewanbi_cli;
        } else if (status == 8) {
            rId = R.mipmap.yihuanche_cli;
        } else if (status == 9) {
            rId = R.mipmap.yaoshirugui_cli;
        } else if (status == 10) {
            rId = R.mipmap.yiquyaoshi_cli;
        } else if (status == 11) {
            // Status 11 takes one of two icons by row count: 8 or fewer rows give
            // yiquxiao_ddxq_cli and more give yiwancheng_cli. getTitle uses the same split, so the
            // title and icon always agree.
            if (mDatas.size() <= 8)
                rId = R.mipmap.yiquxiao_ddxq_cli;
            else rId = R.mipmap.yiwancheng_cli;
        }

        Drawable drawable = mContext.getResources().getDrawable(rId);
        // setCompoundDrawables draws with the drawable's bounds as set. Without this call the icon
        // would have empty bounds and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        return drawable;
    }

    /**
     * Same mapping as getReachedStepIcon but with _nor icons for steps not reached. Keep the two
     * in step.
     */
    private Drawable getPendingStepIcon(int status) {
        int rId = -1;
        if (status == 0) {
            rId = R.mipmap.shengchengdingdan_ddxq_nor;
        } else if (status == 1) {
            rId = R.mipmap.fangyaoshi_ddxq_nor;
        } else if (status == 2) {
            rId = R.mipmap.paidanzhong_ddxq_nor;
        } else if (status == 3) {
            rId = R.mipmap.yijiedan_nor;
        } else if (status == 4) {
            rId = R.mipmap.yiquyaoshi_nor;
        } else if (status == 5) {
            rId = R.mipmap.yiquche_nor;
        } else if (status == 6) {
            rId = R.mipmap.xichezhong_nor;
        } else if (status == 7) {
            rId = R.mipmap.xichewanbi_nor;
        } else if (status == 8) {
            rId = R.mipmap.yihuanche_nor;
        } else if (status == 9) {
            rId = R.mipmap.yaoshirugui_nor;
        } else if (status == 10) {
            rId = R.mipmap.yiquyaoshi_nor;
        } else if (status == 11) {
            // Same row count split as in getReachedStepIcon and getTitle: 8 or fewer rows select
            // yiquxiao_ddxq_nor and more select yiwancheng_nor.
            if (mDatas.size() <= 8)
                rId = R.mipmap.yiquxiao_ddxq_nor;
            else rId = R.mipmap.yiwancheng_nor;
        }

        Drawable drawable = mContext.getResources().getDrawable(rId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        return drawable;
    }


    /**
     * Maps a status to its step title. For statuses 6 and 7, ordertype 1 selects the wash wording
     * and any other type the beauty wording; for example, getTitle(7, 1) gives "洗车完成". A status
     * outside 0 to 11 gives an empty string.
     */
    public String getTitle(int status, int ordertype) {
        String title = "";

        if(status == 0){
            title = "生成订单";
        } else if(status == 1){
            title = "用户已放钥匙";
        } else if(status == 2){
            title = "派单中...";
        } else if(status == 3){
            title = "管家已接单正在取车中";
        } else if(status == 4){
            title = "管家已取钥匙";
        } else if(status == 5){
            title = "管家已取车";
        } else if(status == 6){
            title = ordertype == 1 ? "洗车中" : "美容中";
        } else if(status == 7){
            title = ordertype == 1 ? "洗车完成" : "美容完成";
        } else if(status == 8){
            title = "管家已还车";
        } else if(status == 9){
            title = "管家已还钥匙";
        } else if(status == 10){
            title = "用户已取钥匙";
        } else if(status == 11){
            // Depends on this adapter's current rows, not on any argument. Example: a list of 12
            // steps gives "订单完成" and a list of 6 gives "订单已取消".
            if (mDatas.size() <= 8)
                title = "订单已取消";
            else title = "订单完成";
        }

        return title;
    }

}
