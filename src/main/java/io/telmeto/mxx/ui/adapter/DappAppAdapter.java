/*
 * Download list adapter for dapp rows. It supplies the holder layout and the ids of the download
 * area and button that DownloadAdapter wires up.
 */
package io.telmeto.mxx.ui.adapter;

import android.view.View;

import io.telmeto.mxx.R;
import io.telmeto.mxx.ui.holder.DappViewHolder;
import io.telmeto.mxx.widget.download.DownloadButton;

public class DappAppAdapter extends DownloadAdapter<DappViewHolder> {


    public DappAppAdapter() {
        super(R.layout.holder_dapp_layout);
    }


    @Override
    protected View getDownloadLayout(DappViewHolder helper) {
        // The returned view must be a LinearLayout, since DownloadAdapter casts it.
        return helper.getView(R.id.dapp_download_layout);
    }

    @Override
    protected DownloadButton getDownloadButton(DappViewHolder helper) {
        return helper.getView(R.id.dapp_download_btn);
    }
}
