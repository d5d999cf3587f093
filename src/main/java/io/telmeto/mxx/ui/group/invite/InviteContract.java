/*
 * Callbacks the invite presenter uses to deliver fetched invite info and the rendered QR bitmap to
 * the screen.
 */
package io.telmeto.mxx.ui.group.invite;

import android.graphics.Bitmap;

import com.elvenor.commonmiddle.xbase.view.BaseView;

import io.telmeto.mxx.bean.InviteBean;

public interface InviteContract {
    interface View extends BaseView {
        void initInviteInfo(InviteBean inviteInfo);

        void showQrCode(Bitmap codeBmp);
    }
}
