/*
 * Collects a star rating and a text comment for the cached order and submits them through the
 * presenter. The rating bar listener keeps commentScore current, and the text watcher shows a
 * character count out of 120. The submit tap sends both once at least one is filled in. A
 * successful submit posts an EventMsg with STATUS_YHYFYS and closes the screen, while the toolbar
 * back button finishes every open activity through ActivityManager. Most OrderContract.View
 * callbacks are left empty here.
 */
package com.garneren.mobile.app.orders.washOrder.activity;

import android.support.v7.widget.AppCompatRatingBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selredex.lcommon.utils.ActivityManager;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.main.bean.CurOrderBean;
import com.garneren.mobile.app.orders.washOrder.bean.AddOrderReultBean;
import com.garneren.mobile.app.orders.washOrder.bean.OrderInfoBean;
import com.garneren.mobile.app.orders.washOrder.contract.OrderContract;
import com.garneren.mobile.app.orders.washOrder.model.OrderModel;
import com.garneren.mobile.app.orders.washOrder.presenter.OrderPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.EventMsg;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentActivity extends BaseActivity<OrderPresenter, OrderModel> implements OrderContract.View {

    private BaseToolbar mToolbar;
    private AppCompatRatingBar rb_bar;
    private EditText et_comment;
    private TextView tv_txtnum;
    private Button btn_submit;


    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initView() {
        mToolbar = (BaseToolbar) findViewById(R.id.toolbar);
        mToolbar.setToolbarTitle("订单评分");
        rb_bar = (AppCompatRatingBar) findViewById(R.id.rb_bar);
        et_comment = (EditText) findViewById(R.id.et_comment);
        tv_txtnum = (TextView) findViewById(R.id.tv_txtnum);
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    public void initEvents() {
        mToolbar.setLeftButtonClickListener(new View.OnClickListener() {//关闭所有界面
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().finishAllActivity();
            }
        });
        btn_submit.setOnClickListener(this);
        rb_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Stored on every change so the submit tap can read the latest rating without
                // querying the bar.
                commentScore = v;
            }
        });
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int len = editable.length();
                // Shows the current length against 120, for example "37/120" after 37 characters.
                tv_txtnum.setText(len + "/120");
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        if (v == btn_submit) {//提交

            commentContent = et_comment.getText().toString();
            // Submit is refused only when both are missing; a rating with no text, or text with no
            // rating, is still sent.
            if (commentScore == 0 && TextUtils.isEmpty(commentContent)) {
                ToastUtils.show(mContext, "请填写评论信息~", Toast.LENGTH_LONG);
            } else {
                // The score is multiplied by 20 and sent as float text, so 4 stars becomes "80.0"
                // and no rating "0.0".
                mPresenter.commentOrder((String) CacheConfig.getInst().getOrderId(),
                        (commentScore*20)+"",
                        commentContent);
            }

        }
    }

    @Override
    public void initObject() {
        setMVP();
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


    /**
     * Zero means no rating has been chosen, which the submit check treats as missing.
     */
    private float commentScore = 0;
    private String commentContent = "";

    @Override
    public void getOrderList(List<CurOrderBean> list) {

    }


    @Override
    public void getOrderInfo(OrderInfoBean bean) {

    }

    @Override
    public void cancelOk() {

    }

    @Override
    public void deleteOk() {

    }

    @Override
    public void payOk(AddOrderReultBean bean) {

    }

    @Override
    public void payRefundOk() {

    }

    @Override
    public void success() {
        // Posts the success message under STATUS_YHYFYS for any subscriber before this screen
        // closes.
        EventBus.getDefault().post(new EventMsg(EventMsg.STATUS_YHYFYS, EventMsg.MSG_SOUCCESS, null));
        finish();
    }

    @Override
    public void noData(int code) {

    }
}
