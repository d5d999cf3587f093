/*
 * Base adapter for app download lists. Each bind gives the holder the context and the item, then
 * hands it the download area and button that the subclass looks up. Rows being attached to or
 * detached from the window are forwarded to the holder's onAttach and onDetach.
 */
package io.telmeto.mxx.ui.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.telmeto.mxx.bean.AppDownloadBean;
import io.telmeto.mxx.ui.holder.DownloadViewHolder;
import io.telmeto.mxx.widget.download.DownloadButton;

public abstract class DownloadAdapter<T extends DownloadViewHolder> extends BaseQuickAdapter<AppDownloadBean, T> {

    public DownloadAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(T helper, AppDownloadBean item) {
        // The context is set before bindData, so the holder has it while binding.
        helper.setContext(mContext);
        helper.bindData(item);
        // Subclasses must return a LinearLayout here, or this cast throws ClassCastException.
        LinearLayout downloadLayout = (LinearLayout) getDownloadLayout(helper);
        DownloadButton downloadButton = getDownloadButton(helper);
        helper.setDownloadBtnClick(downloadLayout, downloadButton);
    }

    @Override
    public void onViewAttachedToWindow(T holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAttach();
    }

    @Override
    public void onViewDetachedFromWindow(T holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetach();
    }

    protected abstract View getDownloadLayout(T helper);

    protected abstract DownloadButton getDownloadButton(T helper);
}
