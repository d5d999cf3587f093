/*
 * Shows a vertical list of downloadable apps and keeps it in step with installs on the device. A
 * row asks for a download link through requestDownloadUrl, the presenter fetches it, and
 * startDownloadApp hands the row holder and the returned info to the shared MarkTaskManager. While
 * the view exists, a receiver registered in initAction listens for package install, removal and
 * replacement. It refreshes that manager's local list and redraws the list when the changed
 * package belongs to one of its rows. onDestroyView undoes this setup by calling destory on the
 * manager and unregistering the receiver.
 */
package io.telmeto.mxx.ui.group.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonmiddle.xbase.fragment.RecyclerViewFragment;

import io.telmeto.mxx.bean.AppDownloadBean;
import io.telmeto.mxx.bean.DownloadInfoBean;
import io.telmeto.mxx.common.manager.MarkTaskManager;
import io.telmeto.mxx.ui.holder.DownloadViewHolder;

import java.util.List;

/**
 * Abstract so that a subclass picks the concrete presenter T; mPresenter and mAdapter are used
 * here but not declared in this class.
 */
public abstract class DownloadListFragment<T extends DownloadListPresenter> extends RecyclerViewFragment<T> implements DownloadListView {
    private AppReceiver mAppReceiver;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MarkTaskManager.getImpl().destory();
        // The receiver exists only if initAction ran, so the null check keeps teardown from
        // failing when it did not.
        if (mAppReceiver != null) {
            getActivity().unregisterReceiver(mAppReceiver);
        }
    }

    @Override
    protected RecyclerView.LayoutManager bindRecyclerLayoutManager() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void initAction() {
        super.initAction();
        mAppReceiver = new AppReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        getActivity().registerReceiver(mAppReceiver, filter);
    }

    /**
     * Starts the chain for one row: presenter fetch, then startDownloadApp with the same holder.
     */
    public void requestDownloadUrl(DownloadViewHolder holder, String id) {
        mPresenter.getAppDownloadUrl(holder, id);
    }

    @Override
    public void startDownloadApp(DownloadViewHolder holder, DownloadInfoBean info) {
        MarkTaskManager.getImpl().startTask(holder, info);
    }

    public class AppReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_ADDED.equals(action) ||
                    Intent.ACTION_PACKAGE_REMOVED.equals(action) ||
                    Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
                MarkTaskManager.getImpl().refreshLocalList();
                // For package broadcasts the scheme-specific part of the data URI is the bare
                // package name.
                String packageName = intent.getData().getSchemeSpecificPart();
                compareInstallApp(packageName);
            }
        }

    }

    /**
     * Redraws the whole list only when some row's package name equals the changed one, so installs
     * of unrelated apps cause no redraw. A null adapter or an empty name returns early.
     */
    private void compareInstallApp(String packageName) {
        if (mAdapter == null || CheckUtil.checkStringIsNull(packageName)) {
            return;
        }
        List<AppDownloadBean> listContent = mAdapter.getData();
        boolean isMatch = false;
        if (CheckUtil.checkListNotNull(listContent)) {
            for (AppDownloadBean bean : listContent) {
                final String checkName = bean.getPackageName();
                if (packageName.equals(checkName)) {
                    isMatch = true;
                    break;
                }
            }
        }
        if (isMatch) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
