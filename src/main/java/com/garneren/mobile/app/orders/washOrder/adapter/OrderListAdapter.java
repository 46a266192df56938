package com.garneren.mobile.app.orders.washOrder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.garneren.mobile.R;
import com.garneren.mobile.app.main.bean.CurOrderBean;
import com.garneren.mobile.app.orders.washOrder.view.OrderState1;

import java.util.List;

/**
 * Binds the user's orders to swipeable rows and passes taps and deletes to a listener. convert
 * sets the order number, date and amount. It also sets the urgent and wash-type badges, and
 * chooses between the status view and the cancelled marker. Only cancelled orders can be swiped
 * open to reveal the delete button. Tapping the row body calls onItemClick and tapping delete
 * calls onDeleteClick, and both do nothing while no listener is set.
 */
public class OrderListAdapter extends CommonRecyclerViewAdapter<CurOrderBean> {

    public OrderListAdapter(Context context, int layoutId, List<CurOrderBean> mdatas) {
        super(context, layoutId, mdatas);
    }

    /**
     * Optional: both click handlers check it for null before use.
     */
    public ItemListener itemListener;

    @Override
    protected void convert(ViewHolderHelper helper, final CurOrderBean item) {
        final SwipeMenuLayout itembox = (SwipeMenuLayout) helper.getView(R.id.item);

        LinearLayout ll_neworder_box = (LinearLayout) helper.getView(R.id.ll_neworder_box);
        Button btn_delete = (Button) helper.getView(R.id.btn_delete);
        ImageView iv_quxiao = (ImageView) helper.getView(R.id.iv_quxiao);
        TextView tv_order_id= (TextView) helper.getView(R.id.tv_order_id);
        ImageView iv_urgent            = (ImageView)helper.getView(R.id.iv_urgent);
        ImageView iv_quick_wash= (ImageView) helper.getView(R.id.iv_quick_wash);
        TextView tv_order_date      = (TextView)helper.getView(R.id.tv_order_date);
        TextView tv_money           = (TextView)helper.getView(R.id.tv_money);
        OrderState1 v_orderstate        = (OrderState1) helper.getView(R.id.v_orderstate);
        TextView tv_iscancel =(TextView)helper.getView(R.id.tv_iscancel);
        tv_order_id.setText(item.getOrdersn());
        // The urgent badge is hidden only when urgent is exactly "0". Any other value shows it,
        // and a null urgent value throws.
        iv_urgent.setVisibility(item.getUrgent().equals("0") ? View.GONE : View.VISIBLE);
        // The wash-type badge appears only for ordertype 1 with a non-empty type. Type "1" selects
        // the puxi_sy icon and any other type selects jingxi_sy.
        if(!TextUtils.isEmpty(item.getType())&&item.getOrdertype() == 1) {
            iv_quick_wash.setVisibility(View.VISIBLE);
            iv_quick_wash.setBackgroundResource(item.getType().equals("1") ? R.mipmap.puxi_sy : R.mipmap.jingxi_sy);
        }else{
            iv_quick_wash.setVisibility(View.GONE);
        }

        tv_order_date.setText(item.getCd());
        tv_money.setText(item.getMoney());
        // An iscancel value of 0 means the order is live, so it shows its status and swiping is
        // disabled. Any other value shows the cancel marker and allows swiping to the delete
        // button.
        if(item.getIscancel()==0){
            v_orderstate.setVisibility(View.VISIBLE);
            v_orderstate.setState(item.getStatus());
            iv_quxiao.setVisibility(View.GONE);
            itembox.setSwipeEnable(false);
        }else{
            itembox.setSwipeEnable(true);
            v_orderstate.setVisibility(View.GONE);
            iv_quxiao.setVisibility(View.VISIBLE);
        }
        // Always hidden here, whatever the order's cancel state.
        tv_iscancel.setVisibility(View.GONE);
        ll_neworder_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null){
                    itemListener.onItemClick(item);
                }
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null){
                    // Closes the swiped-open menu at once before the listener runs, so the row is
                    // not left open.
                    itembox.quickClose();
                    itemListener.onDeleteClick(item);
                }
            }
        });

    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemListener {
        void onItemClick(CurOrderBean item);
        void onDeleteClick(CurOrderBean item);
    }
}
