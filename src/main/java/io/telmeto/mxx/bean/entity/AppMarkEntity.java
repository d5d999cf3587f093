/*
 * Holds one app download task as a greenDAO row. AppMarkEntityDao writes each field to a column of
 * APP_MARK_ENTITY through the getters, and on read it rebuilds the object through the full
 * constructor. The index key stays null until the first insert, when the DAO writes the new row id
 * back into it. Text fields may be null and are stored as NULL, while downloadId and both flags
 * are primitives kept in NOT NULL columns.
 */
package io.telmeto.mxx.bean.entity;

import com.elvenor.commonmiddle.bean.BaseEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 应用下载任务，数据库表 APP_MARK_ENTITY。downloadId 即 FileDownloader 的任务 id；
 * isUpdateComplete 表示下载成功已通知服务器。
 */
@Entity
public class AppMarkEntity extends BaseEntity {

    /**
     * Local primary key in column _id. A null value on insert lets SQLite's AUTOINCREMENT pick the
     * id, which the DAO then copies back here.
     */
    @Id(autoincrement = true)
    @Property(nameInDb = "_id")
    private Long index;

    private String appId;

    private String appName;

    private String appVersion;

    private String cpName;

    private String packageName;

    private String path;

    private String url;

    /**
     * Primitive, so a record built with the no-argument constructor holds 0 until it is set.
     */
    private int downloadId;

    private String downloadSuccessId;

    /**
     * Stored as 1 or 0 and read back as true for any non-zero value.
     */
    private boolean isDownloadComplete;

    private boolean isUpdateComplete;

    /**
     * Argument order matches the column order read by AppMarkEntityDao.readEntity, from _id at
     * offset 0 to IS_UPDATE_COMPLETE at offset 11. Reordering these parameters would assign
     * columns to the wrong fields on load.
     */
    public AppMarkEntity(Long index, String appId, String appName, String appVersion, String cpName,
            String packageName, String path, String url, int downloadId, String downloadSuccessId,
            boolean isDownloadComplete, boolean isUpdateComplete) {
        this.index = index;
        this.appId = appId;
        this.appName = appName;
        this.appVersion = appVersion;
        this.cpName = cpName;
        this.packageName = packageName;
        this.path = path;
        this.url = url;
        this.downloadId = downloadId;
        this.downloadSuccessId = downloadSuccessId;
        this.isDownloadComplete = isDownloadComplete;
        this.isUpdateComplete = isUpdateComplete;
    }

    public AppMarkEntity() {
    }

    public Long getIndex() {
        return index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getCpName() {
        return cpName;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public String getDownloadSuccessId() {
        return downloadSuccessId;
    }

    public void setDownloadSuccessId(String downloadSuccessId) {
        this.downloadSuccessId = downloadSuccessId;
    }

    /**
     * AppMarkEntityDao calls the getIs and setIs names, so renaming them breaks the DAO.
     */
    public boolean getIsDownloadComplete() {
        return isDownloadComplete;
    }

    public void setIsDownloadComplete(boolean isDownloadComplete) {
        this.isDownloadComplete = isDownloadComplete;
    }

    public boolean getIsUpdateComplete() {
        return isUpdateComplete;
    }

    public void setIsUpdateComplete(boolean isUpdateComplete) {
        this.isUpdateComplete = isUpdateComplete;
    }
}
