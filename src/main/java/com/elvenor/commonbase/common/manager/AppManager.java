/*
 * Static helpers that restart or launch apps, install an APK file, list installed non-system apps
 * and check the device language. They keep no state. The methods that take a Context use it only
 * for that call, while getLocalAppList reaches the package manager through
 * BaseApplication.getApplication().
 */
package com.elvenor.commonbase.common.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.elvenor.commonbase.base.BaseApplication;
import com.elvenor.commonbase.common.utils.FileProviderUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppManager {

    /**
     * 重启 App
     */
    public static void restartApp(Context context) {
        if (context != null) {
            final String pkgName = context.getPackageName();
            Intent i = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            // NEW_TASK lets a non-Activity context start the activity. CLEAR_TASK first finishes
            // every activity in the existing task, so the app comes back at its launch screen.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(i);
        }
    }


    public static boolean installApk(Context context, String path) {
        File f = new File(path);
        // Only an existing regular file of at least one byte goes to the installer. The return
        // value reports this check, not whether the installation succeeds.
        boolean canInstall = f.exists() && f.isFile() && f.length() > 0;
        if (canInstall) {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String pkgName = FileProviderUtil.getFileProviderName(context);
                Uri uriForFile = FileProvider.getUriForFile(context, pkgName, f);

                installIntent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            } else {
                installIntent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
            }
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(installIntent);
        }
        return canInstall;
    }


    public static void runApp(Context context, String packageName) {
        try {
            // Any exception, such as no activity handling the intent, is printed and swallowed, so
            // the caller is not told that the launch failed.
            context.startActivity(new Intent(context.getPackageManager().getLaunchIntentForPackage(packageName)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<ApplicationInfo> getLocalAppList() {
        List<ApplicationInfo> mAppLists = new ArrayList<>();
        //获取手机内所有应用
        List<ApplicationInfo> packages = BaseApplication.getApplication().getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo applicationInfo : packages) {
            // FLAG_SYSTEM is a single bit, so the masked value is 0 exactly for apps without it,
            // and only those are kept.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {// 非系统应用
                mAppLists.add(applicationInfo);
            }
        }
        return mAppLists;
    }

    /**
     * 获取当前设备语言是否是中文
     */
    public static boolean jumpLanguageIsChina() {
        // Only the language code is compared, so every Chinese locale, such as zh_CN or zh_TW,
        // returns true.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        return "zh".equals(language);
    }
}
