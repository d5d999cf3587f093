package io.telmeto.mxx.host;

import com.elvenor.commonmiddle.bean.BaseResponse;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.bean.LoginBean;
import io.telmeto.mxx.bean.WalletInfoBean;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.bean.params.BindWalletParam;
import io.telmeto.mxx.bean.params.RegisterParam;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.manager.UserManager;
import io.telmeto.mxx.common.manager.UserUpdateManager;
import io.telmeto.mxx.common.wallet.WalletUtil;

/**
 * A user left signed in as the sign-in screens leave one (register with the code the backend sent,
 * the user stored by UserUpdateManager, a wallet created with the deal password and bound), for
 * the tests of the screens that come after sign-in. The sign-in screens have tests of their own.
 */
public final class Users {

    public static final String DEAL_PASSWORD = "deal1234";

    private Users() {
    }

    public static ApiService api() {
        return AppApplication.getAppApplication().getAppCompent().provideApiService();
    }

    /** Registers the phone (with an optional invite code), stores the user and binds a wallet. */
    public static UserEntity signIn(String phone, String inviteCode) throws Exception {
        Backend.get();
        ApiService api = api();
        api.getSmsCode(phone, "register").blockingFirst();
        RegisterParam param = new RegisterParam(phone, Backend.get().sentCode(phone));
        param.setInviteCode(inviteCode);
        param.setNickName("n" + phone.substring(phone.length() - 4));
        BaseResponse<LoginBean> login = api.userRegister(param).blockingFirst();
        UserUpdateManager.getImpl().updateUser(login.getTime(), login.getData().getUserInfo());

        WalletInfoBean wallet = WalletUtil.createKeyStore(DEAL_PASSWORD, UserManager.getUserUnique());
        BindWalletParam bind = new BindWalletParam();
        bind.setKeystore(wallet.getEncryptKeystore());
        bind.setAddress(wallet.getWalletAddress());
        UserManager.updateUser(api.bindWalletInfo(bind).blockingFirst().getData());
        WalletUtil.deleteAssetsOriginKeystore();
        return AppApplication.mUser;
    }
}
