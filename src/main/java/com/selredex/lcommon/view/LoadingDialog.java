/*
 * Keeps at most one loading dialog, in a static field: each show first cancels the previous one,
 * then inflates dialog_loading with the message and shows it. Back can cancel it only when
 * cancelable is true, and touches outside never do. cancelDialogForLoading cancels the dialog and
 * clears the field.
 */
package com.selredex.lcommon.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selredex.lcommon.R;

/**
 * The one loading dialog shown while a request runs.
 */
public class LoadingDialog {
    private static Dialog mLoadingDialog;

    public static Dialog showDialogForLoading(Activity context, String msg, boolean cancelable) {
        cancelDialogForLoading();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ((TextView) view.findViewById(R.id.tv_loading)).setText(msg);
        mLoadingDialog = new Dialog(context, R.style.CustomProgressDialog);
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(view);
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null) {
            // Whatever cancel throws is swallowed, so the field is still cleared and the next show
            // starts fresh.
            try {
                mLoadingDialog.cancel();
            } catch (Exception ignored) {
            }
            mLoadingDialog = null;
        }
    }
}
