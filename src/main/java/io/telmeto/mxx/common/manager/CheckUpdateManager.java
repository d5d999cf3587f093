/*
 * Decides whether to prompt for an app update. The constructor snapshots the installed version
 * code, the newer version's code, name and force flag from ConfigManager, and the last prompt
 * record cached under KEY_CHECK_UPDATE_DATA. checkAppVersionUpdate compares the versions. If the
 * app is behind and the update is forced, it shows a dialog that ignores outside taps. Otherwise
 * it shows an optional dialog throttled by the saved record: the first prompt for a given newer
 * version always shows, and later ones wait an interval that grows with the show count. Confirming
 * either dialog opens the download URL with ACTION_VIEW.
 */
package io.telmeto.mxx.common.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.elvenor.commonbase.common.utils.ACache;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.DateUtil;

import io.telmeto.mxx.bean.CheckAppUpdateBean;

public class CheckUpdateManager {

    private final FileDownloadNotificationHelper<BaseNotificationItem> notificationHelper;
    private int mNewerVersionCode;
    private int mCurrentVersionCode;
    private Context mContext;
    private boolean mMustUpdate;
    private String mNewerVersionName;
    private ACache mACache;
    /**
     * The raw JSON is read once, here; records saved later by this instance are not read back into
     * this field.
     */
    private String mOpenDialogRecord;
    private Gson mGson;

    public CheckUpdateManager(Context context, ACache aCache, Gson gson) {
        notificationHelper = new FileDownloadNotificationHelper<>();
        mContext = context;
        mACache = aCache;
        mGson = gson;
        // The installed version; with no global config loaded, the newer version code defaults
        // to 2.
        try {
            mCurrentVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, mCurrentVersionCode stays 0, so any newer version code above 0
            // counts as an update.
            e.printStackTrace();
        }
        mNewerVersionName = ConfigManager.getNewsAppVersionName();
        mNewerVersionCode = ConfigManager.getNewsAppVersionCode();
        mMustUpdate = ConfigManager.getMustBeUpdateApp();
        mOpenDialogRecord = mACache.getAsString("KEY_CHECK_UPDATE_DATA");
    }

    /**
     * 检查版本更新
     *
     * @return 当前已是最新版本返回true/否则返回false
     */
    private boolean checkVersion() {
        boolean result;
        // Equal codes count as current. For example, installed 5 against newer 5 shows no prompt.
        if (mCurrentVersionCode >= mNewerVersionCode) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns true only when the forced dialog was shown; an optional prompt, or no prompt,
     * returns false.
     */
    public boolean checkAppVersionUpdate() {
        boolean isMustUpdate = false;
        boolean checkVersion = checkVersion();
        if (!checkVersion) {
            if (mMustUpdate) {
                isMustUpdate = true;
                showForceUpdateAppDialog();
            } else {
                checkOpenDialog();
            }
        }
        return isMustUpdate;
    }

    /**
     * No record, a record that parses to null, or a record for a different newer version each
     * restart the cycle through firstOpenDialog. Only a record for the same newer version goes
     * through the interval check.
     */
    private void checkOpenDialog() {
        boolean checkLocalExistRecord = checkLocalExistRecord();
        if (checkLocalExistRecord) {
            CheckAppUpdateBean bean = getLocalRecord();
            if (bean == null) {
                firstOpenDialog();
            } else {
                int previousNewsVersionCode = bean.getNewVerionCode();
                if (mNewerVersionCode == previousNewsVersionCode) {
                    checkTimeIntervalIsNeedOpenDialog(bean);
                } else {
                    firstOpenDialog();
                }
            }
        } else {
            firstOpenDialog();
        }
    }

    private void checkTimeIntervalIsNeedOpenDialog(CheckAppUpdateBean bean) {
        if (bean == null) {
            firstOpenDialog();
        } else {
            int previousShowCount = bean.getShowCount();
            long previousShowTime = bean.getLastShowTime();
            long timeInterval = getShowTimeInterval(previousShowCount);
            long currentTime = DateUtil.getCurrentTime();

            // The gap must strictly exceed the interval. When it does, the count is bumped and the
            // time is saved before the dialog shows, so the next interval is longer.
            if ((currentTime - previousShowTime) > timeInterval) {
                bean.setShowCount(previousShowCount + 1);
                bean.setLastShowTime(currentTime);
                saveOpenRecordToLocal(bean);
                showUpdateAppDialog();
            }

        }
    }

    private long getShowTimeInterval(int previousShowCount) {
        // Interval days are 2 * count - 1, with a count of 0 or less treated as 1. A count of 1
        // waits 1 day, 2 waits 3 days, and 3 waits 5 days.
        int intervalDay = ((previousShowCount > 0) ? previousShowCount : 1) * 2 - 1;

        // The 24L makes the multiplication long; a 25-day interval is 2,160,000,000 ms, which
        // would overflow an int.
        long intervalValue = intervalDay * 24L * 60 * 60 * 1000;
        return intervalValue;
    }

    private void firstOpenDialog() {
        //第一次弹窗，保存记录
        CheckAppUpdateBean bean = new CheckAppUpdateBean();
        bean.setNewVerionCode(mNewerVersionCode);
        bean.setNewVersionName(mNewerVersionName);
        bean.setLastShowTime(DateUtil.getCurrentTime());
        // A count of 1 makes the next optional prompt for this version wait at least 1 day.
        bean.setShowCount(1);
        saveOpenRecordToLocal(bean);
        showUpdateAppDialog();
    }

    private boolean checkLocalExistRecord() {
        return CheckUtil.checkStringNotNull(mOpenDialogRecord);
    }

    private void saveOpenRecordToLocal(CheckAppUpdateBean bean) {
        // With a null Gson nothing is stored, so the record in the cache stays as it was.
        if (bean != null && mGson != null) {
            String json = mGson.toJson(bean);
            mACache.put("KEY_CHECK_UPDATE_DATA", json);
        }
    }

    private CheckAppUpdateBean getLocalRecord() {
        // An empty record yields null; otherwise the JSON is parsed into a CheckAppUpdateBean with
        // Gson.
        return CheckUtil.checkStringIsNull(mOpenDialogRecord) ? null : mGson.fromJson(mOpenDialogRecord, CheckAppUpdateBean.class);
    }

    private void showUpdateAppDialog() {
        String desc = ConfigManager.getUpdateDesc();
        SweetDialogManager.createUpdateDialog(mContext, desc)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        downloadNewerToWeb();
                    }
                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        }).show();
    }


    private void showForceUpdateAppDialog() {
        String desc = ConfigManager.getUpdateDesc();
        SweetAlertDialog dialog = SweetDialogManager.createForceUpdateDialog(mContext, desc)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Unlike the optional dialog, confirm here does not dismiss, so the prompt
                        // stays up after the download link opens.
                        downloadNewerToWeb();
                    }
                });
        // SweetAlertDialog's constructor lets a tap outside close it; a forced prompt must stay.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                //忽略取消事件
            }
        });

        dialog.show();
    }

    private void downloadNewerToWeb() {
        String downloadUrl = ConfigManager.getDownloadUrl();
        // The URL comes from the app version config at click time, not from the constructor
        // snapshot.
        Uri uri = Uri.parse(downloadUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        //打开下载地址
        mContext.startActivity(intent);

    }

}
