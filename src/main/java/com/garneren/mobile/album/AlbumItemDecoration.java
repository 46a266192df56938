/*
 * Pads each item of the RecyclerView it is attached to by one pixel on every side, so neighbouring
 * cells sit two pixels apart.
 */
package com.garneren.mobile.album;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 相册网格的间隔：每个格子四周留 1px。
 */
public class AlbumItemDecoration extends RecyclerView.ItemDecoration {

    private static final int SPACE = 1;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(SPACE, SPACE, SPACE, SPACE);
    }
}
