/*
 * Lets the user pick one image from the device gallery, or take a new photo, and hands the choice
 * back as an EventBus event before closing. Images come from a MediaStore cursor loader, newest
 * first. On the first delivery they are grouped by parent directory into folders, and the full
 * list is kept in tempImageList. The grid shows imageList, which ImageAdapter holds by reference
 * after refreshItem, so clearing and refilling it and then notifying the adapter changes what is
 * drawn. Index 0 of that list holds a camera tile. Tapping the title toggles a popup of folders,
 * and choosing one refills the grid with that folder or with all images.
 */
package com.garneren.mobile.album;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.selredex.lcommon.utils.ActivityManager;
import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.view.TitleBar;
import com.garneren.mobile.R;
import com.garneren.mobile.album.adapter.AlbumFolderAdapter;
import com.garneren.mobile.album.adapter.ImageAdapter;
import com.garneren.mobile.album.bean.Folder;
import com.garneren.mobile.album.bean.Image;
import com.garneren.mobile.app.AppConstant;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImageSelectorActivity extends BaseActivity {

    /**
     * Passed to ImageAdapter in initView. It changes only when the max_siz_key extra equals 1, so
     * an extra of 1 gives 1, while any other value, such as 5, leaves 9.
     */
    public int MAX_SIZE = 9;
    /**
     * Replaced by the imagelist_path extra when that extra is present and non-null.
     */
    private List<Image> resultImagesPath=new ArrayList<>();
    /**
     * 相册图片列表
     */
    private List<Image> tempImageList = new ArrayList<>();
    private RecyclerView image_rv;
    /**
     * After the first load the adapter holds this same list object, so edits here show on screen
     * once the adapter is notified.
     */
    private List<Image> imageList = new ArrayList<>();
    private ImageAdapter mImageAdapter;
    private AlbumPopupWidow window;
    private Handler mHandler;
    private Image mImage;

    private ArrayList<Folder> folders = new ArrayList<>();
    /**
     * Set after the first cursor delivery. Later deliveries skip the grouping step, so folders and
     * tempImageList are not filled a second time.
     */
    private boolean hasFolderGened = false;
    private AlbumFolderAdapter mAlbumFolderAdapter;
    private boolean isShow=false;
    private boolean isRegister;
    @Override
    public int getLayoutId() {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            List<Image> list= (List<Image>) bundle.getSerializable("imagelist_path");
            if(list!=null){
                resultImagesPath=list;
            }
            if(1==bundle.getInt("max_siz_key")){
                MAX_SIZE=bundle.getInt("max_siz_key");
                LogUtil.showLog("相册界面");
            }
            isRegister=bundle.getBoolean("isRegister");
        }
        ActivityManager.getInstance().pushOneActivity(this);
        return R.layout.activity_image_select;
    }

    @Override
    public void initView() {
        mTitleBar= (TitleBar) findViewById(R.id.title_bar);
        image_rv= (RecyclerView) findViewById(R.id.image_rv);
        mTitleBar.setTitle("所有图片");
        mTitleBar.setRightTvColor(R.color.white);
        mImageAdapter=new ImageAdapter(this,R.layout.image_select_list_item);
        mImageAdapter.max_xize=MAX_SIZE;
        // Four columns, which matches the quarter-screen cell size that ImageAdapter sets for
        // photos.
        image_rv.setLayoutManager(new GridLayoutManager(this,4));
        image_rv.addItemDecoration(new AlbumItemDecoration());
        image_rv.setAdapter(mImageAdapter);
        window=new AlbumPopupWidow(mContext);
        mHandler=new Handler();
    }

    @Override
    public void initEvents() {
        //左边按钮监听事件
        mTitleBar.setLeftButtonLstener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isRegister){
                    finish();
                }else {
                    finish();
                }
            }
        });
        //标题监听事件
        mTitleBar.setTitleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title opens the folder popup, or closes it if it is already open.
                canclePopupWindow();
            }
        });

        mImageAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
               // Position 0 is the camera tile. The photo goes to a new time-stamped file, which
               // is exposed to the camera app through the FileProvider authority with read
               // permission. The file is kept in the field so onActivityResult can use it.
               if(position==0){
                   Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                   file=new File(AppConstant.IMAGE_PATH+ Utils.getCurrentTime()+".jpg");
                   // Creates the target directory if it is absent, so the camera app has a place
                   // to write.
                   file.getParentFile().mkdirs();
                   Uri imageUri= FileProvider.getUriForFile(mContext,"com.garneren.mobile.fileprovider",file);
                   intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                   intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                   startActivityForResult(intent, AppConstant.REQUEST_CODE_PICK_IMAGE);
               }else {
                   LogUtil.showLog("TAG", "ImageITEM--->" + o.toString());
                   // Any other tile posts the chosen Image with code 34 and closes, so a pick ends
                   // with the first tap.
                   EventBus.getDefault().post(new EventMsg(34,EventMsg.MSG_SOUCCESS,(Image) o));
                   finish();
               }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {

                return false;
            }
        });

        window.getAlbumAdapter().setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Folder folder= (Folder) o;
                canclePopupWindow();
                // Moves the highlight in the popup to the tapped row. The adapter skips the redraw
                // if the same row is tapped again.
                window.getAlbumAdapter().setSelectIndex(position);
                // Row 0 is the all-images entry, and its own image list is empty. The grid is
                // therefore refilled from tempImageList rather than from folder.getImages().
                if(position==0){
                    //刷新数据
                    getSupportLoaderManager().initLoader(0, null, mLoaderCallback);
                    ((TextView)mTitleBar.getTitleView()).setText("所有图片");
                    imageList.clear();
                    imageList.addAll(tempImageList);
                }else {
                    imageList.clear();
                    imageList.addAll(folder.getImages());
                    mImageAdapter.notifyDataSetChanged();
                    ((TextView)mTitleBar.getTitleView()).setText(folder.getName());
                }
                // The camera tile stays in front, as in the full grid.
                imageList.add(0,new Image("R.mipmap.ic_launcher","拍照",0,""));
                mImageAdapter.notifyDataSetChanged();
            }
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        window.onCancelPopupWindow(new AlbumPopupWidow.onCancelPopupWindow() {
            @Override
            public void onCancel() {
                canclePopupWindow();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    public void initObject() {
        getSupportLoaderManager().initLoader(0, null, mLoaderCallback);
    }


    /**
     * Used both by the initial load in initObject and by the all-images row in the folder popup.
     * Both calls use loader id 0.
     */
    LoaderManager.LoaderCallbacks<Cursor> mLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {
        private final String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media._ID,
        };

        @Override
        public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
            // Queries external images sorted by DATE_TAKEN, descending, so tempImageList and each
            // folder's list run from newest to oldest.
            CursorLoader cursorLoader=new CursorLoader(ImageSelectorActivity.this,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,null, null,
                    IMAGE_PROJECTION[2] + " DESC");
            return cursorLoader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            if (data != null) {
                int count = data.getCount();
                if (count > 0) {
                    data.moveToFirst();
                    if (data.moveToFirst()) {
                        do {
                            String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                            String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                            long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));

                            Image image = new Image(path, name, dateTime, "");

                            if (!hasFolderGened) {
                                // get all folder data
                                File folderFile = new File(path);
                                // Rows whose file no longer exists on disk are left out of both
                                // the full list and the folders.
                                if (folderFile.exists()) {
                                    tempImageList.add(image);

                                    // 获取上级文件夹名称
                                    File parentFile = folderFile.getParentFile();
                                    Folder folder = new Folder();
                                    folder.setName(parentFile.getName());
                                    folder.setPath(parentFile.getAbsolutePath());
                                    // The cover is the first image met for that directory, which
                                    // is its newest given the sort order. When the folder already
                                    // exists, this probe object is discarded.
                                    folder.setCover(image);

                                    // contains and indexOf go through Folder.equals, which decides
                                    // whether two rows belong to the same folder.
                                    if (!folders.contains(folder)) {
                                        // A local list, separate from the imageList field.
                                        List<Image> imageList = new ArrayList<>();
                                        imageList.add(image);
                                        folder.setImages(imageList);
                                        folders.add(folder);
                                    } else {
                                        // 更新
                                        Folder f = folders.get(folders.indexOf(folder));
                                        f.getImages().add(image);
                                    }
                                }
                            }

                        } while (data.moveToNext());


                        // Rebuilt on every delivery with the camera tile at index 0, then handed
                        // to the adapter as its data list.
                        imageList.clear();
                        imageList.addAll(tempImageList);
                        imageList.add(0,new Image("R.mipmap.ic_launcher","拍照",0,""));
                        mImageAdapter.refreshItem(imageList);
                        // Row 0 of the folder list stands for all images (AlbumFolderAdapter
                        // labels it and counts the others), so it holds no images of its own.
                        if (!hasFolderGened && !tempImageList.isEmpty()) {
                            Folder all = new Folder();
                            all.setCover(tempImageList.get(0));
                            all.setImages(new ArrayList<Image>());
                            folders.add(0, all);
                        }
                        //填充文件夹的数据
                        window.setFolderList(folders);
                        hasFolderGened = true;

                    }
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,R.anim.select_pic_anim_out);
    }

    /**
     * Toggles the folder popup and flips the title arrow to match the popup's new state.
     */
    private void canclePopupWindow() {
        if (window.isShowing()) {
            mTitleBar.setTitleTvDrawable(R.mipmap.arrow_down);
            window.outPopupWindow();
        } else {
            window.showAsDropDown(mTitleBar);
            mTitleBar.setTitleTvDrawable(R.mipmap.arrow_up);
        }
    }
    /**
     * Output file of the last camera launch. It is saved and restored with the instance state,
     * because the activity can be recreated while the camera app is in front.
     */
    private File file;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (file != null) {
            outState.putString("camera_file", file.getPath());
        }
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("camera_file");
        if (path != null) {
            file = new File(path);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a finished capture is handled here. A cancelled capture leaves the selector open.
        if (requestCode == AppConstant.REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK){
            // The field was set by the camera launch, or restored from the saved state.
            Log.e("TAG","---------"+FileProvider.getUriForFile(mContext,"com.garneren.mobile.fileprovider",file));
            // The date is 0 because this photo did not come from the cursor.
            Image image=new Image(file.getPath(),file.getName(),0,"");
            mImageAdapter.add(image);
            mImageAdapter.selectImages(image,0);
            // 发送广播通知图片增加了
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);
            // Posts the same event as a grid tap, so the receiver handles camera shots and picked
            // images the same way.
            EventBus.getDefault().post(new EventMsg(34,EventMsg.MSG_SOUCCESS,image));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open folder popup first. Only a press while the popup is closed leaves
        // the screen.
        if (window.isShowing()) {
            mTitleBar.setTitleTvDrawable(R.mipmap.arrow_down);
            window.outPopupWindow();
        } else {
            if(isRegister){
                finish();
            }else {
                finish();
            }
        }
    }
}
