/*
 * Defines the callbacks the wallet screen's view offers: a QR bitmap to show, the encrypted
 * keystore to keep, and a decrypted keystore tagged with type 1 for keystore or 2 for private key.
 */
package io.telmeto.mxx.ui.group.mywallet;

import android.graphics.Bitmap;

import com.elvenor.commonmiddle.xbase.view.BaseView;

import io.telmeto.mxx.bean.KeystoreBean;

public interface MyWalletContract {
    interface View extends BaseView {
        // 显示公钥二维码
        void showQrCode(Bitmap codeImage);

        /**
         * 保存keystore加密信息
         *
         * @param keystoreBean
         */
        void saveEncryptKeystore(KeystoreBean keystoreBean);

        /**
         * 保存解密信息
         * @param type  1:keystore  2:privatekey
         * @param keystoreBean
         */
        void saveDecodeKeystore(int type, KeystoreBean keystoreBean);
    }
}
