/*
 * A key and value row inflated from a fixed layout, which reads its initial key and value from XML
 * attributes. The constructor reads both attributes into the fields, inflates and binds the two
 * text views, then passes the fields through setKey and setValue. Those setters must come after
 * initContent because they write into the views. Each setter ignores strings that
 * CheckUtil.checkStringNotNull rejects, so the field and its text keep their previous content.
 */
package com.elvenor.commonbase.ui.widget.showitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenor.commonbase.R;
import com.elvenor.commonbase.common.utils.CheckUtil;

public class ShowValueItem extends LinearLayout {

    private TextView mKeyTv;
    private RelativeLayout mRootLayout;
    private TextView mValueTv;

    //从xml里面获取到的参数
    private String mKey;
    private String mValue;

    public ShowValueItem(Context context) {
        this(context, null);
    }

    public ShowValueItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowValueItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //获取自定义属性名（res/value/attr）自定义属性
        TypedArray typeArr = context.obtainStyledAttributes(attrs, R.styleable.ShowValueItem, defStyleAttr, 0);
        mKey = typeArr.getString(R.styleable.ShowValueItem_key);
        mValue = typeArr.getString(R.styleable.ShowValueItem_value);
        typeArr.recycle();

        initContent();

        // This reassigns the same values; a missing attribute yields null, which the setter skips,
        // leaving the layout's own default text.
        setKey(mKey);
        setValue(mValue);
    }

    /**
     * 布局初始化
     */
    private void initContent() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.app_show_value_item, this, true);

        mKeyTv = rootView.findViewById(R.id.show_value_key_tv);
        mValueTv = rootView.findViewById(R.id.show_value_tv);
    }

    /**
     * 设置Key
     *
     * @param key
     */
    @SuppressWarnings("ConstantConditions")
    public void setKey(String key) {
        if (CheckUtil.checkStringNotNull(key)) {
            mKey = key;
            mKeyTv.setText(key);
        }
    }

    /**
     * 设置Value
     *
     * @param value
     */
    @SuppressWarnings("ConstantConditions")
    public void setValue(String value) {
        if (CheckUtil.checkStringNotNull(value)) {
            mValue = value;
            mValueTv.setText(mValue);
        }
    }

}
