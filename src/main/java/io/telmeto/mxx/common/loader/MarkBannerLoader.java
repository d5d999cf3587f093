/*
 * Adapts banner items for the banner widget. displayImage treats each item as a BannerBean and
 * loads its URL into the page with Glide. createImageView supplies each page's view: a full-size
 * RoundedImageView with 10dp corners.
 */
package io.telmeto.mxx.common.loader;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.loader.ImageLoader;
import com.elvenor.commonbase.common.utils.DensityUtil;

import io.telmeto.mxx.bean.BannerBean;

public class MarkBannerLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast needs every item handed to the banner to be a BannerBean;
        // BannerManager.showBanners supplies a List<BannerBean>, so its items pass.
        BannerBean banner = (BannerBean) path;
        String url = banner.getUrl();
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        RoundedImageView imgIv = new RoundedImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imgIv.setLayoutParams(params);

        // The 10dp radius is converted to pixels for the current screen density, and
        // setOval(false) keeps the view a rounded rectangle.
        imgIv.setCornerRadius(DensityUtil.dip2px(context, 10));
        imgIv.setOval(false);
        return imgIv;
    }
}
