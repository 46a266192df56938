/*
 * RecyclerView holder that caches child views by id in a SparseArray, so findViewById runs once
 * per id for each holder. setText returns the holder so calls can be chained, and mPosition is
 * reset by the adapter on every bind.
 */
package com.selredex.lcommon.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A row's views, looked up once, and the row's position as last bound.
 */
public class ViewHolderHelper extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    /**
     * Holds the constructor's value (the adapter passes -1) until setmPosition runs at bind time.
     */
    private int mPosition;

    public ViewHolderHelper(Context context, View itemView, ViewGroup parent, int position) {
        super(itemView);
        this.convertView = itemView;
        this.mPosition = position;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException where
        // the result is used.
        return (T) view;
    }

    public ViewHolderHelper setText(int id, String text) {
        // Throws if the id is missing from the row or is not a TextView.
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int position) {
        this.mPosition = position;
    }

    public View getConvertView() {
        return convertView;
    }
}
