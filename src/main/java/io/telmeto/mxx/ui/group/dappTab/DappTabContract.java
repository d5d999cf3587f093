/*
 * Declares the dapp tab view as a DownloadListView with no extra methods; the module and presenter
 * refer to it by this name.
 */
package io.telmeto.mxx.ui.group.dappTab;

import io.telmeto.mxx.ui.group.download.DownloadListView;

public interface DappTabContract {

    interface View extends DownloadListView {

    }
}
