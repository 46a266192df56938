/*
 * Binds the folder rows of the album popup. Each row shows its cover image, name and image count,
 * and the row at the selected index gets a tinted indicator. Row 0 is labelled as all images and
 * shows the summed count over every row.
 */
package com.garneren.mobile.album.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.album.bean.Folder;

import java.util.List;

/**
 * 文件夹列表adapter
 */
public class AlbumFolderAdapter extends CommonRecyclerViewAdapter<Folder>{
    /**
     * Index of the highlighted row. It is 0, the all-images row, until setSelectIndex changes it.
     */
    private int selected=0;
    public AlbumFolderAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public void refreshItem(List<Folder> list){
        // Keeps the caller's list object itself, so later changes to that list show after a notify
        // call.
        mDatas=list;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolderHelper helper, Folder folder) {
        SimpleDraweeView simpleDraweeView=(SimpleDraweeView)helper.getView(R.id.frist_imag);
        // Each folder needs a non-null cover, whose path is turned into a file URI.
        Uri uri =Uri.parse("file://"+folder.getCover().getPath());
        if(getPosition(helper)==0){
            simpleDraweeView.setImageURI(uri);
            helper.setText(R.id.album_name,"所有图片");
            // The sum covers every row, including row 0, which holds an empty list. With folders
            // of 3 and 2 images, row 0 shows (5).
            helper.setText(R.id.album_num,"("+getTotalImageSize()+")");
        }else {
            simpleDraweeView.setImageURI(uri);
            helper.setText(R.id.album_name,folder.getName());
            helper.setText(R.id.album_num,"("+folder.getImages().size()+")");
        }
        if (selected==getPosition(helper)) {
            helper.getView(R.id.indicator).setBackgroundColor(ContextCompat.getColor(mContext, R.color.cf1f4f9));
        } else {
            helper.getView(R.id.indicator).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }

    private int getTotalImageSize(){
        int result=0;
        if(mDatas==null||mDatas.size()<=0){
            return result;
        }
        for(Folder f: mDatas){
            result+=f.getImages().size();
        }
        return result;
    }

    class VH extends ViewHolderHelper {

        public VH(Context context, View itemView, ViewGroup parent, int postion) {
            super(context, itemView, parent, postion);
        }
    }
    public void setSelectIndex(int i) {
        // Skips the full redraw when the same row is chosen again.
        if (selected == i)
            return;

        selected = i;
        notifyDataSetChanged();
    }

}
