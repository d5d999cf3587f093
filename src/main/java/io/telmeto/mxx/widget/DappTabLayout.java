/*
 * Shows one tab as an icon above a caption and switches between its normal and pressed look.
 * setTabData stores the bean, loads the normal icon and caption, and fetches the pressed icon in
 * advance. selectTab and restoreTab then swap the icon, text size and colour, and do nothing until
 * a non-null bean has been set.
 */
package io.telmeto.mxx.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.ResourceUtil;

import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.DappTabBean;

public class DappTabLayout extends LinearLayout {

    private DappTabBean mTabBean;

    private ImageView mTabImg;

    private TextView mTabText;

    private RequestOptions mOptions;

    public DappTabLayout(Context context) {
        this(context, null);
    }

    public DappTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DappTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_dapp_tab, this, true);
        mTabImg = view.findViewById(R.id.dapp_tab_img);
        mTabText = view.findViewById(R.id.dapp_tab_text);
        // One set of options for all loads, so every image goes through the disk cache and shows
        // the same holder image while loading and on error.
        mOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.dapp_tab_holder)
                .error(R.mipmap.dapp_tab_holder);
    }

    public void setTabData(DappTabBean bean) {
        if (bean != null) {
            // A null bean is ignored and the previous bean stays in use.
            mTabBean = bean;

            String icon = bean.getIcon();
            if (CheckUtil.checkStringNotNull(icon)) {
                Glide.with(getContext()).load(icon).apply(mOptions).into(mTabImg);
            }

            String text = bean.getDescription();
            if (CheckUtil.checkStringNotNull(text)) {
                mTabText.setText(text);
            }

            String pressIcon = bean.getPressIcon();
            if (CheckUtil.checkStringNotNull(pressIcon)) {
                // Fetches the pressed icon into the cache now, so selectTab can show it quickly
                // later.
                Glide.with(getContext()).load(pressIcon).apply(mOptions).preload();
            }
        }
    }

    public void selectTab() {
        if (mTabBean != null) {
            String pressIcon = mTabBean.getPressIcon();
            if (CheckUtil.checkStringNotNull(pressIcon)) {
                Glide.with(getContext()).load(pressIcon).apply(mOptions).into(mTabImg);
            }
            // Selected tabs use 13 sp white text; restoreTab goes back to 11 sp and the 40 % black
            // colour.
            mTabText.setTextSize(13);
            mTabText.setTextColor(ResourceUtil.getColor(R.color.ui_white));
        }
    }

    public void restoreTab() {
        if (mTabBean != null) {
            String icon = mTabBean.getIcon();
            if (CheckUtil.checkStringNotNull(icon)) {
                Glide.with(getContext()).load(icon).apply(mOptions).into(mTabImg);
            }
            mTabText.setTextSize(11);
            mTabText.setTextColor(ResourceUtil.getColor(R.color.ui_black_40));
        }
    }

    public DappTabBean getTabBean() {
        return mTabBean;
    }
}
