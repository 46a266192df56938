package com.selredex.lcommon.recyclerview.adapter;

import android.content.Context;

import java.util.List;

/**
 * A list adapter whose rows take their layout from their view type.
 */
public abstract class MultiItemRecycleViewAdapter<T> extends CommonRecyclerViewAdapter<T> {

    public MultiItemRecycleViewAdapter(Context context, List<T> datas) {
        super(context, 0, datas);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, mDatas.get(position));
    }

    @Override
    public abstract int getLayoutId(int itemType);

    public abstract int getItemViewType(int position, T t);
}
