/*
 * Stand-in for the youth Banner 1.4 image loader (com.youth.banner.loader.ImageLoader), which no
 * registry serves for android.support. Banner asks it for one ImageView per page and then has it
 * show that page's item in the view.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * Shows the page item (whatever was passed to Banner.setImages) in the given view.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /**
     * The view a page is shown in; by default a plain ImageView that fills the page.
     */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
