/*
 * Second step of wallet setup: it reads the password from its arguments, asks the presenter to
 * create wallet data, and shows the resulting mnemonic and address. initWalletFile keeps the
 * created bean. sureRecordInfoSuccess later sends that bean's encrypted keystore and address to
 * the presenter, so binding can only go ahead after creation has delivered a bean. On a successful
 * bind it deletes the original keystore asset, routes to the main screen and finishes the host
 * activity when navigation arrives.
 */
package io.telmeto.mxx.ui.group.dealpassword;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.ToastUtil;
import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpFragment;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.WalletInfoBean;
import io.telmeto.mxx.bean.params.BindWalletParam;
import io.telmeto.mxx.common.manager.UserManager;
import io.telmeto.mxx.common.wallet.WalletUtil;

public class CheckInfoFragment extends MiddleMvpFragment<CheckInfoPresenter> implements CheckInfoContract.View {

    @BindView(R.id.info_mnemonic_tv)
    TextView mMnemonicTv;

    @BindView(R.id.info_wallet_address_tv)
    TextView mWalletAddressTv;

    @BindView(R.id.public_key_header_nickname_tv)
    TextView mNicknameTv;

    /**
     * Set only by initWalletFile. It stays null until wallet creation succeeds, and while it is
     * null sureRecordInfoSuccess refuses to bind.
     */
    private WalletInfoBean mInfoBean;

    private String mPassword;

    /**
     * Stores the password under KEY_PASSWORD, which initData reads back with the same key.
     */
    public static CheckInfoFragment newInstance(String password) {
        Bundle args = new Bundle();
        args.putString("KEY_PASSWORD", password);
        CheckInfoFragment fragment = new CheckInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindFragmentCompent() {
        super.bindFragmentCompent();
        // Fills mPresenter through the component, so it has to run before initData, which calls
        // mPresenter.
        DaggerPublicKeyCompent.builder()
                .appCompent(AppApplication.getAppApplication().getAppCompent())
                .checkInfoModule(new CheckInfoModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_info;
    }

    @Override
    protected void initData() {
        super.initData();
        mPassword = getArguments().getString("KEY_PASSWORD");
        // A null or empty password skips wallet creation, so the mnemonic and address views stay
        // blank.
        if (CheckUtil.checkStringNotNull(mPassword)) {
            mPresenter.createWalletInfo(mPassword);
        }

        String nickName = UserManager.getNickname();
        if (CheckUtil.checkStringNotNull(nickName)) {
            mNicknameTv.setText(nickName);
        }
    }

    @Override
    public void initWalletFile(WalletInfoBean walletFile) {
        mInfoBean = walletFile;
        String mnemonic = walletFile.getMnemonic();
        if (CheckUtil.checkStringNotNull(mnemonic)) {
            mMnemonicTv.setText(mnemonic);
        }

        String address = walletFile.getWalletAddress();
        if (CheckUtil.checkStringNotNull(address)) {
            mWalletAddressTv.setText(address);
        }
    }

    @Override
    public void bindWalletSuccess() {
        // The original keystore asset is removed only after the server has confirmed the bind.
        WalletUtil.deleteAssetsOriginKeystore();
        ARouter.getInstance()
                .build("/app/main")
                .navigation(getActivity(), new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // Finishing inside onArrival, rather than right after navigation(), ties
                        // closing the activity to the main route actually being reached.
                        getActivity().finish();
                    }
                });
    }

    /**
     * The password is only checked for being non-empty. The bind request itself carries the
     * keystore and address, not the password.
     */
    public void sureRecordInfoSuccess(String password) {
        if (mInfoBean == null || !CheckUtil.checkStringNotNull(password)) {
            ToastUtil.make(R.string.bind_wallet_fail);
            return;
        }

        BindWalletParam param = new BindWalletParam();
        String keystore = mInfoBean.getEncryptKeystore();
        param.setKeystore(keystore);
        String address = mInfoBean.getWalletAddress();
        param.setAddress(address);
        mPresenter.bindWalletInfo(param);
    }
}
