/*
 * Shows village names in a RecyclerView list and filters them by name prefix. The constructor
 * snapshots the initial data into copyList, and the filter always searches that snapshot.
 * publishResults swaps the displayed list through replaceAll, so later changes to the original
 * list are not seen by filtering.
 */
package com.garneren.mobile.app.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.app.main.bean.VillageBean;

import java.util.ArrayList;
import java.util.List;

public class VillageAdapter extends CommonRecyclerViewAdapter<VillageBean> implements Filterable {

    private MyFilter filter;
    private List<VillageBean> copyList;

    public VillageAdapter(Context context, int layoutId, List<VillageBean> datas) {
        super(context, layoutId, datas);
        copyList = new ArrayList<>(datas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, VillageBean areaBean) {
        helper.setText(R.id.title, areaBean.getName());
    }


    @Override
    public Filter getFilter() {
        // Created lazily and then reused, so every caller shares one filter.
        if (filter == null) {
            filter = new MyFilter();
        }
        return filter;
    }

    class MyFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint restores a fresh copy of the whole snapshot.
            if (TextUtils.isEmpty(constraint) || constraint.length() == 0) {
                List<VillageBean> list = new ArrayList<>(copyList);
                results.values = list;
                results.count = list.size();
            } else {
                List<VillageBean> tempList = copyList;
                final int count = tempList.size();
                List<VillageBean> newList = new ArrayList<>(count);
                String filterName;
                for (VillageBean villageBean : tempList) {
                    filterName = villageBean.getName();
                    // Case-sensitive prefix match on the trimmed input: "Ab" keeps "Abc" but not
                    // "abc". Input of only spaces trims to empty and keeps every name.
                    if (filterName.startsWith(constraint.toString().trim())) {
                        newList.add(villageBean);
                    }
                }
                results.values = newList;
                results.count = newList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after filtering and replaces the adapter's data with the
            // result list.
            replaceAll((List<VillageBean>) results.values);
        }
    }
}
