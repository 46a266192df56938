/*
 * Lottery wheel screen. initObject fills a scrolling list of winners from ContentUtil and asks the
 * presenter for the wheel's prizes, which raffleShow puts on LuckyLotteryView. Tapping start while
 * the wheel is idle requests a draw. raffle stores the result, finds its slot, starts the spin
 * there, and clicks the start button again from code, which takes the luckyEnd branch if the view
 * now reports that it has started. When the wheel stops, a winning result opens a dialog. For
 * prize type "2", that dialog saves the order id and opens LuckSuccessConfirmActivity.
 */
package com.garneren.mobile.app.shopping.activity;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.AppConstant;
import com.garneren.mobile.app.orders.washOrder.view.SubmitConfirmDialog;
import com.garneren.mobile.app.shopping.adapter.LotteryInfoAdapter;
import com.garneren.mobile.app.shopping.bean.PrizeBean;
import com.garneren.mobile.app.shopping.bean.PrizeMemberBean;
import com.garneren.mobile.app.shopping.bean.RaffleShowBean;
import com.garneren.mobile.app.shopping.contract.LuckContract;
import com.garneren.mobile.app.shopping.model.LuckModel;
import com.garneren.mobile.app.shopping.presenter.LuckPresnter;
import com.garneren.mobile.app.shopping.view.LuckyLotteryView;
import com.garneren.mobile.app.shopping.view.LuckyLotteryedRecycleView;
import com.garneren.mobile.app.user.bean.AddressAddRequestBean;
import com.garneren.mobile.app.user.bean.IOrderBean;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.ContentUtil;

import java.util.ArrayList;
import java.util.List;

public class LuckdrawActivity extends BaseActivity<LuckPresnter, LuckModel> implements LuckContract.View {
    private BaseToolbar toolbar;
    private LuckyLotteryedRecycleView rv;
    private LotteryInfoAdapter adapter;
    /**
     * Starts empty. initObject hands it to the adapter and then replaces the contents with
     * ContentUtil's list.
     */
    private List<PrizeMemberBean> mList = new ArrayList<>();
    private LuckyLotteryView mLotteryView;
    private ImageView btnStart;
    private AddressAddRequestBean addressBean;
    /**
     * The last draw result. The stop listener reads it to decide whether to show the win dialog.
     */
    private PrizeBean luckPrizeBean;
    private SubmitConfirmDialog confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_luckdraw;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarBackground(R.color.transparent);
        toolbar.setBackButtonIcon(R.drawable.ic_arrow_back_whit);
        // The dialog is created here in initView, so it exists before any tap can reach the stop
        // listener.
        confirmDialog = new SubmitConfirmDialog(mContext);
        mLotteryView = (LuckyLotteryView) findViewById(R.id.luckyLottery);
        btnStart = (ImageView) findViewById(R.id.btn_luckyLotteryStart);
        rv = (LuckyLotteryedRecycleView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void initEvents() {
        toolbar.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right toolbar button only shows a toast.
                ToastUtils.show(mContext, "抽奖规则", 1);
            }
        });
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the wheel's own state to decide what a tap means. Idle means request a
                // draw. Started and not yet ending means stop. Any other state does nothing.
                if (!mLotteryView.isStart()) {
                    Log.e("TAG", "onClick: ----开始");
                    mPresenter.raffle();
                } else if (!mLotteryView.isShouldEnd()) {
                    Log.e("TAG", "onClick: ----结束");
                    mLotteryView.luckyEnd();
                }
                // The stop listener is re-registered on every tap, so the latest one replaces the
                // previous one.
                mLotteryView.setOnLuckyPanStopListener(new LuckyLotteryView.LuckyPanStopListener() {
                    @Override
                    public void onLuckyPanStopListener(int pIndex) {
                        // No dialog appears when there is no result, when the flag is empty, or
                        // when the flag is anything other than "1".
                        if (luckPrizeBean == null || TextUtils.isEmpty(luckPrizeBean.getIspraise()) || !luckPrizeBean.getIspraise().equals("1"))
                            return;
                        // Posts the dialog work to the UI thread, whatever thread the stop
                        // callback arrives on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                confirmDialog.show();
                                confirmDialog.setTitle("人品爆发，中了" + luckPrizeBean.getName() + "，立即查看！");
                                confirmDialog.setOnDialogListener(new SubmitConfirmDialog.setOnDialogListener() {
                                    @Override
                                    public void onClickEnter() {
                                        // Only type "2" navigates. For other prize types,
                                        // confirming the dialog does nothing here.
                                        if (luckPrizeBean.getType().equals("2")) {
                                            // LuckSuccessConfirmActivity reads this value back
                                            // through getIntegraId to load the order.
                                            CacheConfig.getInst().saveIntegraId(luckPrizeBean.getPraiseorderid());
                                            startActivity(LuckSuccessConfirmActivity.class);
                                        }
                                    }
                                });
                            }
                        });

                    }
                });
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {
        setMVP();
        adapter = new LotteryInfoAdapter(mContext, R.layout.lottery_info_item, mList);
        adapter.replaceAll(ContentUtil.getLotteryInfo());
        rv.setAdapter(adapter);
        // Starts the scrolling of the winner list after the adapter is attached.
        rv.start();
        mPresenter.raffleShow();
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

    @Override
    public void getCommonAddress(AddressAddRequestBean bean) {
        // Keeps the address delivered by the presenter. The address picker result can overwrite it
        // later.
        addressBean = bean;
    }

    @Override
    public void raffleShow(final RaffleShowBean raffleShowBean) {
        // The prizes are set right away and again once the TextureView's surface becomes
        // available, so they appear whether the surface already exists or is created later.
        mLotteryView.setPrizesText(raffleShowBean.getList());
        mLotteryView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                //surface is available.
                mLotteryView.setPrizesText(raffleShowBean.getList());
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                //surface size has changed.
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                //surface has been destroy.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                //surface has been updated.
            }
        });
    }

    @Override
    public void raffle(PrizeBean bean) {
        luckPrizeBean = bean;
        // -1 means the drawn prize matches no slot on the wheel. The user gets a retry toast and
        // no spin starts, although luckPrizeBean still holds the result.
        int index = mLotteryView.getPrizesIndex(bean);
        if (index == -1) {
            ToastUtils.show(mContext, "初始化错误，请重试", 1);
            return;
        }
        mLotteryView.luckyStart(index);
        // This second click happens after luckyStart, so the tap handler sees a started wheel and
        // asks it to end at the chosen slot.
        btnStart.callOnClick();
    }

    @Override
    public void raffleOrderList() {

    }

    @Override
    public void raffleOrderdetails(IOrderBean.ItemBean bean) {

    }


    @Override
    public void success(String id) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the confirmation screen's request code and stores the picked address when an OK
        // result carries it.
        if (resultCode == RESULT_OK && requestCode == LuckSuccessConfirmActivity.SELECT_ADDRESS) {
            addressBean = (AddressAddRequestBean) data.getSerializableExtra(AppConstant.ADDRESS_SELECT_KEY);
        }
    }
    @Override
    public void noData(int code) {

    }
}
