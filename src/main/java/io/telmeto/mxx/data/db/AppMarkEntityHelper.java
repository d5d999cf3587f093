/*
 * Stores download-task records (AppMarkEntity) keyed by app id through a greenDAO DAO.
 * update(bean, downloadBean) builds a record from the app and download data, deriving the file
 * path and a FileDownloader id from the URL, then upserts it. An existing row with the same app id
 * has its index copied so the DAO updates that row; otherwise a new row is inserted. Reads return
 * either every record or only those marked downloaded whose update flag is still false.
 */
package io.telmeto.mxx.data.db;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.elvenor.commonbase.common.utils.CheckUtil;

import io.telmeto.mxx.bean.AppDownloadBean;
import io.telmeto.mxx.bean.DownloadInfoBean;
import io.telmeto.mxx.bean.entity.AppMarkEntity;
import io.telmeto.mxx.common.manager.MarkTaskManager;

import java.util.ArrayList;
import java.util.List;

public class AppMarkEntityHelper {

    private AppMarkEntityDao mMarkEntityDao;

    public AppMarkEntityHelper(AppMarkEntityDao markEntityDao) {
        mMarkEntityDao = markEntityDao;
    }

    /**
     * 检查app信息是否含有app id
     * @return
     */
    public boolean checkAppInfo(final AppMarkEntity entity){
        boolean result = false;
        if(entity != null){
            String appId = entity.getAppId();
            if(CheckUtil.checkStringNotNull(appId)){
                result = true;
            }
        }
        return result;
    }

    /**
     * 更新信息
     * @param bean
     * @param downloadBean
     */
    public AppMarkEntity update(final AppDownloadBean bean,final DownloadInfoBean downloadBean){
        // bean and downloadBean must be non-null; only url, callback id and the derived path are
        // checked for emptiness.
        String url = downloadBean.getUrl();
        String downloadCallBackId = downloadBean.getAppDownloadCallbackId();
        String path = MarkTaskManager.getImpl().createPath(url);
        if(CheckUtil.checkStringIsNull(url) || CheckUtil.checkStringIsNull(downloadCallBackId) || CheckUtil.checkStringIsNull(path)){
            return null;
        }
        // FileDownloader derives the id from url and path, with the path treated as a file, so the
        // same url and path always give the same id as a downloader task created that way.
        int downloadId =FileDownloadUtils.generateId(url, path,false);
        AppMarkEntity entity = new AppMarkEntity();
        entity.setDownloadId(downloadId);
        entity.setAppName(bean.getAppName());
        entity.setAppId(bean.getId());
        entity.setAppVersion(bean.getAppVersion());
        entity.setCpName(bean.getCpName());
        entity.setPackageName(bean.getPackageName());
        entity.setPath(path);
        entity.setUrl(url);
        entity.setDownloadSuccessId(downloadCallBackId);
        //更新数据表
        update(entity);
        return entity;
    }

    /**
     * 参照app id 返回数据库mark任务对象
     * @param appId
     * @return
     */
    public AppMarkEntity refer(final String appId){
        AppMarkEntity entity = null;
        if(CheckUtil.checkStringIsNull(appId)){
            return null;
        }
        // Only the first match is used, so if several rows share an app id, only that one is read
        // or updated through this helper.
        List<AppMarkEntity> query = mMarkEntityDao.queryBuilder().where(AppMarkEntityDao.Properties.AppId.eq(appId)).build().list();
        if(CheckUtil.checkListNotNull(query)){
            entity = query.get(0);
        }
        return entity;
    }

    /**
     * 更新数据表
     * @param entity
     */
    public boolean update(final AppMarkEntity entity){
        boolean result = false;
        if(checkAppInfo(entity)){
            AppMarkEntity refer = refer(entity.getAppId());
            //存在更新，不存在插入
            if(refer != null){
                // Copying the stored row's index onto the new entity lets the DAO update that row
                // instead of adding a second one for the same app id.
                Long index = refer.getIndex();
                entity.setIndex(index);
                mMarkEntityDao.update(entity);
            }else{
                mMarkEntityDao.insert(entity);
            }
            result = true;
        }
        return result;
    }

    /**
     * 加载应用下载列表
     * @return
     */
    public List<AppMarkEntity> loadAll(){
        List<AppMarkEntity> list = new ArrayList<>();
        // Copies into a fresh list so callers get an empty list rather than null when the table
        // has no rows.
        List<AppMarkEntity> load = mMarkEntityDao.loadAll();
        if(CheckUtil.checkListNotNull(load)){
            list.addAll(load);
        }
        return list;
    }

    /**
     * 获得已下载完成但未通知网络的Mark 任务
     * @return
     */
    public List<AppMarkEntity> loadNotInformNetData(){
        List<AppMarkEntity> result = new ArrayList<>();
        List<AppMarkEntity> list = loadAll();
        for (AppMarkEntity entity : list) {
            boolean isDownloadSuccess = entity.getIsDownloadComplete();
            boolean isInformNet = entity.getIsUpdateComplete();
            // Keeps a record only when the download flag is true and the update flag is false. A
            // record with both flags true or with no download is left out.
            if(isDownloadSuccess && !isInformNet){
                result.add(entity);
            }
        }
        return result;
    }
}
