/*
 * Fills a dapp list row from an AppDownloadBean and sends download starts to DappMarkActivity.
 * bindAppData is the hook that DownloadViewHolder.bindData calls after storing the item; it writes
 * name, icon, configured reward, version, reward styling and total download count, and clears text
 * or image when a field is blank so a recycled row shows nothing from its previous item.
 * holderStartDownload is reached from startDownload after the Wi-Fi check and asks the activity to
 * request a download URL for this holder.
 */
package io.telmeto.mxx.ui.holder;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.ResourceUtil;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.AppDownloadBean;
import io.telmeto.mxx.common.manager.ConfigManager;
import io.telmeto.mxx.ui.group.dappmark.DappMarkActivity;

public class DappViewHolder extends DownloadViewHolder {

    public DappViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindAppData(AppDownloadBean item) {

        String appName = item.getAppName();
        if(CheckUtil.checkStringNotNull(appName)){
            setText(R.id.item_dapp_name_tv, appName);
        }else{
            setText(R.id.item_dapp_name_tv, "");
        }

        String icon = item.getAppIcon();
        ImageView headIv = getView(R.id.dapp_icon_iv);
        if(CheckUtil.checkStringNotNull(icon)){
            Glide.with(AppApplication.getAppApplication()).load(icon).into(headIv);
        }else{
            // Clearing the view when there is no icon stops a recycled row from keeping the
            // previous app's image.
            Glide.with(AppApplication.getAppApplication()).clear(headIv);
        }

        //获取配置中的下载奖励
        int downloadReward = ConfigManager.getDownloadAppReward();

        // The number shown comes from configuration, not the item; a configured reward of 5 shows
        // "+5".
        setText(R.id.dapp_download_accelerated_tv,"+"+downloadReward);
        String version = item.getAppVersion();
        if(CheckUtil.checkStringNotNull(version)){
            String formatVersion = String.format(ResourceUtil.getString(R.string.common_app_version),version);
            setText(R.id.dapp_app_version,formatVersion);
        }else{
            setText(R.id.dapp_app_version, "");
        }

        // A positive item reward selects grey text and the not-accelerated background; zero or
        // negative selects green text and the accelerated background.
        if(item.getReward() > 0){
            setTextColor(R.id.dapp_download_accelerated_tv,ResourceUtil.getColor(R.color.ui_black_40));
            setBackgroundRes(R.id.dapp_accelerate_bg, R.mipmap.dapp_not_accelerate_hint);
        }else{
            setTextColor(R.id.dapp_download_accelerated_tv,ResourceUtil.getColor(R.color.app_common_green));
            setBackgroundRes(R.id.dapp_accelerate_bg, R.mipmap.dapp_accelerate_hint);
        }

        int totalDownload = item.getTotalDownloadNum();
        String formatTotalDownload = String.format(ResourceUtil.getString(R.string.common_total_download),totalDownload);
        setText(R.id.dapp_app_total_download_count,formatTotalDownload);
    }

    @Override
    public void holderStartDownload() {
        // Does nothing when no context was set, the context is another screen, or no item is
        // bound.
        if(mContext != null && mContext instanceof DappMarkActivity){
            if(mItem != null){
                ((DappMarkActivity) mContext).requestDownloadUrl(this,mItem.getId());
            }
        }
    }
}
