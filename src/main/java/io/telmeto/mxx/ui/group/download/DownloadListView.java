/*
 * Callback the download presenter uses to hand fetched download info back to the list, along with
 * the row holder it belongs to.
 */
package io.telmeto.mxx.ui.group.download;

import com.elvenor.commonmiddle.xbase.view.ListFragmentView;

import io.telmeto.mxx.bean.DownloadInfoBean;
import io.telmeto.mxx.ui.holder.DownloadViewHolder;

public interface DownloadListView extends ListFragmentView {
    void startDownloadApp(DownloadViewHolder holder, DownloadInfoBean info);
}
