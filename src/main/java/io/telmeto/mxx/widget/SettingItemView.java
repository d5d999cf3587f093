/*
 * Builds one settings row from a title and a right-hand hint read from XML attributes. It inflates
 * the row layout into itself, binds its four child views with ButterKnife, then shows the two
 * values. The setters change text only when CheckUtil.checkStringNotNull accepts the value, so a
 * rejected value keeps the old text. Click observers are subscribed to the content area through
 * RxViewUtil, and the bindings are released on detach.
 */
package io.telmeto.mxx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.RxViewUtil;

import io.telmeto.mxx.R;
import io.telmeto.mxx.data.observer.ClickObserver;

/**
 * 设置项 item
 */

public class SettingItemView extends LinearLayout {

    @BindView(R.id.item_title_tv)
    TextView mTitleTv;
    @BindView(R.id.item_right_hint_tv)
    TextView mRightHintTv;
    @BindView(R.id.item_go_iv)
    ImageView mGoIv;
    @BindView(R.id.item_content_layout)
    RelativeLayout mContentLayout;
    private Unbinder mUnbinder;
    private String mTitle;
    private String mRightHint;


    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getString gives null for an attribute not set in XML, and the typed array must be
        // recycled once read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView, defStyleAttr, 0);
        mTitle = array.getString(R.styleable.SettingItemView_settingTitle);
        mRightHint = array.getString(R.styleable.SettingItemView_settingValue);
        array.recycle();
        // Runs after both attributes are read, because it pushes them into the views.
        initContent();
    }


    /**
     * 初始化布局
     */
    private void initContent() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_settings_view, this, true);
        // Binding must come before setTitle and setRightHint, which write to the bound views.
        mUnbinder = ButterKnife.bind(this, root);
        setTitle(mTitle);
        setRightHint(mRightHint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mUnbinder != null) {
            // unbind nulls the bound view fields, so the setters and hide methods rely on the view
            // still being attached.
            mUnbinder.unbind();
        }
    }


    /**
     * 点击事件
     *
     * @param click
     */
    public void setClick(ClickObserver click) {
        // A null observer is ignored and no subscription is made.
        if (click != null) {
            RxViewUtil.clickEvent(mContentLayout).subscribe(click);
        }
    }


    /**
     * 设置Title
     *
     * @param title
     */
    public void setTitle(String title) {
        if (CheckUtil.checkStringNotNull(title)) {
            this.mTitle = title;
            mTitleTv.setText(title);
        }
    }


    /**
     * 设置右边提示
     *
     * @param hint
     */
    public void setRightHint(String hint) {
        if (CheckUtil.checkStringNotNull(hint)) {
            this.mRightHint = hint;
            mRightHintTv.setText(hint);
        }
    }


    /**
     * 隐藏前往icon
     */
    public void hideGoIcon() {
        // GONE also frees the icon's space in the row, unlike INVISIBLE.
        mGoIv.setVisibility(GONE);
    }


    /**
     * 隐藏右边提示
     */
    public void hideRightHint() {
        mRightHintTv.setVisibility(GONE);
    }
}
