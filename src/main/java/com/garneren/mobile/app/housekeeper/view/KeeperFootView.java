/*
 * Footer view that shows articles in a vertical RecyclerView; the owner supplies the
 * ArticleAdapter through setArticle.
 */
package com.garneren.mobile.app.housekeeper.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.garneren.mobile.R;
import com.garneren.mobile.app.community.adapter.ArticleAdapter;

public class KeeperFootView extends RelativeLayout{

    private RecyclerView rv;
    public KeeperFootView(Context context) {
        super(context);
        init();
    }

    public KeeperFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeeperFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so rv is bound and has a vertical LinearLayoutManager before
     * setArticle can run; inflating with attachToRoot true makes this view the layout's parent.
     */
    private void init(){

        LayoutInflater.from(getContext()).inflate(R.layout.view_keeper_footview, this, true);

        rv = (RecyclerView)findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Replaces any adapter set earlier, and the list then draws from the given adapter.
     */
    public void setArticle(ArticleAdapter articleAdapter){

        rv.setAdapter(articleAdapter);

    }
}
