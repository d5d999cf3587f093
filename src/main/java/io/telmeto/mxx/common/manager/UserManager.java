/*
 * Keeps the signed-in user in two places, the static AppApplication.mUser field and the database
 * through UserEntityHelper, and ties push-service account binding to that user. updateUser
 * validates the user, fills a missing token from the current user, replaces the memory copy and
 * saves to the database on a new thread. clearUserInfo and exitAppUser undo this, and exitAppUser
 * then opens the login route. The getters read only the memory copy and return null or an empty
 * string when no user with an id is there.
 */
package io.telmeto.mxx.common.manager;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.DirUtil;
import com.elvenor.commonbase.common.utils.Logger;
import com.elvenor.commonbase.common.utils.MD5Util;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.bean.UserRecordBean;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.data.db.UserEntityHelper;
import io.telmeto.mxx.data.observer.ErrorObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.schedulers.NewThreadScheduler;

/**
 * DESC : 用户数据控制类
 */
public class UserManager {

    /**
     * 检测用户状态
     *
     * @param checkUser user
     * @return 有效：(用户存在 && 用户ID不为空) true
     */
    public static boolean checkUser(UserEntity checkUser) {
        boolean isUserActive = false;
        if (checkUser != null) {
            String userId = checkUser.getId();
            isUserActive = CheckUtil.checkStringNotNull(userId);
        }
        return isUserActive;
    }

    /**
     * 更新内存中的user
     */
    private static void updateMemoryUser(UserEntity user) {
        // Plain static field write. Every getter below reads this field, so it holds the live
        // user.
        AppApplication.mUser = user;
    }

    /**
     * 更新db中的用户
     *
     * @param userEntity user
     */
    private static void updateDbUser(final UserEntity userEntity) {
        // The database write runs on a new thread, and completion is delivered on the main thread
        // to ErrorObserver. The method returns before the write finishes.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                //存储用户到db
                UserEntityHelper helper = AppApplication.getAppApplication().getUserEntityHelper();
                // A null helper skips the write but still completes the stream.
                if (helper != null) {
                    helper.updateUser(userEntity);
                }
                emitter.onComplete();
            }
        })
                .subscribeOn(new NewThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver());
    }

    /***
     * 更新用户：同时更新内存与db中的user
     */
    public static void updateUser(UserEntity user) {
        boolean isUserActive = checkUser(user);
        if (isUserActive) {
            // Order matters here. The token fill reads the current memory user through getToken,
            // so it must run before updateMemoryUser replaces that user.
            checkAndUpdateToken(user);
            updateMemoryUser(user);
            updateDbUser(user);
        }
    }

    /***
     * 如果user.token为空，将内存中的token赋予user
     */
    private static void checkAndUpdateToken(UserEntity user) {
        // A user arriving without a token keeps the token of the user already in memory. If no
        // valid user is in memory, the token is set to null.
        String token = user.getToken();
        if (CheckUtil.checkStringIsNull(token)) {
            token = getToken();
            user.setToken(token);
        }
    }

    /**
     * token失效,存在用户时退出当前用户并跳转登录
     *
     * @param mainActivity activity
     */
    public static void tokenLoseEfficacy(Activity mainActivity) {
        // Nothing happens when no user is in memory, so after the first logout further calls do
        // nothing.
        boolean existUser = AppApplication.mUser != null;
        if (existUser) {
            exitAppUser(mainActivity);
        }
    }

    public static void exitAppUser(Activity activity) {
        //清空用户所有信息并且取消阿里推送的账户绑定
        clearUserInfo(true);

        // Navigation runs after the user data is cleared, passing enter_login_state 2 to the login
        // route.
        ARouter.getInstance()
                .build("/user/login")
                .withInt("enter_login_state", 2)
                .navigation(activity);
    }

    /**
     * 全部清空用户数据
     *
     * @param isUnBindBaiChuan 是否取消阿里推送的账户绑定 true：取消
     */
    public static void clearUserInfo(boolean isUnBindBaiChuan) {
        if (isUnBindBaiChuan) {
            // Unbinding is asynchronous and its result is only logged. The clearing below does not
            // wait for it.
            unBindAliAccount();
        }
        //清除内存中的用户信息
        AppApplication.mUser = null;
        //清除存储在db中的所有user
        UserEntityHelper helper = AppApplication.getAppApplication().getUserEntityHelper();
        // Removes every stored user, not only the current one.
        if (helper != null) {
            helper.clearAllUser();
        }
    }


    /**
     * 阿里推送账户重新绑定：先解绑，解绑成功后再绑定
     *
     * @param user 用户
     */
    public static void reStartBindAliAccount(final UserEntity user) {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Binding happens only in the unbind success callback. If unbinding fails, no bind is
        // attempted and nothing is retried.
        pushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.d("UserManager", "Ali-Push-unBindAccount-Success");
                bindAliAccount(user);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                Logger.d("UserManager", "Ali-Push-unBindAccount-Fail---->errorCode : " + errorCode + "---->errorMsg : " + errorMsg);
            }
        });
    }

    /**
     * 阿里推送账户绑定：以用户id绑定
     *
     * @param user 用户信息
     */
    private static void bindAliAccount(UserEntity user) {
        // Users without an id are skipped, so no bind call is made for them.
        boolean isUserActive = checkUser(user);
        if (isUserActive) {
            CloudPushService pushService = PushServiceFactory.getCloudPushService();
            // The account is bound under the user id, and results are only logged.
            pushService.bindAccount(user.getId(), new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    Logger.d("UserManager", "Ali-Push-BindAccount-Success");
                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {
                    Logger.d("UserManager", "Ali-Push-BindAccount-Fail---->errorCode : " + errorCode + "---->errorMsg : " + errorMsg);
                }
            });
        }

    }

    /**
     * 阿里推送账户解绑
     */
    public static void unBindAliAccount() {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.d("UserManager", "Ali-Push-unBindAccount-Success");
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                Logger.d("UserManager", "Ali-Push-unBindAccount-Fail---->errorCode : " + errorCode + "---->errorMsg : " + errorMsg);
            }
        });
    }

    /***
     * 获取格式化后的quarkAmount
     */
    public static String getQuarkAmount() {
        String quarkStr = "";
        // Unlike the getters below, this makes only a null check, not checkUser. It returns empty
        // when there is no user or no asset record. Otherwise it uses QuarkManager.formatQuark,
        // which throws on a negative amount.
        UserEntity user = AppApplication.mUser;
        if (user != null) {
            UserRecordBean userRecordBean = user.getUserAsset();
            if (userRecordBean != null) {
                double quarkAmount = userRecordBean.getQuarkAmount();
                quarkStr = QuarkManager.formatQuark(quarkAmount);
            }
        }
        return quarkStr;
    }

    public static String getDeviceId() {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Comes straight from the push service, independent of any signed-in user.
        String deviceId = pushService.getDeviceId();
        return deviceId;
    }

    public static String getToken() {
        // Null, not empty, when no valid user is in memory. checkAndUpdateToken relies on this for
        // its fallback.
        String token = null;
        UserEntity user = AppApplication.mUser;
        if (checkUser(user)) {
            token = user.getToken();
        }
        return token;
    }

    public static String getWalletAddress() {
        String walletAddress = "";
        UserEntity user = AppApplication.mUser;
        if (checkUser(user)) {
            walletAddress = user.getPublicKeyAddr();
        }
        return walletAddress;
    }

    /***
     * 是否绑定钱包
     */
    public static boolean isBindWallet() {
        boolean isBindWallet = false;
        // A wallet counts as bound when a valid memory user has a non-empty wallet address.
        String walletStr = getWalletAddress();
        if (CheckUtil.checkStringNotNull(walletStr)) {
            isBindWallet = true;
        }
        return isBindWallet;
    }

    public static String getUserId() {
        // Returns null when there is no valid user, while getPhone and getNickname return an empty
        // string.
        String userId = null;
        UserEntity user = AppApplication.mUser;
        if (checkUser(user)) {
            userId = user.getId();
        }
        return userId;
    }

    public static String getPhone() {
        String phone = "";
        UserEntity user = AppApplication.mUser;
        if (checkUser(user)) {
            phone = user.getPhone();
        }
        return phone;
    }

    public static String getNickname() {
        String nickname = "";
        UserEntity user = AppApplication.mUser;
        if (checkUser(user)) {
            nickname = user.getNickname();
        }
        return nickname;
    }

    /**
     * 生成二维码路径
     */
    public static String getQrPublicKeyPath(Context context) {
        String imageDir = DirUtil.getImageDir(context);
        String publicKey = UserManager.getWalletAddress();
        // The wallet address is hashed with MD5 to give a per-address file name, and the result is
        // imageDir followed by qr_code_<hash>.jpeg.
        String qrCodePath = imageDir + "qr_code_" + MD5Util.getStringMD5(publicKey) + ".jpeg";
        return qrCodePath;
    }

    /**
     * 获取用户唯一标志 当前为：手机号+id=>MD5
     */
    public static String getUserUnique() {
        String userUnique = null;
        String phone = getPhone();
        String id = getUserId();
        if (CheckUtil.checkStringNotNull(phone) && CheckUtil.checkStringNotNull(id)) {
            // Joins the parts as phone + "Phone" + id + "Id", so phone 123 and id 45 give
            // "123Phone45Id", then hashes that with MD5. The result is null when either part is
            // empty.
            String needMD5Str = String.format("%1$sPhone%2$sId", phone, id);
            userUnique = MD5Util.getStringMD5(needMD5Str);
        }
        return userUnique;
    }
}
