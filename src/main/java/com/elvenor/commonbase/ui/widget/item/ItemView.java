/*
 * A clickable row view that inflates a fixed layout with an icon, a title, right-side hint text
 * and an arrow. The three constructors chain down to one that reads the title and icon from XML
 * attributes, then inflates and binds the child views, so every setter can be used right after
 * construction. Click handling is attached to the inner content layout rather than to the row
 * itself. Builder collects optional values, and build applies only those that are set, leaving the
 * rest as the layout or earlier calls left them.
 */
package com.elvenor.commonbase.ui.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenor.commonbase.R;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.RxViewUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class ItemView extends LinearLayout {

    private RelativeLayout mContentLayout;
    private ImageView mItemIconIv;
    private TextView mTitleTv;
    private TextView mRightHintTv;
    private ImageView mGoIv;

    //从xml里面获取到的标题和图标
    private String mTitle;
    /**
     * Resource id of the icon, 0 when the item_src attribute is absent.
     */
    private int mImageRes;

    /**
     * ItemView构造函数，需要传入context
     *
     * @param context
     */
    public ItemView(Context context) {
        this(context, null);
    }

    /**
     * ItemView构造函数，需要传入context以及AttributeSet属性
     *
     * @param context
     * @param attrs
     */
    public ItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * ItemView构造函数，需要传入Context、AttributeSet以及defStyleAttr。
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public ItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //获取自定义属性名（res/value/attr）自定义属性
        TypedArray typeArr = context.obtainStyledAttributes(attrs, R.styleable.ItemView, defStyleAttr, 0);
        mTitle = typeArr.getString(R.styleable.ItemView_item_hint);
        mImageRes = typeArr.getResourceId(R.styleable.ItemView_item_src, 0);
        // Recycling returns the array to the pool, so every value must be read before this line.
        typeArr.recycle();

        // Runs after the attributes are read because initContent writes mTitle and mImageRes into
        // the views.
        initContent();
    }

    /**
     * 布局初始化
     */
    private void initContent() {
        // Attaching to this makes the inflated layout a child of the row, so rootView is this view
        // itself and the lookups below search its children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.app_item_view, this, true);

        mContentLayout = rootView.findViewById(R.id.item_content_layout);
        mItemIconIv = rootView.findViewById(R.id.item_view_iv);
        mTitleTv = rootView.findViewById(R.id.item_title_tv);
        mRightHintTv = rootView.findViewById(R.id.item_right_hint_tv);
        mGoIv = rootView.findViewById(R.id.item_go_iv);

        mTitleTv.setText(mTitle);
        mItemIconIv.setImageResource(mImageRes);
    }

    /**
     * 设置点击事件
     *
     * @param l
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // A null listener is ignored, so any earlier listener stays; clicks go to the content
        // layout, not to this view's own listener.
        if (l != null) {
            mContentLayout.setOnClickListener(l);
        }
    }

    public void setOnClickListener(Observer click) {
        RxViewUtil.clickEvent(mContentLayout).subscribe(click);
    }

    /**
     * Returns the click stream without subscribing, so the caller chooses the operators and when
     * to subscribe.
     */
    public Observable<Object> onClick() {
        return RxViewUtil.clickEvent(mContentLayout);
    }

    /**
     * 设置Item的标题
     *
     * @param title
     */
    public void setItemTitle(String title) {
        mTitleTv.setText(title);
    }

    /**
     * 设置Item的标题
     *
     * @param title
     */
    public void setItemTitle(@StringRes int title) {
        mTitleTv.setText(title);
    }

    /**
     * 设置Item的图标
     *
     * @param iconRes
     */
    public void setItemIcon(@DrawableRes int iconRes) {
        mItemIconIv.setImageResource(iconRes);
    }

    /**
     * 设置Item的右侧提示内容
     *
     * @param value
     */
    public void setRightHintContent(String value) {
        mRightHintTv.setText(value);
    }

    /**
     * 设置Item的右侧提示内容
     *
     * @param value
     */
    public void setRightHintContent(@StringRes int value) {
        mRightHintTv.setText(value);
    }

    /**
     * 设置Item的右侧提示内容颜色
     *
     * @param color
     */
    public void setRightHintColor(int color) {
        mRightHintTv.setTextColor(color);
    }

    /**
     * 设置Item的右侧提示的显示状态
     *
     * @param visiable
     */
    public void setRightHintShowState(int visiable) {
        // Expects View.VISIBLE, View.INVISIBLE or View.GONE.
        mRightHintTv.setVisibility(visiable);
    }

    /**
     * 隐藏箭头
     */
    public void hideRightIcon() {
        mGoIv.setVisibility(View.GONE);
    }

    /**
     * 构建方法
     *
     * @param builder
     */
    public void build(Builder builder) {
        // Each value is applied only when it is set: a title rejected by
        // CheckUtil.checkStringNotNull, an icon or color of 0, a false isRightShow and a true
        // isGoShow all leave the view unchanged. For example, a default Builder with only
        // setTitle("A") changes just the title.
        String title = builder.title;
        if (CheckUtil.checkStringNotNull(title)) {
            setItemTitle(title);
        }

        int iconRes = builder.iconRes;
        if (iconRes != 0) {
            setItemIcon(iconRes);
        }

        boolean showRight = builder.isRightShow;
        // This only shows the hint; false does not hide it, so a hint shown earlier stays visible.
        if (showRight) {
            setRightHintShowState(VISIBLE);
        }

        String rightHint = builder.rightHint;
        if (CheckUtil.checkStringNotNull(rightHint)) {
            setRightHintContent(rightHint);
        }

        int rightColor = builder.rightColor;
        if (rightColor != 0) {
            setRightHintColor(rightColor);
        }

        boolean goShow = builder.isGoShow;
        // This only hides the arrow; true never brings back an arrow hidden before.
        if (!goShow) {
            hideRightIcon();
        }
    }

    /**
     * 构建类
     */
    public static class Builder {

        private String title;
        private int iconRes;
        /**
         * Defaults: the right hint is not forced visible and the arrow stays visible.
         */
        private boolean isRightShow = false;
        private String rightHint;
        private int rightColor;
        private boolean isGoShow = true;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /**
         * 显示右侧hint
         *
         * @param rightShow true : 显示 ； false ： 不显示 （隐藏）
         * @return
         */
        public Builder setRightShow(boolean rightShow) {
            isRightShow = rightShow;
            return this;
        }

        public Builder setRightHint(String rightHint) {
            this.rightHint = rightHint;
            return this;
        }

        public Builder setRightColor(int rightColor) {
            this.rightColor = rightColor;
            return this;
        }

        /**
         * 显示右侧箭头
         *
         * @param goShow true : 显示 ； false ： 不显示 （隐藏）
         * @return
         */
        public Builder setGoShow(boolean goShow) {
            isGoShow = goShow;
            return this;
        }
    }
}
