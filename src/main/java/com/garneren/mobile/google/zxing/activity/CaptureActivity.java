/*
 * BaseActivity.onCreate calls getLayoutId before initView and initObject, so the intent extras
 * read there are ready when the image is decoded. initObject creates the presenter first, because
 * handleResult may call it straight away. decode turns the image file into ARGB pixels, binarizes
 * them and lets zxing's MultiFormatReader look for a code. When there is an action, the presenter
 * answers through open or qROpen, which toast and close the screen, or through showErrorTip, which
 * toasts and leaves it open.
 */
package com.garneren.mobile.google.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.cabinet.CabinetContract;
import com.garneren.mobile.app.cabinet.CabinetModel;
import com.garneren.mobile.app.cabinet.CabinetPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.utils.CacheConfig;

/**
 * 扫一扫：识别二维码。相机由一张图片代替，路径取自系统属性 capture.image（PNG/JPG），用 zxing 解码。
 * 没有 action 时把结果放在 "qr_scan_result" 里，以 0xA1 返回（调用方都按 0xA1 判断）；
 * 带 action 时按扫到的柜子编号开箱：带 cabinet_id 走 qROpen，否则走 open，订单号取缓存中的当前订单。
 */
public class CaptureActivity extends BaseActivity<CabinetPresenter, CabinetModel> implements CabinetContract.View {

    /**
     * 扫描结果的返回码，与 MainActivity、Main1Activity、PaySuccessActivity 中的 RESULT_OK(0xA1) 一致。
     */
    public static final int RESULT_SCAN = 0xA1;
    public static final String SCAN_RESULT = "qr_scan_result";
    /**
     * 代替相机的图片路径所在的系统属性。
     */
    public static final String IMAGE_PROPERTY = "capture.image";

    /**
     * Shows either the failure hint or the decoded text.
     */
    private TextView tv_scan_hint;
    private String action, type, cabinet_id, cabinetbox_id;

    @Override
    public int getLayoutId() {
        Intent intent = getIntent();
        // getStringExtra returns null for an absent extra; a null or empty action makes
        // handleResult return the text to the caller instead of opening a cabinet.
        action = intent.getStringExtra("action");
        type = intent.getStringExtra("type");
        cabinet_id = intent.getStringExtra("cabinet_id");
        cabinetbox_id = intent.getStringExtra("cabinetbox_id");
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        tv_scan_hint = (TextView) findViewById(R.id.tv_scan_hint);
    }

    @Override
    public void initObject() {
        setMVP();
        // System.getProperty returns null when the property is unset; decode then returns null and
        // the failure hint is shown.
        String text = decode(System.getProperty(IMAGE_PROPERTY));
        if (TextUtils.isEmpty(text)) {
            tv_scan_hint.setText("未识别到二维码");
        } else {
            handleResult(text);
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * 从图片中解码二维码，没有图片或识别不到时返回 null。
     */
    private String decode(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, so a 640x480 image needs 307200 ints held at once.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            // NotFoundException is the only checked exception this decode call declares; any text
            // found is returned as is.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    private void handleResult(String text) {
        tv_scan_hint.setText(text);
        if (TextUtils.isEmpty(action)) {
            Intent data = new Intent();
            data.putExtra(SCAN_RESULT, text);
            setResult(RESULT_SCAN, data);
            finish();
            return;
        }
        // 扫到的是柜子编号；订单号为下单/订单详情时缓存的当前订单
        String orderId = (String) CacheConfig.getInst().getOrderId();
        // cabinet_id picks the request: qROpen also sends cabinet_id and cabinetbox_id, while open
        // sends neither.
        if (!TextUtils.isEmpty(cabinet_id)) {
            mPresenter.qROpen(action, text, orderId, type, cabinet_id, cabinetbox_id);
        } else {
            mPresenter.open(action, text, orderId, type);
        }
    }

    @Override
    public void open() {
        ToastUtils.show(mContext, "柜门已打开", Toast.LENGTH_LONG);
        finish();
    }

    @Override
    public void qROpen() {
        ToastUtils.show(mContext, "柜门已打开", Toast.LENGTH_LONG);
        finish();
    }

    @Override
    public void success() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // After an error the screen stays open showing the decoded text, and nothing retries by
        // itself.
        ToastUtils.show(mContext, msg, Toast.LENGTH_LONG);
    }
}
