/*
 * Base list row that mirrors an app's download task in a DownloadButton and acts on taps according
 * to the row's current state. bindData stores the item and calls the subclass's bindAppData;
 * onAttach then works out the state from installed packages, the MarkTaskManager task record,
 * FileDownloader status and the files on disk, and registers this holder with the task so
 * callbacks such as taskProgress or taskComplete update the button. setContext and
 * setDownloadBtnClick must be called before taps can start downloads. Besides FileDownloadStatus
 * values, mState uses -999 for no task, -99 for missing parameters and -9999 for an installed app.
 */
package io.telmeto.mxx.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseViewHolder;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.elvenor.commonbase.common.manager.AppManager;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.NetworkUtil;
import com.elvenor.commonbase.common.utils.RxViewUtil;
import com.elvenor.commonbase.common.utils.ToastUtil;

import io.telmeto.mxx.bean.AppDownloadBean;
import io.telmeto.mxx.bean.entity.AppMarkEntity;
import io.telmeto.mxx.common.manager.MarkTaskManager;
import io.telmeto.mxx.common.manager.SweetDialogManager;
import io.telmeto.mxx.data.observer.ClickObserver;
import io.telmeto.mxx.widget.download.DownloadButton;

import java.io.File;

public abstract class DownloadViewHolder extends BaseViewHolder {

    /**
     * Checked for null before each use; subclasses also need it to be their own activity type to
     * start a download.
     */
    protected Context mContext;//上下文,引用所在页面,用于下载
    /**
     * Zero until onAttach finds a task and again after onDetach; task manager queries and pause
     * use it.
     */
    protected int mDownloadId;//下载id
    protected AppDownloadBean mItem;//数据
    /**
     * -999 means no download task, which the click handler treats as start.
     */
    protected int mState = -999;//状态
    protected DownloadButton mDownloadBtn;//下载按钮
    public DownloadViewHolder(View view) {
        super(view);
    }

    //设置上下文
    public void setContext(Context context){
        this.mContext = context;
    }
    //按钮点击,按当前状态处理
    public void setDownloadBtnClick(LinearLayout downloadLayout,DownloadButton downloadBtn){
        mDownloadBtn = downloadBtn;
        // The holder is read back from the tag on each click, so the tap goes to whichever holder
        // last set up this layout.
        downloadLayout.setTag(this);
        RxViewUtil.clickEvent(downloadLayout).subscribe(new ClickObserver<Object>() {
            @Override
            public void onClick(Object o) {
                DownloadViewHolder holder = (DownloadViewHolder) downloadLayout.getTag();
                if(holder != null){
                    int state = holder.getState();
                    // A paused, failed or taskless row starts downloading; a pending, connected,
                    // progressing or started one pauses; a completed one installs; any unlisted
                    // state also starts.
                    switch (state) {
                        case -999:
                        case FileDownloadStatus.paused:
                        case FileDownloadStatus.error:
                            holder.startDownload();
                            break;
                        // -99 is set by taskNotParams when the item or its package name is
                        // missing, so tapping only shows a toast.
                        case -99:
                            ToastUtil.make("缺少下载参数,无法下载");
                            break;
                        case FileDownloadStatus.pending:
                        case FileDownloadStatus.connected:
                        case FileDownloadStatus.progress:
                        case FileDownloadStatus.started:
                            holder.pauseDownload();
                            break;
                        case FileDownloadStatus.completed:
                            holder.installApp();
                            break;
                        case -9999://打开应用
                            holder.openApp();
                            break;
                        default:
                            holder.startDownload();
                            break;
                    }
                }
            }
        });
    }

    public void setState(int state){
        mState = state;
    }
    public void bindDownloadId(int downloadId){
        this.mDownloadId = downloadId;
    }

    //获取下载的id
    public int getDownloadId(){
        return this.mDownloadId;
    }

    //获取数据
    public AppDownloadBean getItem(){
        return mItem;
    }
    //任务等待
    public void taskPending(){
        // Only the button changes here; mState keeps whatever setState or the reset methods
        // stored.
        if(mDownloadBtn != null){
            mDownloadBtn.setState(DownloadButton.STATE_WAITING);
        }
    }
    //任务暂停
    public void taskPause(){
        if(mDownloadBtn != null){
            mDownloadBtn.setState(DownloadButton.STATE_PAUSE);
        }
    }
    //任务出错
    public void taskError(){
        if(mDownloadBtn != null){
            mDownloadBtn.setState(DownloadButton.STATE_ERROR);
        }
    }
    //任务进度更新
    public void taskProgress(){
        // Reads bytes so far and total for the bound id from the task manager.
        long sofar = MarkTaskManager.getImpl().getSoFar(mDownloadId);
        long total = MarkTaskManager.getImpl().getTotal(mDownloadId);
        taskProgress(sofar,total);
    }
    /**
     * The result is a fraction, e.g. 25 of 100 bytes gives 0.25.
     */
    public void taskProgress(long sofar,long total){
        // An unknown or zero total (0 or -1) shows 0 instead of NaN, Infinity or a negative value.
        float percent = total > 0 ? (sofar * 1.0f) / total : 0;
        if(mDownloadBtn != null){
            mDownloadBtn.setProgress(percent);
        }
    }
    //任务完成
    public void taskComplete(){
        if(mDownloadBtn != null){
            mDownloadBtn.setState(DownloadButton.STATE_COMPLETE);
        }
    }
    //下载任务不存在
    public void taskNotDownload(){
        // Resets mState as well as the button, so the next tap starts a download.
        mState = -999;
        if(mDownloadBtn != null){
            mDownloadBtn.setState(DownloadButton.STATE_NOT_DOWNLOAD);
        }
    }

    //应用已安装
    public void appAlreadyInstalled(){
        mState = -9999;
        if(mDownloadBtn != null){
            mDownloadBtn.setState(DownloadButton.STATE_INSTALLED);
        }
    }

    //下载参数不全
    public void taskNotParams(){
        mState = -99;
        if(mDownloadBtn != null){
            mDownloadBtn.setState(DownloadButton.STATE_NOT_DOWNLOAD);
        }
    }
    //holder显示
    public void onAttach() {
        //1.先假定下载任务不存在
        taskNotDownload();
        //2.判断下载任务是否参数丢失
        if(mItem == null){
            // A missing item or package name leaves state -99, so taps only warn.
            taskNotParams();
            return;
        }
        String packageName = mItem.getPackageName();
        if(CheckUtil.checkStringIsNull(packageName)){
            taskNotParams();
            return;
        }
        //3.判断是否已安装此包名的应用
        boolean installed = MarkTaskManager.getImpl().isInstalled(packageName);
        // An installed package takes priority over any task record, so the tap opens the app.
        if(installed){
            appAlreadyInstalled();
            return;
        }
        //4.根据Item的应用ID获取下载任务
        AppMarkEntity entity = MarkTaskManager.getImpl().referByAppId(mItem.getId());
        if(entity == null){
            //4.1下载任务不存在
            taskNotDownload();
            return;
        }
        int downloadId = entity.getDownloadId();
        // Binding the id and registering this holder with the task lets later task callbacks reach
        // this row.
        bindDownloadId(downloadId);
        MarkTaskManager.getImpl().bindHolderToTask(downloadId,this);
        //5.查询当前下载任务的状态,根据下载状态改变按钮显示
        int state = MarkTaskManager.getImpl().getStatus(downloadId, entity.getPath());
        setState(state);
        File apkFile = new File(entity.getPath());
        // The temp path is where FileDownloader writes an unfinished download, so either file
        // counts as an existing download.
        File apkTemp = new File(FileDownloadUtils.getTempPath(entity.getPath()));
        if(state == FileDownloadStatus.pending){
            //5.1任务等待
            taskPending();
        }else{
            // Connected and started tasks show waiting regardless of whether any file exists yet.
            if(state == FileDownloadStatus.connected || state == FileDownloadStatus.started){
                taskPending();
                return;
            }
            // Without either file, every remaining state falls back to no task, even if the
            // manager still reports one.
            if(apkFile.exists() || apkTemp.exists()){
                //5.2下载任务已存在
                if(MarkTaskManager.getImpl().isDownloaded(state)){
                    //5.3任务已完成
                    MarkTaskManager.getImpl().checkAppIsDownloadComplete(entity);
                    taskComplete();
                } else if(state == FileDownloadStatus.progress){
                    //5.4任务进度存在
                    taskProgress();
                }else if(state == FileDownloadStatus.paused){
                    // A paused row shows its saved progress and then the paused look.
                    taskProgress();
                    taskPause();
                }
                else {
                    // Error and other states with a file present reset to no task, so the next tap
                    // restarts the download.
                    taskNotDownload();
                }
            }else {
                taskNotDownload();
            }
        }
    }

    public void onDetach(){
        // Zeroing the id and state detaches the row from the task it showed before it is reused.
        bindDownloadId(0);
        taskNotDownload();
    }
    public int getState(){
        return mState;
    }
    public void bindData(AppDownloadBean item){
        // onAttach and the download actions read mItem, so bindData has to run before them for the
        // row to resolve its state.
        mItem = item;
        bindAppData(item);
    }
    public void pauseDownload(){
        FileDownloader.getImpl().pause(mDownloadId);
    }
    //开始下载
    public void startDownload() {
        // Without a context nothing happens; off Wi-Fi the download begins only after the user
        // confirms the hint dialog.
        if(mContext != null){
            boolean isWifi = NetworkUtil.isWifi(mContext);
            if(isWifi){
                holderStartDownload();
            }else{
                SweetAlertDialog dialog = SweetDialogManager.createWifiHintDialog(mContext);
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        holderStartDownload();
                    }
                });
                dialog.show();
            }
        }
    }
    //holder实际开始下载
    protected abstract void holderStartDownload();

    public void installApp() {
        int id = getDownloadId();
        // Uses the id bound in onAttach; with no record or no context, install does nothing.
        AppMarkEntity entity = MarkTaskManager.getImpl().referByDownloadId(id);
        if(entity != null && mContext != null){
            String appPath = entity.getPath();
            File file = new File(appPath);
            // A missing, non-file or empty APK re-runs onAttach, which recomputes the state from
            // disk.
            if(file.exists() && file.isFile() && file.length() > 0){
                AppManager.installApk(mContext,entity.getPath());
            }else{
                //已下载的文件不存在,重置状态
                onAttach();
            }
        }
    }
    public void openApp(){
        // In state -9999 as set by onAttach, the item and its package name were already checked.
        String packageName = mItem.getPackageName();
        if(mContext != null && CheckUtil.checkStringNotNull(packageName)){
            AppManager.runApp(mContext,packageName);
        }
    }

    /**
     * Subclasses fill the row's text and images here; bindData calls it right after storing the
     * item.
     */
    protected abstract void bindAppData(AppDownloadBean item);
}
