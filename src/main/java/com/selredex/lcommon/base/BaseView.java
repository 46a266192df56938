package com.selredex.lcommon.base;

/**
 * What every MVP view offers its presenter.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showErrorTip(String msg);
}
