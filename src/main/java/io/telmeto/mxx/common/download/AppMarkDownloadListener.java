/*
 * Keeps download list rows in step with FileDownloader tasks, and tells MarkTaskManager when tasks
 * end. Each task carries its DownloadViewHolder as its tag. Every callback first runs
 * checkCurrentHolder, which drops a holder that has since been bound to another download. Each
 * matching callback then records the new FileDownloadStatus on the holder and calls its UI hook.
 * Completion always removes the task mapping and reports success for any entity found by the
 * download id. Pause and error remove the mapping only when a matching holder exists.
 */
package io.telmeto.mxx.common.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import io.telmeto.mxx.bean.entity.AppMarkEntity;
import io.telmeto.mxx.common.manager.MarkTaskManager;
import io.telmeto.mxx.ui.holder.DownloadViewHolder;

/**
 * 描述:        下载监听
 */

public class AppMarkDownloadListener extends FileDownloadListener {

    /**
     * Returns null when the holder now shows a different download id, so a stale task cannot
     * redraw a reused row. The tag must be a non-null DownloadViewHolder, or the cast or
     * getDownloadId call throws.
     */
    private DownloadViewHolder checkCurrentHolder(BaseDownloadTask task) {
        DownloadViewHolder tag = (DownloadViewHolder) task.getTag();
        if (tag.getDownloadId() != task.getId()) {
            tag = null;
        }
        return tag;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        DownloadViewHolder holder = checkCurrentHolder(task);
        if (holder != null) {
            holder.setState(FileDownloadStatus.pending);
            holder.taskPending();
        }
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        DownloadViewHolder holder = checkCurrentHolder(task);
        if (holder != null) {
            // The progress state is written only on the first progress call after another state,
            // not on every tick.
            if( holder.getState() != FileDownloadStatus.progress) {
                holder.setState(FileDownloadStatus.progress);
            }
            holder.taskProgress(soFarBytes, totalBytes);
        }
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        DownloadViewHolder holder = checkCurrentHolder(task);
        // The success callback below runs whether or not a holder still shows this task, so a
        // download that finishes off-screen is reported too.
        int taskId = task.getId();
        if (holder != null) {
            holder.setState(FileDownloadStatus.completed);
            holder.taskComplete();
        }
        // 移除任务
        MarkTaskManager.getImpl().removeTaskForHolder(task.getId());
        AppMarkEntity entity = MarkTaskManager.getImpl().referByDownloadId(taskId);
        if (entity != null) {
            //下载成功回调
            MarkTaskManager.getImpl().downloadSuccess(entity);
        }
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        DownloadViewHolder holder = checkCurrentHolder(task);
        if (holder != null) {
            holder.setState(FileDownloadStatus.paused);
            holder.taskPause();
            // 移除任务
            MarkTaskManager.getImpl().removeTaskForHolder(task.getId());
        }
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        e.printStackTrace();
        DownloadViewHolder holder = checkCurrentHolder(task);
        if (holder != null) {
            holder.setState(FileDownloadStatus.error);
            holder.taskError();
            // 移除任务
            MarkTaskManager.getImpl().removeTaskForHolder(task.getId());
        }
    }

    /**
     * Left empty, so a warn callback changes no holder state and no manager state.
     */
    @Override
    protected void warn(BaseDownloadTask task) {

    }
}
