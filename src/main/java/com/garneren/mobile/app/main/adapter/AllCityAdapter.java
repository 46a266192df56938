/*
 * Lists cities from mDatas in a RecyclerView and shows a letter header on the first row of each
 * sort-letter group. Filtering by name runs against a full copy kept in mCopyDatas. copyData
 * replaces both lists. The Filter rebuilds mDatas from mCopyDatas and then hands the listener the
 * new visible list. getPositionForSection maps an index letter to the first row carrying it. Both
 * lists belong to the caller and are cleared and refilled in place, never replaced.
 */
package com.garneren.mobile.app.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.garneren.mobile.R;
import com.garneren.mobile.app.user.bean.AreaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表 (按首字母分组，可按名称过滤)
 */
public class AllCityAdapter extends RecyclerView.Adapter<AllCityAdapter.CityHolder> implements Filterable {
    private Context mContext;
    private List<AreaBean> mDatas;
    /**
     * Holds the unfiltered cities. Every filter pass reads from here, never from mDatas, so making
     * the search text shorter again brings removed rows back.
     */
    private List<AreaBean> mCopyDatas;
    private OnItemCliclListener onItemCliclListener;
    private CityFilter filter;

    public AllCityAdapter(Context context, List<AreaBean> datas, List<AreaBean> copyDatas) {
        mContext = context;
        mDatas = datas;
        mCopyDatas = copyDatas;
    }

    /**
     * 换成新的(已排序)城市列表，过滤以它为源
     */
    public void copyData(List<AreaBean> list) {
        // list must not be either internal list; clear would empty it before it is copied.
        mDatas.clear();
        mDatas.addAll(list);
        mCopyDatas.clear();
        mCopyDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 首字母第一次出现的位置，没有返回 -1
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < mDatas.size(); i++) {
            String letters = mDatas.get(i).getSortLetters();
            // Compares the upper-cased first character, so "b" and "B" both match 'B'. Rows with
            // null or empty letters are skipped, and the caller must pass an upper-case char.
            if (!TextUtils.isEmpty(letters) && letters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(LayoutInflater.from(mContext).inflate(R.layout.list_all_city_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {
        final AreaBean bean = mDatas.get(position);
        String letters = bean.getSortLetters();
        // 每组第一个显示字母
        if (position == 0 || letters == null || !letters.equals(mDatas.get(position - 1).getSortLetters())) {
            holder.tv_letter.setVisibility(View.VISIBLE);
            holder.tv_letter.setText(letters);
        } else {
            holder.tv_letter.setVisibility(View.GONE);
        }
        holder.tv_name.setText(bean.getName());
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCliclListener != null) {
                    onItemCliclListener.setOnItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CityFilter();
        }
        return filter;
    }

    class CityFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<AreaBean> list = new ArrayList<>();
            // Null or blank text, after trimming, matches every city. Any other text keeps names
            // that contain it as a case-sensitive substring: "an" keeps "Nanjing" but not
            // "ANQING".
            String key = constraint == null ? "" : constraint.toString().trim();
            for (AreaBean bean : mCopyDatas) {
                if (TextUtils.isEmpty(key) || (bean.getName() != null && bean.getName().contains(key))) {
                    list.add(bean);
                }
            }
            // performFiltering runs on the Filter's worker thread. It builds a new list and leaves
            // mDatas untouched until publishResults.
            results.values = list;
            results.count = list.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. The listener receives mDatas itself, the same object that
            // later filter passes will clear and refill.
            mDatas.clear();
            mDatas.addAll((List<AreaBean>) results.values);
            notifyDataSetChanged();
            if (onItemCliclListener != null) {
                onItemCliclListener.setRfreshList(mDatas);
            }
        }
    }

    static class CityHolder extends RecyclerView.ViewHolder {
        TextView tv_letter;
        TextView tv_name;

        CityHolder(View itemView) {
            super(itemView);
            tv_letter = (TextView) itemView.findViewById(R.id.tv_letter);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public void setOnItemCliclListener(OnItemCliclListener onItemCliclListener) {
        this.onItemCliclListener = onItemCliclListener;
    }

    public interface OnItemCliclListener {
        void setOnItemClick(AreaBean bean);

        void setRfreshList(List<AreaBean> rfreshList);
    }
}
