/*
 * Shows a list of images full screen in a swipeable pager, opening at a chosen index with a
 * 1-based position counter. The list and start index arrive in the intent extras, which
 * getLayoutId reads. initObject wires up the pager, updates the counter on each page change and
 * closes the screen when an image is tapped.
 */
package com.garneren.mobile.album;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.selredex.lcommon.view.TitleBar;
import com.garneren.mobile.R;
import com.garneren.mobile.album.adapter.AlbumShowPhotoAdapter;
import com.garneren.mobile.album.bean.Image;
import com.garneren.mobile.base.BaseActivity;

import java.util.List;

/**
 * 相册查看大图
 */

public class AlbumShowPhotoActivity extends BaseActivity {
    private ViewPager photo_viewpager;
    private List<Image> imageList;
    private int now_position,from = -1, curPostion = -1;
    private TextView tv_number;
    @Override
    public int getLayoutId() {
        // The fullscreen flag is set here, before the layout is returned.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // Expects a Serializable list under imagelist. Without extras, imageList stays null
            // and the int fields keep their initial values.
            imageList = (List<Image>) bundle.getSerializable("imagelist");
            now_position = bundle.getInt("startPosition");
            curPostion = now_position;
            from = bundle.getInt("from");
        }
        return R.layout.activity_photoshow;
    }

    @Override
    public void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        // The title bar is hidden, so the back button wired up in initEvents isn't visible.
        mTitleBar.setVisibility(View.GONE);
        tv_number = (TextView) findViewById(R.id.tv_number);
        // The counter is 1-based, so index 0 of 5 images reads 1/5.
        tv_number.setText((now_position+1)+"/"+imageList.size());

        photo_viewpager = (ViewPager) findViewById(R.id.photo_viewpager);
    }

    @Override
    public void initEvents() {
        mTitleBar.setLeftButtonLstener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {
        AlbumShowPhotoAdapter photoAdapter = new AlbumShowPhotoAdapter(mContext);
        photoAdapter.setImages(imageList);
        photo_viewpager.setAdapter(photoAdapter);

        photo_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tv_number.setText((position+1)+"/"+imageList.size());
                curPostion = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This runs after the listener is added, so a start index other than 0 triggers
        // onPageSelected and updates the counter and curPostion. For index 0, the text from
        // initView stays.
        photo_viewpager.setCurrentItem(now_position);
        photoAdapter.setOnImageOnclickLisenter(new AlbumShowPhotoAdapter.onImageOnclickLisenter() {
            @Override
            public void onClick() {
                finish();
            }

            @Override
            public void onLongClick(int position) {

            }
        });
    }
}
