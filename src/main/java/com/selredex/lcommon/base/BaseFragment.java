package com.selredex.lcommon.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the MVP fragments: getLayoutResource, then initView, initObject and initEvents, once per
 * view. mContext, and the presenter's context, is the host activity.
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment implements View.OnClickListener {
    protected View rootView;
    public Context mContext;
    public P mPresenter;
    /**
     * Paging of list screens: offset, page size, and whether the next result replaces (refresh)
     * or appends (load more). The first load counts as a refresh.
     */
    public int start = 0;
    public int limit = 10;
    public boolean isRefresh = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
            initView(rootView);
            initObject();
            initEvents();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    public void setMVP() {
        mPresenter = BasePresenter.create(this, BaseFragment.class, getActivity());
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }

    @Override
    public void onClick(View v) {
        OnClickEvents(v);
    }

    protected abstract int getLayoutResource();

    protected abstract void initView(View root);

    public abstract void initObject();

    public abstract void initEvents();

    public abstract void OnClickEvents(View v);
}
