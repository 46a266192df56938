/*
 * Shows the head of an order screen from an OrderInfoBean and wires its buttons. The constructors
 * inflate the layout and cache child views through init, so setData can only run after
 * construction. setData picks one of four display states from status and iscancel, showing either
 * the waiting panel or the status panel and enabling the comment and scanner buttons. Scanner taps
 * go out through OnOrderHeadListener; comment, status and call-keeper taps start activities or a
 * dialog from the stored context.
 */
package com.garneren.mobile.app.orders.common.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.orders.washOrder.activity.CommentActivity;
import com.garneren.mobile.app.orders.washOrder.activity.OrderProcessActivity;
import com.garneren.mobile.app.orders.washOrder.bean.OrderInfoBean;

public class OrderHeadView extends RelativeLayout {

	private Context mContext;

	public void setOnOrderHeadListener(OnOrderHeadListener onOrderHeadListener) {
		this.onOrderHeadListener = onOrderHeadListener;
	}

	/**
	 * Optional receiver for scanner taps; when null, a tap does nothing.
	 */
	private OnOrderHeadListener onOrderHeadListener;

	private LinearLayout ll_notsuccess;
	private TextView tv_carid;
	private ImageView iv_pro;
	private TextView tv_witehint;
	private TextView tv_witenumber;
	private LinearLayout ll_success;


	private LinearLayout btn_status;
	private TextView tv_status;
	private TextView tv_status_hint;
	private Button btn_comment,btn_scanner;

	private SimpleDraweeView iv_head;
	private TextView tv_keepername;
	private TextView btn_callkeeper;
	private RotateAnimation rotate;

	public OrderHeadView(Context context) {
		super(context);
		this.mContext = context;
		init();
	}

	public OrderHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	public OrderHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		init();
	}

	/**
	 * Inflates with attachToRoot true, so the layout's views become children of this view and
	 * findViewById on this view finds them.
	 */
	public void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_orderhead_view, this, true);
		ll_notsuccess = (LinearLayout) findViewById(R.id.ll_notsuccess);
		tv_carid = (TextView) findViewById(R.id.tv_carid);
		iv_pro = (ImageView) findViewById(R.id.iv_pro);
		tv_witehint = (TextView) findViewById(R.id.tv_witehint);
		tv_witenumber = (TextView) findViewById(R.id.tv_witenumber);

		ll_success = (LinearLayout) findViewById(R.id.ll_success);
		btn_status = (LinearLayout) findViewById(R.id.btn_status);
		tv_status = (TextView) findViewById(R.id.tv_status);
		tv_status_hint = (TextView) findViewById(R.id.tv_status_hint);
		btn_comment = (Button) findViewById(R.id.btn_comment);
		btn_scanner = (Button) findViewById(R.id.btn_scanner);

		iv_head = (SimpleDraweeView) findViewById(R.id.iv_head);
		tv_keepername = (TextView) findViewById(R.id.tv_keepername);
		btn_callkeeper = (TextView) findViewById(R.id.btn_callkeeper);


	}

	public void setData(final OrderInfoBean bean) {
		// An order that is not cancelled with status below 3 shows the waiting panel, e.g. status
		// 2 with iscancel 0; status 3 with iscancel 0 fails this test and takes the final branch.
		if (bean.getStatus() < 3 && bean.getIscancel() == 0) {
			ll_success.setVisibility(GONE);
			ll_notsuccess.setVisibility(VISIBLE);
			tv_carid.setText(bean.getCarnumber());
			tv_witenumber.setText(bean.getWaitCount());

		} else if (bean.getStatus() < 4 && bean.getStatus() >= 0 && bean.getIscancel() == 1) {
			ll_notsuccess.setVisibility(GONE);
			ll_success.setVisibility(VISIBLE);
			tv_status_hint.setVisibility(INVISIBLE);
			tv_status.setText("订单已取消");
			btn_comment.setEnabled(false);
			btn_scanner.setEnabled(bean.getStatus()==0?false:true);
			btn_scanner.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onOrderHeadListener != null) {
						onOrderHeadListener.onScanner(v);
					}
				}
			});
		} else if (bean.getStatus() == 11 && bean.getIscancel() == 1) {
			ll_notsuccess.setVisibility(GONE);
			ll_success.setVisibility(VISIBLE);
			tv_status_hint.setVisibility(INVISIBLE);
			tv_status.setText("订单已取消");
			btn_comment.setEnabled(false);
			btn_scanner.setEnabled(false);
		} else {
			ll_notsuccess.setVisibility(GONE);
			ll_success.setVisibility(VISIBLE);
			// The headline and hint come from the first orderlog entry, so this branch expects
			// orderlog to hold at least one entry.
			tv_status.setText(bean.getOrderlog().get(0).getTitle());
			tv_status_hint.setText(bean.getOrderlog().get(0).getContent());
			btn_status.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, OrderProcessActivity.class);
					mContext.startActivity(intent);

				}
			});

			// The scanner is enabled only at status 9 with paystatus 1; status 10 with paystatus 1
			// stays disabled.
			if (bean.getStatus() == 9 && bean.getPaystatus() == 1) {
				btn_scanner.setEnabled(true);
			} else {
				btn_scanner.setEnabled(false);
			}
			int score = bean.getCommentscore();
			// Comment is enabled from status 9 on while commentscore is 0: status 9 with score 0
			// enables it, and score 4 disables it.
			if (bean.getStatus() >= 9 && score == 0) {
				btn_comment.setEnabled(true);
			} else {
				btn_comment.setEnabled(false);
			}

		}


		// These listeners are attached whatever branch ran, so the scanner listener here replaces
		// the one from the cancelled branch; the enabled flags above decide whether taps reach
		// them.
		btn_comment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CommentActivity.class);
				mContext.startActivity(intent);
			}
		});
		btn_scanner.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onOrderHeadListener != null) {
					onOrderHeadListener.onScanner(v);
				}
			}
		});
		// Only the first store entry supplies the avatar and name, and the avatar path is appended
		// to a fixed base URL.
		if (bean.getStore() != null) {
			iv_head.setImageURI(Uri.parse("http://app.example/" + bean.getStore().get(0).getHeadpic()));
			tv_keepername.setText(bean.getStore().get(0).getStore_usersname());
		}

		btn_callkeeper.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Reads bean at tap time: with no store, or with an empty mobile number, a toast
				// appears instead of the dialog.
				if (bean.getStore() == null) {
					ToastUtils.show(mContext, "管家还未接单~", Toast.LENGTH_LONG);
				} else if(TextUtils.isEmpty(bean.getStore().get(0).getStore_usersmobile())){
					ToastUtils.show(mContext, "获取管家联系方式失败~", Toast.LENGTH_LONG);
				}
				else{
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setTitle("提示");
					builder.setMessage("确定拨打管家电话？");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// ACTION_DIAL opens the dialer with the number filled in and does not
							// place the call itself.
							Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getStore().get(0).getStore_usersmobile())); // 拨打电话
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mContext.startActivity(intent);
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder.show();
				}


			}
		});

	}

	public interface OnOrderHeadListener {
		public void onScanner(View v);
	}
}
