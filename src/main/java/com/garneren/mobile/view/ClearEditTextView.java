/*
 * Wraps a text field with a clear button that is shown only while the field has focus and empties
 * the field when tapped. Setters pass the hint, text, length limit and input type through to the
 * field, and an optional watcher rewrites input so that only uppercase letters and digits remain.
 */
package com.garneren.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garneren.mobile.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ClearEditTextView extends LinearLayout {
    /**
     * Public, and assigned in initView, which every constructor calls before using them.
     */
    public EditText et_content;
    public ImageView btn_clear;
    public ClearEditTextView(Context context) {
        super(context);
        initView();
    }
    public ClearEditTextView (final Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
        initView();
        // Only this constructor reads XML attributes: it takes the hint from index 1 of the ncv
        // styleable, and the other constructors set no hint.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ncv);
        if (ta != null) {
            et_content.setHint(ta.getString(1));
            ta.recycle();
        }
    }

    public ClearEditTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ClearEditTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    // 控件初始化
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_clear_edittextview, this, true);
        // 找到相关view
        et_content = (EditText) findViewById(R.id.et_content);
        btn_clear = (ImageView) findViewById(R.id.btn_clear);

        et_content.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    btn_clear.setVisibility(View.VISIBLE);

                } else {
                    // INVISIBLE rather than GONE keeps the button's space, so the field does not
                    // change width when focus moves.
                    btn_clear.setVisibility(View.INVISIBLE);
                }
            }
        });
        btn_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                et_content.setText("");
            }
        });

    }


    public String getText() {
        return et_content.getText().toString();
    }

    public void setText(String s) {
        et_content.setText(s);
    }

    public void setCloseInput(boolean closeInput){
        // With closeInput true, the field cannot take focus and input type 0 brings up no soft
        // keyboard. False restores plain text input, replacing any type set earlier through
        // setInputType.
        et_content.setFocusable(!closeInput);
        et_content.setFocusableInTouchMode(!closeInput);
        et_content.setInputType(closeInput?0:InputType.TYPE_CLASS_TEXT);
    }
    /*最大输入文字长度*/
    public void setMaxxLength(int maxxLength){
        // Replaces every filter on the field with this single length filter.
        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxxLength)});
    }
    public void setInputType(int Type){
        et_content.setInputType(Type);
    }
    public void setInputHint(String hint){
        et_content.setHint(hint);
    }

    public void setInputTypeNumberOrLetter(){
        // Each call adds another watcher, so calling this twice filters every change twice.
        et_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                String editable=et_content.getText().toString();
                String str=stringFilter(editable.toString());
                // setText re-enters onTextChanged, but the filtered text then equals itself, so
                // the loop stops after one extra pass; after any rewrite the cursor moves to the
                // end.
                if(!editable.equals(str)){
                    et_content.setText(str);
                    //设置新的光标所在位置
                    et_content.setSelection(str.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }


    /**
     * 只允许大写字母或数字
     * @throws PatternSyntaxException
     */
    public static String stringFilter(String str)throws PatternSyntaxException{
        // Removes every character that is not A to Z or 0 to 9, e.g. "ab1C-2 " becomes "1C2";
        // lowercase letters are dropped, not converted.
        String   regEx  =  "[^A-Z0-9]";
        Pattern p   =   Pattern.compile(regEx);
        Matcher m   =   p.matcher(str);
        return   m.replaceAll("").trim();
    }
}
