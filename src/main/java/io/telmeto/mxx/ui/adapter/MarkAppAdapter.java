/*
 * Download list adapter for mark app rows. It supplies the row layout and the download area and
 * button ids for DownloadAdapter.
 */
package io.telmeto.mxx.ui.adapter;

import android.view.View;

import io.telmeto.mxx.R;
import io.telmeto.mxx.ui.holder.MarkViewHolder;
import io.telmeto.mxx.widget.download.DownloadButton;

public class MarkAppAdapter extends DownloadAdapter<MarkViewHolder> {

    public MarkAppAdapter() {
        super(R.layout.holder_mark_app);
    }

    @Override
    protected View getDownloadLayout(MarkViewHolder helper) {
        // DownloadAdapter casts the returned view to LinearLayout.
        return helper.getView(R.id.mark_app_download_layout);
    }

    @Override
    protected DownloadButton getDownloadButton(MarkViewHolder helper) {
        return helper.getView(R.id.mark_app_download_btn);
    }
}
