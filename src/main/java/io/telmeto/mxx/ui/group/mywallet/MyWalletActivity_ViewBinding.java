/*
 * Binds the wallet screen's seven views into MyWalletActivity fields by resource id and clears
 * them again on unbind. The constructor looks up each id under the given root view and checks its
 * class; unbind nulls every field and forbids a second call.
 */
package io.telmeto.mxx.ui.group.mywallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    // Fails if the id is absent or of the wrong class; the quoted field name appears in that
    // error.
    target.mMyWalletTxHashTv = Utils.findRequiredViewAsType(source, R.id.my_wallet_txhash_tv, "field 'mMyWalletTxHashTv'", TextView.class);
    target.mQuarkAmountTv = Utils.findRequiredViewAsType(source, R.id.my_wallet_quark_amount_tv, "field 'mQuarkAmountTv'", TextView.class);
    target.mCopyBtn = Utils.findRequiredViewAsType(source, R.id.my_wallet_copy_btn, "field 'mCopyBtn'", TextView.class);
    target.mWalletQrCodeIv = Utils.findRequiredViewAsType(source, R.id.my_wallet_address_qrcode_iv, "field 'mWalletQrCodeIv'", ImageView.class);
    target.mWalletCloseIv = Utils.findRequiredViewAsType(source, R.id.wallet_top_close_iv, "field 'mWalletCloseIv'", ImageView.class);
    target.mExportPrivateKeyBtn = Utils.findRequiredViewAsType(source, R.id.my_wallet_export_private_key_btn, "field 'mExportPrivateKeyBtn'", LinearLayout.class);
    target.mExportKeyStoreBtn = Utils.findRequiredViewAsType(source, R.id.my_wallet_export_keystore_btn, "field 'mExportKeyStoreBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind throws IllegalStateException, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards these fields read null, which is why onReceiver checks mQuarkAmountTv before use.
    target.mMyWalletTxHashTv = null;
    target.mQuarkAmountTv = null;
    target.mCopyBtn = null;
    target.mWalletQrCodeIv = null;
    target.mWalletCloseIv = null;
    target.mExportPrivateKeyBtn = null;
    target.mExportKeyStoreBtn = null;
  }
}
