/*
 * Lists area names and shows a check image beside the one whose name equals the text passed to
 * setSelectDes. Setting that text redraws every row.
 */
package com.garneren.mobile.app.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.bean.AreaBean;

import java.util.List;

public class AreaSelectAdapter extends CommonRecyclerViewAdapter<AreaBean> {

    public int from = -1;

    private String select_des;

    /**
     * Redraws the whole list, because the check mark of any row may change.
     */
    public void setSelectDes(String select_des) {
        this.select_des = select_des;
        notifyDataSetChanged();
    }

    public AreaSelectAdapter(Context context, int layoutId, List<AreaBean> mdatas) {
        super(context, layoutId, mdatas);
    }


    @Override
    protected void convert(ViewHolderHelper helper, final AreaBean areaBean) {

        getPosition(helper);
        //获取控件
        TextView tv = helper.getView(R.id.title);


        ImageView iv_select = helper.getView(R.id.iv_select);

        // With null or empty select_des, the marker's visibility is left as the layout or a reused
        // row already had it. Otherwise only an exact name match shows it.
        if (!TextUtils.isEmpty(select_des) ){
            if (select_des.equals(areaBean.getName())){
                iv_select.setVisibility(View.VISIBLE);
            } else {
                iv_select.setVisibility(View.INVISIBLE);
            }
        }

        //设置值
        tv.setText(areaBean.getName());
    }


    private onNextOrSubmitListener onNextOrSubmitListener;

    public void setOnNextOrSubmitListener(AreaSelectAdapter.onNextOrSubmitListener onNextOrSubmitListener) {
        this.onNextOrSubmitListener = onNextOrSubmitListener;
    }

    /**
     * Callbacks that take the row's holder, its area and its position. Nothing in convert attaches
     * them to a view.
     */
    public interface onNextOrSubmitListener {
        void onNextClick(ViewHolderHelper holder, AreaBean areaBean, int position);

        void onSubmitClick(ViewHolderHelper holder, AreaBean areaBean, int position);
    }
}
