/*
 * Shows a fixed list of questions taken from ContentUtil.getQuestionList, with no presenter and no
 * network call. The refresh layout's gestures are switched off. The toolbar and empty layout are
 * only looked up.
 */
package com.garneren.mobile.app.user.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.adapter.QuestionAdapter;
import com.garneren.mobile.app.user.bean.QuestionBean;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.ContentUtil;
import com.garneren.mobile.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity {

    private BaseToolbar toolbar;
    private RecyclerView rv;
    private SmartRefreshLayout rfl;
    private EmptyLayout error_layout;

    private QuestionAdapter adapter ;
    /**
     * Starts empty and is handed to the adapter when the adapter is built.
     */
    private List<QuestionBean> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rfl = (SmartRefreshLayout) findViewById(R.id.rfl);
        // Refresh and load-more are disabled because the list is loaded once and never changes.
        rfl.setEnableRefresh(false);
        rfl.setEnableLoadmore(false);
        error_layout = (EmptyLayout) findViewById(R.id.error_layout);


    }

    @Override
    public void initEvents() {
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {

        adapter = new QuestionAdapter(mContext, R.layout.list_my_question_list_item, mList);
        rv.setAdapter(adapter);

        // Filled once, after the adapter is attached; nothing on this screen changes the list
        // later.
        adapter.replaceAll(ContentUtil.getQuestionList());

    }

}
