/*
 * A bottom-tab cell: a vertical LinearLayout that sets its own weighted layout params, background
 * and gravity, then inflates a layout holding an icon and a label. Callers fill it with
 * setTabImgAndText or setTabText, or turn it into a blank, disabled placeholder with
 * setTabIsEmpty. getIconImageView exposes the icon view for direct changes.
 */
package com.elvenor.commonbase.ui.widget.tabhost;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenor.commonbase.R;

public class TabView extends LinearLayout {

    RelativeLayout mTabRootlayout;
    ImageView mTabIv;
    TextView mTabTv;

    /**
     * TabView构造函数，需要传入context
     *
     * @param context
     */
    public TabView(Context context) {
        this(context, null);
    }

    /**
     * TabView构造函数，需要传入context以及AttributeSet属性
     *
     * @param context
     * @param attrs
     */
    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * TabView构造函数，需要传入Context、AttributeSet以及defStyleAttr。
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initTab();
    }

    /**
     * 初始化 Tab 属性
     */
    private void initTab() {
        // Width WRAP_CONTENT with weight 1 lets a horizontal LinearLayout parent split the extra
        // width among the tabs. Because the params are set here, a parent that adds the tab
        // without its own params keeps them.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        setLayoutParams(params);

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tab_root_bg));
        // BOTTOM pushes the inflated content to the bottom of the cell when the cell is taller
        // than its content.
        setGravity(Gravity.BOTTOM);
        setOrientation(LinearLayout.VERTICAL);

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.app_tab_view, this, true);
        mTabRootlayout = rootView.findViewById(R.id.tab_item_rootlayout);
        mTabIv = rootView.findViewById(R.id.tab_item_iv);
        mTabTv = rootView.findViewById(R.id.tab_item_tv);
    }

    /**
     * 获取Icon
     *
     * @return
     */
    public ImageView getIconImageView() {
        return mTabIv;
    }

    /**
     * 设置 Tab 的内容
     *
     * @param drawableId
     * @param textId
     */
    public void setTabImgAndText(int drawableId, int textId) {
        mTabIv.setImageResource(drawableId);
        mTabTv.setText(textId);
    }

    /**
     * 设置 Tab 的内容
     *
     * @param textId
     */
    public void setTabText(int textId) {
        mTabTv.setText(textId);
    }

    /**
     * 设置 Tab 为空
     */
    public void setTabIsEmpty() {
        // Clears the icon and text and disables only this view; the inner root layout gets the
        // same background color as the cell.
        mTabRootlayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tab_root_bg));
        mTabIv.setImageDrawable(null);
        mTabTv.setText("");
        this.setEnabled(false);
    }
}
