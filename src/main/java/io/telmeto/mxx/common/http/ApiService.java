/*
 * Declares the app's HTTP API as a Retrofit interface, grouped into application, quark, ad, dapp
 * and account sections. Every method returns an RxJava Observable that emits a BaseResponse
 * wrapping the typed payload, so callers subscribe and unwrap the data themselves. GET endpoints
 * pass their arguments as query parameters. POST endpoints send a param object as the request
 * body, except userSign, which posts nothing. Each path is relative and is resolved against the
 * base URL of the Retrofit instance that creates the service.
 */
package io.telmeto.mxx.common.http;

import com.elvenor.commonmiddle.bean.BaseResponse;
import com.elvenor.commonmiddle.bean.ListBean;

import io.telmeto.mxx.bean.AppDownloadBean;
import io.telmeto.mxx.bean.BannerBean;
import io.telmeto.mxx.bean.DappTabBean;
import io.telmeto.mxx.bean.DownloadInfoBean;
import io.telmeto.mxx.bean.GlobalConfigBean;
import io.telmeto.mxx.bean.InviteBean;
import io.telmeto.mxx.bean.KeystoreBean;
import io.telmeto.mxx.bean.LoginBean;
import io.telmeto.mxx.bean.QuarkBean;
import io.telmeto.mxx.bean.QuarkHistoryBean;
import io.telmeto.mxx.bean.QuarkRankBean;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.bean.other.Id;
import io.telmeto.mxx.bean.params.BindWalletParam;
import io.telmeto.mxx.bean.params.DappAppListParam;
import io.telmeto.mxx.bean.params.IdsParam;
import io.telmeto.mxx.bean.params.ListParam;
import io.telmeto.mxx.bean.params.LoginParam;
import io.telmeto.mxx.bean.params.PhoneParam;
import io.telmeto.mxx.bean.params.RegisterParam;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The path strings are the requested URLs, so renaming a Java method is harmless but editing a
 * path string, such as "paradise/dowanloadSuccessCallback", changes which endpoint is called. List
 * endpoints return a ListBean. Only the calls taking ListParam or DappAppListParam carry paging
 * values; the others fetch their list in one request. With Retrofit's RxJava adapter each
 * subscription runs a new call, so subscribing twice sends the request twice.
 */
public interface ApiService {

    /********************************************************application********************************************************/
    /**
     * 获取短信验证码
     *
     * @param phone 手机号
     * @param type  类型
     * @return
     */
    @GET("sms/getCode")
    Observable<BaseResponse<Boolean>> getSmsCode(@Query("phone") String phone,
                                                 @Query("type") String type);

    /**
     * 用户注册
     *
     * @return
     */
    @POST("user/register")
    Observable<BaseResponse<LoginBean>> userRegister(@Body RegisterParam param);

    /**
     * 用户登录
     *
     * @return
     */
    @POST("user/login")
    Observable<BaseResponse<LoginBean>> userLogin(@Body LoginParam param);

    /**
     * 每日签到
     *
     * @return
     */
    @POST("user/checkIn")
    Observable<BaseResponse<Boolean>> userSign();

    /**
     * 绑定用户钱包信息
     *
     * @param param 钱包信息
     * @return
     */
    @POST("user/bindWalletInfo")
    Observable<BaseResponse<UserEntity>> bindWalletInfo(@Body BindWalletParam param);

    /**
     * 查询是否为新用户
     *
     * @param param
     * @return
     */
    @POST("user/isNewUser")
    Observable<BaseResponse<Boolean>> isNewUser(@Body PhoneParam param);

    /**
     * 获取通知列表
     *
     * @return
     */
    @GET("notice/getNoticeMessageList")
    Observable<BaseResponse<ListBean<String>>> getMainNotices();

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("user/getUserInfo")
    Observable<BaseResponse<UserEntity>> getUserInfo();

    /**
     * 获取全局配置
     *
     * @return
     */
    @GET("config/global")
    Observable<BaseResponse<GlobalConfigBean>> getGlobalConfig();

    /********************************************************quark********************************************************/

    /**
     * 获取夸克记录列表
     *
     * @param param pagenum pagesize
     * @return
     */
    @POST("userAsset/getQuarkLogList")
    Observable<BaseResponse<ListBean<QuarkHistoryBean>>> getQuarkHistoryList(@Body ListParam param);

    /**
     * 夸克列表
     *
     * @return
     */
    @GET("userAsset/getQuarkList")
    Observable<BaseResponse<ListBean<QuarkBean>>> getQuarkList();

    /**
     * 领取
     *
     * @param param
     * @return
     */
    @POST("userAsset/obtainQuark")
    Observable<BaseResponse<Boolean>> obtainQuark(@Body Id param);

    /**
     * 排行榜
     *
     * @return
     */
    @GET("user/getUserRankList")
    Observable<BaseResponse<ListBean<QuarkRankBean>>> getRankInfo();


    /********************************************************ad********************************************************/

    /**
     * 轮播图
     *
     * @return
     */
    @GET("paradise/getBannerList")
    Observable<BaseResponse<ListBean<BannerBean>>> getMarkBannerList();

    /**
     * 应用列表
     *
     * @return
     */
    @POST("paradise/getAppList")
    Observable<BaseResponse<ListBean<AppDownloadBean>>> getMarkAppList(@Body ListParam listParam);


    /**
     * 根据appId获取下载地址
     *
     * @param appId
     * @return
     */
    @GET("paradise/getAppDownloadUrl")
    Observable<BaseResponse<DownloadInfoBean>> getAppDownloadUrl(@Query("appId") String appId);

    /**
     * 下载成功回调
     */
    @POST("paradise/dowanloadSuccessCallback")
    Observable<BaseResponse<Boolean>> dowanloadSuccessCallback(@Body IdsParam ids);

    /********************************************************dapp********************************************************/

    /**
     * dapp轮播图
     *
     * @return
     */
    @GET("dapp/getBannerList")
    Observable<BaseResponse<ListBean<BannerBean>>> getDappBannerList();

    /**
     * 获取dapp-tab
     *
     * @return
     */
    @GET("dapp/getRecommendCategoryList")
    Observable<BaseResponse<ListBean<DappTabBean>>> getDappTabList();

    /**
     * dapp分页列表
     *
     * @return
     */
    @POST("dapp/getAppList")
    Observable<BaseResponse<ListBean<AppDownloadBean>>> getDappAppList(@Body DappAppListParam params);


    /********************************************************account********************************************************/

    /**
     * 邀请人信息
     *
     * @return
     */
    @GET("invite/getSelfInviteCode")
    Observable<BaseResponse<InviteBean>> getInviteInfo();

    /**
     * 剩余邀请数量
     *
     * @return
     */
    @GET("invite/getRemainingCount")
    Observable<BaseResponse<Integer>> getRemainingCount();

    /**
     * 获取keystore信息
     *
     * @return
     */
    @GET("user/getKeyStoreInfo")
    Observable<BaseResponse<KeystoreBean>> getKeystoreInfo();
}
