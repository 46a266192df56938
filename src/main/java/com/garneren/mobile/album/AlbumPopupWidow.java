/*
 * Shows album folders in a dimmed popup whose list slides in and out. The caller feeds folders
 * through setFolderList. showAsDropDown sizes the popup below the anchor and plays the in
 * animation. outPopupWindow plays the out animation and dismisses the window 400 ms later. Taps on
 * the backdrop go to the registered cancel listener instead of closing the window.
 */
package com.garneren.mobile.album;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.garneren.mobile.R;
import com.garneren.mobile.album.adapter.AlbumFolderAdapter;
import com.garneren.mobile.album.bean.Folder;
import com.garneren.mobile.utils.ScreensUitl;

import java.util.List;

/**
 * 相册文件夹 PopupWindow
 */

public class AlbumPopupWidow extends PopupWindow {

    private Handler mHandler;
    private Context mContext;
    private RecyclerView rv;
    private AlbumFolderAdapter albumFolderAdapter;
    private onCancelPopupWindow onCancelPopupWindow;

    public AlbumPopupWidow(Context context) {
        super(context);
        // mContext must be set before initView, which inflates the layout and builds the adapter
        // with it.
        mContext = context;
        initView();
        // The handler is used only by outPopupWindow, so creating it after initView is enough.
        mHandler = new Handler();
    }

    private void initView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.album_folder_popup_window,null);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#70000000")));    //底部阴影效果
        setFocusable(false);                    //不获取焦点
        setOutsideTouchable(true);
        update();
        rv = (RecyclerView) v.findViewById(R.id.album_folder_rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        albumFolderAdapter = new AlbumFolderAdapter(mContext,R.layout.album_folder_list_item);
        rv.setAdapter(albumFolderAdapter);
        ViewGroup.LayoutParams params = rv.getLayoutParams();
        params.width = ScreensUitl.getScreenWidth(mContext);
        // The list takes the full screen width and two thirds of its height, e.g. 1280 px on a
        // 1920 px screen.
        params.height = ScreensUitl.getScreenHeight(mContext)*2/3;
        rv.setLayoutParams(params);
        setContentView(v);

        // Fires for clicks that reach the root view, such as on the area around the list. With no
        // listener set, the click does nothing.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    if (onCancelPopupWindow != null){
                        onCancelPopupWindow.onCancel();
                    }
            }
        });

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The window is non-focusable and nothing here changes that, so every OUTSIDE
                // event is consumed and PopupWindow's own outside-touch dismissal doesn't run.
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (!isFocusable()) {
                        //窗口未获取焦点时拦截 OUTSIDE 事件
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
    }

    public void setFolderList(List<Folder> folderList){
        albumFolderAdapter.refreshItem(folderList);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // 7.0 及以上按 anchor 底部到屏幕底部的距离设置高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);

            // Height becomes the distance from the anchor's visible bottom to the screen bottom,
            // e.g. 1920 - 300 = 1620 px. Older versions keep MATCH_PARENT.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
            // The in animation starts only after the window is shown, so the list is already
            // attached.
            rv.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.album_folder_popup_in));
    }

    public void outPopupWindow(){
        rv.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.album_folder_popup_out));
        // Dismissing is delayed 400 ms so the out animation can play while the window is still
        // showing.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlbumPopupWidow.this.dismiss();
            }
        },400);
    }


    public void onCancelPopupWindow(AlbumPopupWidow.onCancelPopupWindow onCancelPopupWindow){
        this.onCancelPopupWindow = onCancelPopupWindow;
    }
    public interface onCancelPopupWindow{
        void onCancel();
    }

    public AlbumFolderAdapter getAlbumAdapter(){
        return albumFolderAdapter;
    }
}
