/*
 * Groups the list screen's view contract. View adds no methods beyond those of DownloadListView.
 */
package io.telmeto.mxx.ui.group.mark.list;

import io.telmeto.mxx.ui.group.download.DownloadListView;

public interface MarkListContract {

    interface View extends DownloadListView {

    }

}
