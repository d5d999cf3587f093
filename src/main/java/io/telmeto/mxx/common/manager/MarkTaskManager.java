/*
 * Process-wide singleton that ties app downloads to locally stored AppMarkEntity records and to
 * the FileDownloader service. init must run before onCreate or loadAll, which throw otherwise.
 * loadAll fills an in-memory entity cache that the referBy lookups search. startTask finds or
 * creates an entity, creates a download task, registers the task and binds it to the view holder,
 * then starts it. When a download finishes, downloadSuccess marks the entity as downloaded,
 * reports the download-success id to the server, and on a true reply marks the entity as notified.
 * Most database writes and server calls run off the main thread through RxJava.
 */
package io.telmeto.mxx.common.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.elvenor.commonbase.common.manager.AppManager;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.MD5Util;
import com.elvenor.commonbase.common.utils.ToastUtil;
import com.elvenor.commonmiddle.common.rx.manager.RxHttpManager;

import io.telmeto.mxx.bean.AppDownloadBean;
import io.telmeto.mxx.bean.DownloadInfoBean;
import io.telmeto.mxx.bean.entity.AppMarkEntity;
import io.telmeto.mxx.bean.params.IdsParam;
import io.telmeto.mxx.common.broadcast.BroadcastManager;
import io.telmeto.mxx.common.download.AppMarkDownloadListener;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.data.db.AppMarkEntityHelper;
import io.telmeto.mxx.data.observer.ErrorObserver;
import io.telmeto.mxx.ui.holder.DownloadViewHolder;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.schedulers.NewThreadScheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MarkTaskManager {

    private FileDownloadConnectListener mConnectListener;
    /**
     * Keyed by FileDownloader task id; the task's tag holds the bound DownloadViewHolder.
     */
    private SparseArray<BaseDownloadTask> mTask = new SparseArray<>();
    private boolean mInitFlag = false; // 本manager依赖于外部某些单例对象的创建
    private AppMarkEntityHelper mDaoHelper;
    private ApiService mApiService;
    /**
     * Copy-on-write so the referBy loops, which iterate a snapshot, do not throw when addTaskToDb
     * adds entries from an io thread. The list stays null until loadAll or the first addTaskToDb.
     */
    private List<AppMarkEntity> mEntities;
    private String mRootDownloadDir = FileDownloadUtils.getDefaultSaveRootPath();
    /**
     * Cached list of installed apps that isInstalled searches. It is filled by init, loadLocalList
     * and refreshLocalList.
     */
    private List<ApplicationInfo> mLocalAppList;

    /**
     * The holder class is loaded on the first getImpl call, so the single instance is created
     * lazily and only once.
     */
    private static final class HolderClass {
        private static final MarkTaskManager INSTANCE = new MarkTaskManager();
    }

    public static MarkTaskManager getImpl() {
        return HolderClass.INSTANCE;
    }

    private MarkTaskManager() {
    }

    public void init(AppMarkEntityHelper daoHelper, ApiService apiService) {
        this.mInitFlag = true;
        this.mDaoHelper = daoHelper;
        this.mApiService = apiService;
        this.mLocalAppList = AppManager.getLocalAppList();
    }

    /**
     * 绑定服务，并注册服务连接监听器
     */
    public void onCreate() {
        if (!mInitFlag) {
            throw new IllegalArgumentException("This MarkTaskManager is not init ");
        }
        // Binding happens only when the service is not connected, so repeated calls do not bind
        // again.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
            registerServiceConnectionListener();
        }
    }

    public void loadAll() {
        if (!mInitFlag) {
            throw new IllegalArgumentException("This MarkTaskManager is not init ");
        }
        // Replaces the cache with a fresh copy of every stored record, so changes made earlier to
        // the old list are dropped.
        mEntities = new CopyOnWriteArrayList<>(mDaoHelper.loadAll());
    }

    /**
     * 服务连接监听器，服务连接或断开时发送广播
     */
    private void registerServiceConnectionListener() {
        // Removing the previous listener keeps only one connection listener registered.
        if (mConnectListener != null) {
            FileDownloader.getImpl().removeServiceConnectListener(mConnectListener);
        }
        mConnectListener = new FileDownloadConnectListener() {

            @Override
            public void connected() {
                BroadcastManager.sendDownloadInitSuccess();
            }

            @Override
            public void disconnected() {
                BroadcastManager.sendDownloadClose();
            }
        };
        FileDownloader.getImpl().addServiceConnectListener(mConnectListener);
    }

    public void loadLocalList(Context context) {
        mLocalAppList = AppManager.getLocalAppList();
        // A null or empty list, or a list with exactly one entry, brings up the local app
        // permission dialog.
        if (CheckUtil.checkListIsNull(mLocalAppList) || mLocalAppList.size() == 1) {
            PermissionDialogManager.createLoadLocalAppPermission(context).show();
        }
    }

    public void refreshLocalList() {
        mLocalAppList = AppManager.getLocalAppList();
    }

    public void destory() {
        // Clears the holder references first, then pauses every download in the service.
        this.clearAllTask();
        FileDownloader.getImpl().pauseAll();
    }

    // 以下均是与页面相关的代码

    /**
     * 为viewHolder添加task(实际上是以taskId为key保存task)
     */
    public void addTaskForHolder(BaseDownloadTask task) {
        if (task != null) {
            // A task with the same id replaces the earlier entry, so there is only one task per
            // id.
            mTask.put(task.getId(), task);
        }
    }

    /**
     * 从manager中移除viewHolder对task的引用
     */
    public void removeTaskForHolder(int taskId) {
        mTask.remove(taskId);
    }

    /**
     * 为task绑定viewHolder，用于在启动任务时，使任务绑定ViewHolder，以方便在callback中回调该viewHolder中的方法
     */
    public void bindHolderToTask(int taskId, DownloadViewHolder holder) {
        Log.d("MarkTaskManager", "bindHolderToTask: " + holder.hashCode());
        // The task must already have been added with addTaskForHolder; otherwise the lookup
        // returns null and the holder is not bound.
        BaseDownloadTask task = mTask.get(taskId);
        if (task != null) {
            task.setTag(holder);
            // 立即让holder保存downloadId，使进度回调能找到对应的holder
            holder.bindDownloadId(taskId);
        }
    }

    /**
     * 清空task对viewHolder的引用
     */
    public void clearAllTask() {
        mTask.clear();
    }

    // 以上均是与页面相关的代码


    // 以下均是与DB相关的代码

    /**
     * 通过appId返回该AppMarkEntity对象
     *
     * @param appId 在后端存储的该app的唯一标识
     * @return 对应的AppMarkEntity对象
     */
    public AppMarkEntity referByAppId(String appId) {
        // Returns the first cached entity with a matching appId, or null for an empty appId, an
        // unloaded or empty cache, or no match.
        if (CheckUtil.checkStringIsNull(appId)) return null;
        if (CheckUtil.checkListIsNull(mEntities)) return null;
        for (AppMarkEntity entity : mEntities) {
            if (entity.getAppId().equals(appId)) return entity;
        }
        return null;
    }

    public AppMarkEntity referByDownloadId(int downloadId) {
        // Same search as referByAppId but by FileDownloader id; it also returns null until the
        // cache is loaded.
        if (CheckUtil.checkListIsNull(mEntities)) return null;
        for (AppMarkEntity entity : mEntities) {
            if (entity.getDownloadId() == downloadId) return entity;
        }
        return null;
    }

    // 以上均是与DB相关的代码


    // 以下是与下载FileDownloaderApi相关的代码

    /**
     * 通过状态值判断是否下载完成(-3 为已完成状态)
     */
    public boolean isDownloaded(int status) {
        return status == FileDownloadStatus.completed;
    }

    /**
     * 获取该下载url对应的下载状态
     *
     * @param id   下载url对应的taskId
     * @param path 如果仅仅是检查状态，则path只要提供{@link #createPath(String)}传入的文件路径参数(保证路径唯一性)
     * @return 该下载url对应的下载状态
     */
    public int getStatus(int id, String path) {
        return FileDownloader.getImpl().getStatus(id, path);
    }

    /**
     * 获取该taskId对应的下载文件的总大小
     */
    public long getTotal(int id) {
        return FileDownloader.getImpl().getTotal(id);
    }

    /**
     * 获取该taskId对应的下载文件的当前已下载的进度
     */
    public long getSoFar(int id) {
        return FileDownloader.getImpl().getSoFar(id);
    }

    /**
     * 根据下载url创建文件存放本地位置
     */
    public String createPath(String url) {
        // The same url always maps to the same file, rootDir/md5(url).apk, which lets getStatus
        // check a download by url alone; a null or empty url gives null.
        if (CheckUtil.checkStringIsNull(url)) return null;
        else return mRootDownloadDir + File.separator + MD5Util.getStringMD5(url) + ".apk";
    }

    public void startTask(DownloadViewHolder holder, DownloadInfoBean downloadBean) {
        final AppDownloadBean bean = holder.getItem();
        final String url = downloadBean.getUrl();
        // Stops with a toast if the holder has no item or the download url is empty.
        if (bean == null || CheckUtil.checkStringIsNull(url)) {
            ToastUtil.make("缺少下载参数");
            return;
        }
        final AppMarkEntity entity = MarkTaskManager.getImpl().referByAppId(bean.getId());
        if (entity == null) {
            // No record exists yet: the record is written on an io thread, and the task is started
            // back on the main thread with the entity that was returned.
            Observable.create(new ObservableOnSubscribe<AppMarkEntity>() {
                @Override
                public void subscribe(ObservableEmitter<AppMarkEntity> emitter) throws Exception {
                    final AppMarkEntity entity = addTaskToDb(bean, downloadBean);
                    emitter.onNext(entity);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorObserver<AppMarkEntity>() {
                        @Override
                        public void onNext(AppMarkEntity entity) {
                            super.onNext(entity);
                            createTaskAndStart(holder, entity);
                        }
                    });
        } else {
            createTaskAndStart(holder, entity);
        }
    }

    public void createTaskAndStart(DownloadViewHolder holder, AppMarkEntity entity) {
        // Nothing happens when checkAppInfo rejects the entity: no state reset, no task created.
        if (mDaoHelper.checkAppInfo(entity)) {
            entity.setIsDownloadComplete(false);
            entity.setIsUpdateComplete(false);
            // 有可能因为下载中断，应用卸载等情况，导致重新下载，所以必须在开始时就对本地数据状态重置
            updateLocalAppState(1, entity);
            // init task's path,callback-progress-time and listener
            BaseDownloadTask task = FileDownloader.getImpl()
                    .create(entity.getUrl())
                    .setPath(entity.getPath(), false)
                    .setCallbackProgressTimes(200)
                    .setListener(new AppMarkDownloadListener());
            // 在启动任务之前先为viewHolder添加对task的引用
            MarkTaskManager.getImpl().addTaskForHolder(task);
            // 在启动任务之前应当把任务绑定到该holder上
            MarkTaskManager.getImpl().bindHolderToTask(task.getId(), holder);
            // then must start
            task.start();
        }
    }

    /**
     * Writes the record and adds it to the cache. If update returns null, an empty AppMarkEntity
     * is returned instead, and it is not cached.
     */
    public AppMarkEntity addTaskToDb(AppDownloadBean bean, DownloadInfoBean downloadBean) {
        final AppMarkEntity entity = mDaoHelper.update(bean, downloadBean);
        if (entity != null) {
            if (mEntities == null) {
                mEntities = new CopyOnWriteArrayList<>();
            }
            mEntities.add(entity);
        } else {
            return new AppMarkEntity();
        }
        return entity;
    }

    /**
     * 通知后台该AppMarkEntity对应的这个下载项已下载，以获取这个app下载的积分奖励
     */
    public void downloadCallback(AppMarkEntity entity) {
        List<String> ids = new ArrayList<>();
        // Entities without a download-success id are skipped, so no request is sent for them.
        String callBackId = entity.getDownloadSuccessId();
        if (!CheckUtil.checkStringNotNull(callBackId)) return;
        ids.add(callBackId);
        // The reply is reduced to a Boolean. Only a true result leads to the entity being stored
        // as downloaded and notified; false leaves it for updateLocalToInformNet to send again
        // later.
        mApiService.dowanloadSuccessCallback(new IdsParam(ids))
                .compose(RxHttpManager.composeResult())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(final Boolean result) throws Exception {
                        return new Observable<Boolean>() {
                            @Override
                            protected void subscribeActual(Observer<? super Boolean> observer) {
                                observer.onSubscribe(Disposables.empty());
                                if (result) {
                                    observer.onNext(true);
                                    // 通知服务器成功后，需要将该AppMarkEntity中的值更新为已下载且已通知
                                    informNetSuccess(entity);
                                } else {
                                    observer.onNext(false);
                                }
                                observer.onComplete();
                            }
                        };
                    }
                }).subscribeOn(new NewThreadScheduler())
                .subscribe(new ErrorObserver());
    }

    /**
     * 通知后台这些AppMarkEntity对应的下载项已下载，以获取这些app下载的积分奖励
     */
    public void downloadCallback(final List<AppMarkEntity> list) {
        List<String> ids = new ArrayList<>();
        // A null or empty list sends nothing; otherwise every entity's success id goes out in one
        // request.
        if (!CheckUtil.checkListNotNull(list)) return;
        for (AppMarkEntity entity : list) {
            ids.add(entity.getDownloadSuccessId());
        }

        mApiService.dowanloadSuccessCallback(new IdsParam(ids))
                .compose(RxHttpManager.composeResult())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(final Boolean result) throws Exception {
                        return new Observable<Boolean>() {
                            @Override
                            protected void subscribeActual(Observer<? super Boolean> observer) {
                                observer.onSubscribe(Disposables.empty());
                                // A true reply marks every entity in the list as downloaded and
                                // notified in the database.
                                if (result) {
                                    observer.onNext(true);
                                    // 通知服务器成功后，需要将这些AppMarkEntity中的值更新为已下载且已通知
                                    informNetSuccess(list);
                                } else {
                                    observer.onNext(false);
                                }
                                observer.onComplete();
                            }
                        };
                    }
                }).subscribeOn(new NewThreadScheduler())
                .subscribe(new ErrorObserver());
    }

    public void downloadSuccess(final AppMarkEntity entity) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Marked as downloaded but not yet notified before the write, so a record that
                // fails to reach the server stays findable as not notified.
                entity.setIsDownloadComplete(true);
                entity.setIsUpdateComplete(false);
                boolean result = mDaoHelper.update(entity); // 有可能出现无法插入数据库的情况
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(new NewThreadScheduler())
                .subscribe(new ErrorObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        // The server is contacted only if the database write succeeded.
                        if (result) {
                            downloadCallback(entity);
                        }
                    }
                });
    }

    /**
     * 将该AppMarkEntity中的值更新为已下载且已通知
     */
    private void informNetSuccess(AppMarkEntity entity) {
        entity.setIsDownloadComplete(true);
        entity.setIsUpdateComplete(true);
        mDaoHelper.update(entity);
    }


    /**
     * 将这些AppMarkEntity中的值更新为已下载且已通知
     */
    private void informNetSuccess(List<AppMarkEntity> list) {
        for (AppMarkEntity entity : list) {
            informNetSuccess(entity);
        }
    }

    /**
     * 将本地数据库中还未通知服务器的数据一并发送
     */
    public void updateLocalToInformNet() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // Loads the records that are still not notified and sends them all in one batch
                // request, all on a new thread.
                List<AppMarkEntity> entities = mDaoHelper.loadNotInformNetData();
                downloadCallback(entities);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).subscribeOn(new NewThreadScheduler())
                .subscribe(new ErrorObserver());
    }

    public boolean isInstalled(String packageName) {
        // Linear search of the cached installed-app list by package name; an empty name or an
        // empty or null cache gives false.
        if (TextUtils.isEmpty(packageName)) return false;
        if (!CheckUtil.checkListNotNull(mLocalAppList)) return false;
        for (ApplicationInfo applicationInfo : mLocalAppList) {
            if (applicationInfo.packageName.equals(packageName)) return true;
        }
        return false;
    }

    public void checkAppIsDownloadComplete(AppMarkEntity entity) {
        if (entity != null) {
            boolean isDownloadComplete = entity.getIsDownloadComplete();
            // Only acts on an entity not yet marked as downloaded: it saves it as downloaded and
            // reports it to the server. An entity already marked as downloaded is left alone.
            if (!isDownloadComplete) {
                entity.setIsDownloadComplete(true);
                // APP已安装，但数据库中为未下载完全状态，则主动将其设置为已下载完全，并告知服务器
                MarkTaskManager.getImpl().updateLocalAppState(2, entity);
                downloadCallback(entity);
            }
        }
    }

    /**
     * 将本地数据的下载状态更新(1: 下载中, 2: 已下载, 3: 已通知)
     */
    public void updateLocalAppState(final int state, final AppMarkEntity entity) {
        // State 1 clears both flags, 2 sets downloaded, 3 sets notified, and any other value
        // changes nothing; in every case the record is then written on a new thread.
        if (entity == null) return;
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                if (state == 1) {
                    entity.setIsDownloadComplete(false);
                    entity.setIsUpdateComplete(false);
                } else if (state == 2) {
                    entity.setIsDownloadComplete(true);
                } else if (state == 3) {
                    entity.setIsUpdateComplete(true);
                }
                mDaoHelper.update(entity);
            }
        }).subscribeOn(new NewThreadScheduler())
                .subscribe(new ErrorObserver());
    }

}
