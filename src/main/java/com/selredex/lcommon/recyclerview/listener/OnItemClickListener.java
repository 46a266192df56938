package com.selredex.lcommon.recyclerview.listener;

import android.view.View;
import android.view.ViewGroup;

/**
 * Reports a tapped or long-pressed row with its item and position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
