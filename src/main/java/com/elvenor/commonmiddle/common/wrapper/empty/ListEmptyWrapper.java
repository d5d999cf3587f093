/*
 * Builds the view an adapter shows when it has no rows, and switches its hint between an empty
 * state and an error message. The constructor inflates the layout, binds its image and text views
 * and registers the view with the adapter. After that, the other methods only clear the adapter
 * data and edit those views. Each setter ignores a zero or rejected value, which leaves the
 * previous hint in place.
 */
package com.elvenor.commonmiddle.common.wrapper.empty;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.ResourceUtil;
import com.elvenor.commonmiddle.R;

public class ListEmptyWrapper {

    protected BaseQuickAdapter mAdapter;

    protected View mEmptyView;
    protected TextView mHintTv;
    protected ImageView mHintIv;

    public ListEmptyWrapper(Context context, BaseQuickAdapter adapter) {
        this.mAdapter = adapter;
        initEmptyWrapper(context);
    }

    //////////////////////////////////////////////初始化的私有方法//////////////////////////////////////////////

    private void initEmptyWrapper(Context context) {
        initView(context);
        mAdapter.setEmptyView(mEmptyView);
    }

    private void initView(Context context) {
        // No parent is passed, so the layout root's own layout parameters are not applied here;
        // the adapter hosts the view once setEmptyView is called.
        mEmptyView = LayoutInflater.from(context).inflate(R.layout.item_list_empty, null);
        mHintIv = mEmptyView.findViewById(R.id.empty_hint_iv);
        mHintTv = mEmptyView.findViewById(R.id.empty_hint_tv);
    }

    //////////////////////////////////////////////数据加载对应方法//////////////////////////////////////////////

    public void showEmpty() {
        mAdapter.setNewData(null);
        setHintText(R.string.middle_list_empty);
        setHintImage(R.mipmap.icon_list_empty);
    }

    public void showError(String error) {
        // Unlike showEmpty, this forces the empty view visible and keeps the current image,
        // changing only the text.
        mAdapter.setNewData(null);
        mEmptyView.setVisibility(View.VISIBLE);
        setHintText(error);
    }

    public void setHintText(int res) {
        if (res != 0) {
            setHintText(ResourceUtil.getString(res));
        }
    }

    public void setHintText(String hintText) {
        if (CheckUtil.checkStringNotNull(hintText)) {
            mHintTv.setText(hintText);
        }
    }

    public void setHintColor(@ColorInt int color) {
        if (color != 0) {
            mHintTv.setTextColor(color);
        }
    }

    public void setHintImage(int res) {
        if (res != 0) {
            mHintIv.setImageResource(res);
        }
    }
}
