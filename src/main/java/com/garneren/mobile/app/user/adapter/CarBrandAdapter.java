/*
 * Shows car brands in a letter-grouped list with a logo and a name, and filters them by name.
 * friendBeanList is the list the RecyclerView draws, while mCopyFriendBeanList is the full set
 * that each filter pass searches. A filter pass writes its matches back into friendBeanList,
 * redraws, and hands that list to setRfreshList. A tap on a name passes the brand to
 * setOnItemClick. Sections are uppercase first-letter char codes taken from getSortLetters, so
 * every brand needs a non-empty sort string.
 */
package com.garneren.mobile.app.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.selredex.lcommon.utils.Dp2Px;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.bean.CarBrandBean;
import com.garneren.mobile.utils.CornersTransform;

import java.util.ArrayList;
import java.util.List;

public class CarBrandAdapter extends RecyclerView.Adapter implements SectionIndexer, Filterable {

    private Context mContext;
    /**
     * List that is drawn; publishResults clears and refills it in place.
     */
    private List<CarBrandBean> friendBeanList = null;
    /**
     * Full set that each filter pass searches; addData leaves it unchanged.
     */
    private List<CarBrandBean> mCopyFriendBeanList = null;
    private OnItemCliclListener onItemCliclListener;

    public CarBrandAdapter(Context mContext, List<CarBrandBean> friendBeanList, List<CarBrandBean> mCopyFriendBeanList) {
        this.mContext = mContext;
        this.friendBeanList = friendBeanList;
        this.mCopyFriendBeanList = mCopyFriendBeanList;
    }

    /**
     * The copy gets a fresh snapshot, but the displayed list becomes the caller's own list object.
     * Later filtering therefore clears and refills the caller's list.
     */
    public void copyData(List<CarBrandBean> data) {
        mCopyFriendBeanList = new ArrayList<>();
        mCopyFriendBeanList.addAll(data);
        friendBeanList = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the displayed list only, so a later filter pass does not see these items.
     */
    public void addData(List<CarBrandBean> datas) {
        friendBeanList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 列表项点击及列表刷新的回调接口
     */
    public interface OnItemCliclListener {
        public void setOnItemClick(CarBrandBean carBrandBean);

        public void setRfreshList(List<CarBrandBean> carBrandBean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without attaching it, because the RecyclerView
        // attaches it later.
        View v = LayoutInflater.from(mContext).inflate(R.layout.city_item, parent, false);
        VH vh = new VH(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        final CarBrandBean brandFriend = friendBeanList.get(position);

        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // Each logo is loaded from the fixed host prefix plus getLogo(). It is center-cropped and
        // then rounded with a 4 dp corner radius converted to pixels.
        Glide.with(mContext)
                .load("http://img.example/" + brandFriend.getLogo())
                .placeholder(R.mipmap.morentu_sy)
                .transform(new CenterCrop(mContext), new CornersTransform(mContext, Dp2Px.Dp2Px(mContext, 4)))
                .into(vh.user_head);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            vh.tv_zimu.setVisibility(View.VISIBLE);
            vh.tv_zimu.setText(brandFriend.getSortLetters());

            Log.e("tag", "result==========" + "http://img.example/" + brandFriend.getLogo());
        } else {
            vh.tv_zimu.setVisibility(View.GONE);
        }
        vh.title.setText(brandFriend.getName());

        // A new listener is set on every bind, so the callback always gets the brand last bound to
        // this row.
        vh.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCliclListener != null) {
                    onItemCliclListener.setOnItemClick(brandFriend);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return friendBeanList.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A new FilterResults has no values yet, so matching always starts from a
                // snapshot of the full copy.
                FilterResults results = new FilterResults();
                List<CarBrandBean> source = null;
                if (results.values == null) {
                    source = new ArrayList<CarBrandBean>(mCopyFriendBeanList);
                }
                // The test is a case-sensitive substring test, not a prefix test: "Au" keeps
                // "Audi" and "Taurus" but not "audi".
                if (constraint != null && constraint.length() != 0) {
                    String prefixString = constraint.toString();
                    int count = source.size();
                    ArrayList<CarBrandBean> newValues = new ArrayList<CarBrandBean>();

                    for (int i = 0; i < count; i++) {
                        CarBrandBean value = source.get(i);
                        String keyWord = value.getName();
                        if (keyWord.contains(prefixString)) {
                            newValues.add(value);
                        }
                    }
                    results.values = newValues;
                    results.count = newValues.size();
                } else {
                    // An empty or null constraint returns the copy list object itself rather than
                    // a new list.
                    results.values = mCopyFriendBeanList;
                    results.count = mCopyFriendBeanList.size();
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Android runs this on the main thread after performFiltering has finished on a
                // worker thread. The displayed list is replaced in place before any branch runs.
                friendBeanList.clear();
                friendBeanList.addAll((List<CarBrandBean>) results.values);
                if (results.count > 0) {
                    notifyDataSetChanged();
                    if (onItemCliclListener != null) {
                        onItemCliclListener.setRfreshList(friendBeanList);
                    }
                } else if (constraint.length() != 0) {
                    notifyDataSetChanged();
                } else {
                    // Reached only when the constraint is empty and the copy itself is empty;
                    // copyData then resets both lists from it.
                    copyData(mCopyFriendBeanList);
                }
            }
        };
    }

    @Override
    public Object[] getSections() {
        // The indexer's section values are char codes, not positions in this array.
        return new Object[0];
    }


    // 返回首字母(转大写后)等于该分类值的第一个位置，没有则返回 -1
    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan: with sort letters "b", "a", "B", section 66 returns index 0, because the
        // first character is uppercased before the comparison.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = friendBeanList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first sort letter's char code after uppercasing. For example "a" gives
     * 65.
     */
    @Override
    public int getSectionForPosition(int position) {
        return friendBeanList.get(position).getSortLetters().toUpperCase().charAt(0);
    }

    /**
     * Holds the logo, name and letter header views, looked up once per inflated row.
     */
    class VH extends RecyclerView.ViewHolder {

        ImageView user_head;
        TextView title;
        TextView tv_zimu;

        public VH(View itemView) {
            super(itemView);
            user_head = (ImageView) itemView.findViewById(R.id.user_head);
            tv_zimu = (TextView) itemView.findViewById(R.id.tv_zimu);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    public void setOnItemCliclListener(OnItemCliclListener onItemCliclListener) {
        this.onItemCliclListener = onItemCliclListener;
    }
}
