/*
 * Builds the profile header by inflating a fixed layout into this RelativeLayout, binding its
 * avatar, text counters and menu rows, and registering itself as the click handler for each of
 * them. setData later fills the avatar and counters from a UserInfoBean. onClick turns whichever
 * row was tapped into a numeric index and passes it to one external listener, so the host screen
 * decides what each tap does. init must have run before setData or a click can use the fields, and
 * every constructor runs it.
 */
package com.garneren.mobile.app.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.selredex.lcommon.utils.Dp2Px;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.bean.UserInfoBean;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.CornersTransform;

public class MyHeadView extends RelativeLayout implements View.OnClickListener {
    private LinearLayout btn_jifen;

    public TextView tv_name;
    private TextView tv_redpackets;
    private TextView tv_jifen;
    private TextView tv_car;
    private TextView tv_last;
    private LinearLayout btn_redpackets;
    private LinearLayout btn_car;
    private LinearLayout btn_account;
    private LinearLayout btn_order;
    private LinearLayout btn_order2;
    private ImageView iv_head;
    private LinearLayout btn_address;
    private LinearLayout btn_collection;
    private LinearLayout btn_callus;
    private LinearLayout btn_aboutus;
    private LinearLayout btn_report;
    private LinearLayout btn_update;
    private Button btn_outlogin;
    private Context mContext;
    private LinearLayout btn_check_order;

    /**
     * Each constructor stores the context for Glide and calls init, so the view works whether it
     * is built in code or inflated from XML.
     */
    public MyHeadView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public MyHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public MyHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }


    private void init() {

        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_my_headview, this, true);
        btn_jifen = (LinearLayout) findViewById(R.id.btn_jifen);
        btn_redpackets = (LinearLayout) findViewById(R.id.btn_redpackets);
        btn_car = (LinearLayout) findViewById(R.id.btn_car);
        btn_check_order = (LinearLayout) findViewById(R.id.btn_check_order);
        btn_account = (LinearLayout) findViewById(R.id.btn_account);
        btn_order = (LinearLayout) findViewById(R.id.btn_order);
        btn_order2 = (LinearLayout) findViewById(R.id.btn_order2);
        btn_address = (LinearLayout) findViewById(R.id.btn_address);
        btn_collection = (LinearLayout) findViewById(R.id.btn_collection);
        btn_callus = (LinearLayout) findViewById(R.id.btn_callus);
        btn_aboutus = (LinearLayout) findViewById(R.id.btn_aboutus);
        btn_report = (LinearLayout) findViewById(R.id.btn_report);
        btn_update = (LinearLayout) findViewById(R.id.btn_update);
        btn_outlogin = (Button) findViewById(R.id.btn_outlogin);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_redpackets = (TextView) findViewById(R.id.tv_redpackets);
        tv_jifen = (TextView) findViewById(R.id.tv_jifen);
        tv_car = (TextView) findViewById(R.id.tv_car);
        // All fifteen clickable views share this one handler, and onClick tells them apart by
        // identity.
        btn_check_order.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        btn_redpackets.setOnClickListener(this);
        btn_jifen.setOnClickListener(this);
        btn_car.setOnClickListener(this);
        btn_account.setOnClickListener(this);
        btn_order.setOnClickListener(this);
        btn_order2.setOnClickListener(this);
        btn_address.setOnClickListener(this);
        btn_collection.setOnClickListener(this);
        btn_callus.setOnClickListener(this);
        btn_aboutus.setOnClickListener(this);
        btn_report.setOnClickListener(this);
        btn_update.setOnClickListener(this);
        btn_outlogin.setOnClickListener(this);
    }

    /**
     * Null data leaves every view unchanged; otherwise the avatar is reloaded and the counters are
     * overwritten on each call.
     */
    public void setData(UserInfoBean data) {
        if (data != null) {

            // The head picture path is appended to a fixed base address, and the placeholder shows
            // while the image loads. Glide applies CenterCrop before the corner transform built
            // with Dp2Px of 90, so the rounding acts on the cropped image.
            Glide.with(mContext).load("http://api.example/" + data.getHeadpic())
                    .placeholder(R.mipmap.morentouxiang_wd)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext),
                            new CornersTransform(mContext, Dp2Px.Dp2Px(mContext, 90.0F))})
                    .into(iv_head);
            // An empty or null name keeps whatever tv_name already shows instead of blanking it.
            if(!TextUtils.isEmpty(data.getName())) {
                tv_name.setText(data.getName());
            }
            tv_redpackets.setText(data.getRedpackets_count());
            tv_jifen.setText(data.getIntegral());
            tv_car.setText(data.getCar());
            // The integral is also handed to CacheConfig, so the cached value follows the latest
            // setData call.
            CacheConfig.getInst().saveIntegra(data.getIntegral());
        }

    }

    @Override
    public void onClick(View v) {
        // Stays -1 if v matches none of the registered views. Indices 0 to 14 follow the branch
        // order below, not the registration order in init, so btn_check_order is 14 even though it
        // was registered first. Changing any number changes what the listener receives.
        int index = -1;
        if (v == iv_head) {
            index = 0;
        } else if (v == btn_redpackets) {
            index = 1;
        } else if (v == btn_jifen) {
            index = 2;
        } else if (v == btn_car) {
            index = 3;
        } else if (v == btn_account) {
            index = 4;
        } else if (v == btn_order) {
            index = 5;
        } else if (v == btn_order2) {
            index = 6;
        } else if (v == btn_address) {
            index = 7;
        } else if (v == btn_collection) {
            index = 8;
        } else if (v == btn_callus) {
            index = 9;
        } else if (v == btn_aboutus) {
            index = 10;
        } else if (v == btn_report) {
            index = 11;
        } else if (v == btn_update) {
            index = 12;
        } else if (v == btn_outlogin) {
            index = 13;
        } else if (v == btn_check_order) {
            index = 14;
        }
        // With no listener set, taps are dropped.
        if (onClickLisenter != null) {
            onClickLisenter.onClick(index);
        }
    }

    /**
     * Holds a single listener; setOnClickLisenter replaces any earlier one, and passing null stops
     * forwarding.
     */
    private onClickLisenter onClickLisenter;

    public interface onClickLisenter {
        void onClick(int index);
    }

    public void setOnClickLisenter(MyHeadView.onClickLisenter onClickLisenter) {
        this.onClickLisenter = onClickLisenter;
    }
}
