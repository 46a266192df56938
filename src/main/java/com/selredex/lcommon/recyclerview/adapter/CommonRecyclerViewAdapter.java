/*
 * Generic adapter over a mutable list: each holder is inflated from getLayoutId(viewType), and
 * each bind stores the position in the holder, calls convert and attaches fresh click listeners.
 * Those listeners read the holder's stored position at tap time to pick the item. Every list
 * change calls notifyDataSetChanged, so the whole list rebinds. A list passed in is used as is,
 * not copied, so the caller's later changes show after the next notify.
 */
package com.selredex.lcommon.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list: subclasses give each row's layout (by view type) and fill
 * it in convert; the list changes notify the view, and taps go to the item click listener.
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected OnItemClickListener mOnItemClickListener;

    public CommonRecyclerViewAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public CommonRecyclerViewAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        // A null list becomes an empty ArrayList so add and addAll work at once.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    protected int getLayoutId(int viewType) {
        return mLayoutId;
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        // Position -1 until the first bind sets the real one.
        return new ViewHolderHelper(mContext, itemView, parent, -1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final ViewHolderHelper holder, int position) {
        // Stored before convert so convert can read the position through the helper.
        holder.setmPosition(position);
        convert(holder, mDatas.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The range check drops taps whose stored position is stale, such as -1 or a value
                // at or past the size after the list shrank.
                int p = getPosition(holder);
                if (mOnItemClickListener != null && p >= 0 && p < mDatas.size()) {
                    mOnItemClickListener.onItemClick((ViewGroup) v.getParent(), v, mDatas.get(p), p);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int p = getPosition(holder);
                // The long press counts as handled only when the listener returns true; otherwise
                // false passes it on.
                return mOnItemClickListener != null && p >= 0 && p < mDatas.size()
                        && mOnItemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, mDatas.get(p), p);
            }
        });
    }

    protected abstract void convert(ViewHolderHelper helper, T t);

    @Override
    public int getItemCount() {
        // mDatas is not null after the constructor; the check covers a subclass that sets it to
        // null.
        return mDatas == null ? 0 : mDatas.size();
    }

    public int getPosition(ViewHolderHelper helper) {
        return helper.getmPosition();
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public T get(int position) {
        return mDatas.get(position);
    }

    public void add(T t) {
        mDatas.add(t);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) {
            // A null list adds nothing but still notifies, so replaceAll(null) just empties the
            // list.
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void remove(T t) {
        // List.remove(Object) drops only the first element equal to t.
        mDatas.remove(t);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> list) {
        mDatas.clear();
        addAll(list);
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
