/*
 * Shows a comment sheet anchored to the bottom of the screen. The constructor inflates the layout,
 * pins the window to the bottom at full width, sets its animation and lets an outside touch
 * dismiss it, then wires the views. Callers fill the sheet with setData, supplying the count and
 * the list adapter. They register a dialogClick to hear taps on tv_content; with no listener set,
 * those taps do nothing.
 */
package com.garneren.mobile.app.community.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garneren.mobile.R;
import com.garneren.mobile.app.community.adapter.CommentAdapter;

public class CommentDialog extends Dialog {
    private Context mContext;
    private PopupWindow mPopBottom;
    private TextView tv_number;
    private RecyclerView rv;
    /**
     * Stays null until setDialogClick is called; the click handler checks it before each use.
     */
    private dialogClick dialogClick;
    public TextView tv_content;

    public CommentDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
        // The layout is inflated with no parent, so setContentView supplies full-width,
        // wrap-content params for it.
        View content = LayoutInflater.from(mContext).inflate(R.layout.comment_dialog, null);
        setContentView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        //弹出时动画
        window.setWindowAnimations(R.style.share_dialog);
        setCanceledOnTouchOutside(true);
        initView(content);
    }

    private void initView(View v) {
        tv_number = v.findViewById(R.id.tv_number);
        rv = v.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        tv_content=v.findViewById(R.id.tv_content);
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogClick!=null){
                    dialogClick.editClick(view);
                }
            }
        });
    }

    /**
     * The number is shown followed by a fixed label. A null adapter keeps whatever adapter the
     * list already has, so only the count changes.
     */
    public void setData(String number,CommentAdapter adapter) {
        tv_number.setText(number + "条评论");
        if (adapter != null)
            rv.setAdapter(adapter);
    }

    public void setDialogClick(dialogClick dialogClick) {
        this.dialogClick = dialogClick;
    }

    public interface dialogClick {
        void editClick(View view);
    }
}
