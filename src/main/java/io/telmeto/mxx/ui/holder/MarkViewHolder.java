/*
 * Fills an app-market list row from an AppDownloadBean and sends download starts to MarkActivity.
 * It follows the same pattern as DappViewHolder with its own view ids: a blank name, version or
 * developer clears its text and a blank icon clears the image, so a recycled row does not show the
 * previous app. The version is shown as is, while developer and total download count go through
 * string resource formats. The reward text is the configured download reward, and its styling
 * depends on the item's own reward.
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
import io.telmeto.mxx.ui.group.mark.MarkActivity;

public class MarkViewHolder extends DownloadViewHolder {

    public MarkViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindAppData(AppDownloadBean item) {
        String appName = item.getAppName();
        if(CheckUtil.checkStringNotNull(appName)){
            setText(R.id.item_mark_app_name_tv, appName);
        }else{
            setText(R.id.item_mark_app_name_tv, "");
        }

        String icon = item.getAppIcon();
        ImageView headIv = getView(R.id.mark_app_icon_iv);
        if(CheckUtil.checkStringNotNull(icon)){
            Glide.with(AppApplication.getAppApplication()).load(icon).into(headIv);
        }else{
            // Clearing the view when there is no icon stops the previous app's image from staying
            // on a recycled row.
            Glide.with(AppApplication.getAppApplication()).clear(headIv);
        }

        // A positive item reward gives grey text and the not-accelerated image; otherwise green
        // text and the accelerated image.
        if(item.getReward() > 0){
            setTextColor(R.id.mark_app_accelerated_tv,ResourceUtil.getColor(R.color.ui_black_40));
            setBackgroundRes(R.id.mark_app_accelerated_iv, R.mipmap.mark_not_accelerated_hint);
        }else{
            setTextColor(R.id.mark_app_accelerated_tv,ResourceUtil.getColor(R.color.app_common_green));
            setBackgroundRes(R.id.mark_app_accelerated_iv, R.mipmap.mark_accelerated_hint);
        }
        //获取配置中的下载奖励
        int downloadReward = ConfigManager.getDownloadAppReward();
        // A configured reward of 3 shows "+3" whatever the item's own reward is.
        setText(R.id.mark_app_accelerated_tv,"+"+downloadReward);

        String version = item.getAppVersion();
        if(CheckUtil.checkStringNotNull(version)){
            setText(R.id.item_mark_cp_version_tv,version);
        }else{
            setText(R.id.item_mark_cp_version_tv, "");
        }
        String developer = item.getCpName();
        if(CheckUtil.checkStringNotNull(developer)){
            String format = ResourceUtil.getString(R.string.common_develop_name);
            setText(R.id.mark_app_developer_tv, String.format(format,developer));
        }else{
            setText(R.id.mark_app_developer_tv, "");
        }
        int totalDownload = item.getTotalDownloadNum();
        // The count is passed as an int, so the resource format needs an integer placeholder; 1200
        // downloads fill it with 1200.
        String formatTotalDownload = String.format(ResourceUtil.getString(R.string.common_total_download),totalDownload);
        setText(R.id.mark_total_download_tv,formatTotalDownload);
    }

    @Override
    public void holderStartDownload() {
        // Does nothing when no context was set, the context is another screen, or no item is
        // bound.
        if(mContext != null && mContext instanceof MarkActivity){
            if(mItem != null){
                ((MarkActivity) mContext).requestDownloadUrl(this,mItem.getId());
            }
        }
    }

}
