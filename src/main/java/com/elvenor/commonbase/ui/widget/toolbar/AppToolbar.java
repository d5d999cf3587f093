/*
 * A Toolbar that inflates its own layout with a back icon, a title and right-side text, and colors
 * them by a bar style. The constructor reads bar_style from XML, inflates and binds the views,
 * then applies the style, so the views exist before any styling; setBarStyle applies a style again
 * later. By default the back icon finishes the hosting Activity, and setters let callers replace
 * handlers, text, colors and icons.
 */
package com.elvenor.commonbase.ui.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenor.commonbase.R;
import com.elvenor.commonbase.common.utils.ResourceUtil;
import com.elvenor.commonbase.common.utils.RxViewUtil;

import io.reactivex.Observer;

public class AppToolbar extends Toolbar {

    /**
     * Style codes for bar_style; any other value, including the default 0, makes initBarStyle
     * change nothing.
     */
    public static final int BAR_STYLE_WHITE = 1;
    public static final int BAR_STYLE_MAIN = 2;
    TextView mTitleTv;
    TextView mRightTv;
    ImageView mBackIv;
    RelativeLayout mContentLayout;
    private Context mContext;
    private int mBarStyle;
    private String mBarTitle;

    /**
     * Toolbar构造函数，需要传入context
     *
     * @param context
     */
    public AppToolbar(Context context) {
        this(context, null);
    }

    /**
     * Toolbar构造函数，需要传入context以及AttributeSet属性
     *
     * @param context
     * @param attrs
     */
    public AppToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Toolbar构造函数，需要传入Context、AttributeSet以及defStyleAttr。
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public AppToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Kept for inflation and for the back click, which casts it to Activity, so the default
        // back action needs the toolbar to sit in an Activity's context.
        mContext = context;

        //获取自定义属性名（res/value/attr）自定义属性
        TypedArray typeArr = context.obtainStyledAttributes(attrs, R.styleable.AppToolbar, defStyleAttr, 0);
        // Yields 0 when the attribute is absent, which matches neither style constant.
        mBarStyle = typeArr.getInt(R.styleable.AppToolbar_bar_style, 0);
        typeArr.recycle();

        initView();
        initBarStyle();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // title， back集合
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.app_toolbar_layout, this, true);
        mTitleTv = rootView.findViewById(R.id.toolbar_title_tv);
        mRightTv = rootView.findViewById(R.id.toolbar_right_tv);
        mBackIv = rootView.findViewById(R.id.toolbar_back_iv);
        mContentLayout = rootView.findViewById(R.id.toolbar_content_layout);

        mBackIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
            }
        });
    }

    /**
     * 初始化title bar的样式
     */
    private void initBarStyle() {
        // WHITE gives black title, back icon and right text on white; MAIN gives white ones on the
        // main red background. Unmatched values leave the previous colors in place.
        switch (mBarStyle) {
            case BAR_STYLE_WHITE:
                // title
                mTitleTv.setTextColor(ResourceUtil.getColor(R.color.ui_font_black));
                // back
                mBackIv.setImageResource(R.mipmap.app_toolbar_back_black);
                // tv
                mRightTv.setTextColor(ResourceUtil.getColor(R.color.ui_font_black));
                //切换背景
                mContentLayout.setBackgroundColor(ResourceUtil.getColor(R.color.ui_white));
                break;
            case BAR_STYLE_MAIN:
                // title
                mTitleTv.setTextColor(ResourceUtil.getColor(R.color.ui_white));
                // back
                mBackIv.setImageResource(R.mipmap.app_toolbar_back_white);
                // tv
                mRightTv.setTextColor(ResourceUtil.getColor(R.color.ui_white));
                //切换背景
                mContentLayout.setBackgroundColor(ResourceUtil.getColor(R.color.ui_main_red));
                break;
        }
    }

    /**
     * 修改title bar的样式
     *
     * @param style
     */
    public void setBarStyle(int style) {
        // Stores the style, then restyles; an unknown value keeps whatever colors were applied
        // before.
        mBarStyle = style;
        initBarStyle();
    }

    /**
     * 设置 ToolbarBg
     *
     * @param color
     */
    public void setToolbarBg(@ColorInt int color) {
        mContentLayout.setBackgroundColor(color);
    }

    /**
     * 监听返回按键的点击事件
     *
     * @param l
     */
    public void setOnBackListener(OnClickListener l) {
        // Replaces the default finish action; null is ignored, so the default stays.
        if (l != null) {
            mBackIv.setOnClickListener(l);
        }
    }

    /**
     * 设置当前Activity对应的标题
     *
     * @param content
     */
    public void setPageTitle(String content) {
        // Null or empty content is ignored, so this cannot clear the title.
        if (!TextUtils.isEmpty(content)) {
            mTitleTv.setText(content);
        }
    }

    /**
     * 设置 title 字体颜色
     *
     * @param color
     */
    public void setTitleColor(@ColorInt int color) {
        mTitleTv.setTextColor(color);
    }

    /**
     * 设置右侧的内容
     *
     * @param content
     */
    public void setRightContent(String content) {
        // Same rule as setPageTitle: null or empty content leaves the current text.
        if (!TextUtils.isEmpty(content)) {
            mRightTv.setText(content);
        }
    }

    /**
     * 监听右侧button的点击事件(RxJava 方式)
     *
     * @param click
     */
    public void setOnRightTvListener(Observer click) {
        RxViewUtil.clickEvent(mRightTv).subscribe(click);
    }

    /**
     * 监听右侧button的点击事件 ( 监听器方式 )
     *
     * @param lis
     */
    public void setOnRightTvListener(OnClickListener lis) {
        // Null is ignored, keeping any earlier listener.
        if (lis != null) {
            mRightTv.setOnClickListener(lis);
        }
    }

    /**
     * 隐藏返回按钮
     */
    public void hideOnBack() {
        // GONE also frees the icon's space in the layout.
        mBackIv.setVisibility(View.GONE);
    }

    /**
     * 设置返回 Icon
     *
     * @param drawableRes
     */
    public void setBackIcon(@DrawableRes int drawableRes) {
        // Loads the drawable through ResourceUtil and sets it directly.
        mBackIv.setImageDrawable(ResourceUtil.getDrawable(drawableRes));
    }
}
