/*
 * Model of one dapp category tab read from server JSON; icon and pressIcon are the images for the
 * tab's normal and pressed states.
 */
package io.telmeto.mxx.bean;

import com.elvenor.commonmiddle.bean.BaseBean;

/**
 * dapp分类tab。category作为dapp/getAppList的type回传。
 */
public class DappTabBean extends BaseBean {

    private String category;

    private String icon;

    private String pressIcon;

    private String description;

    public String getCategory() {
        return category;
    }

    public String getIcon() {
        return icon;
    }

    public String getPressIcon() {
        return pressIcon;
    }

    public String getDescription() {
        return description;
    }
}
