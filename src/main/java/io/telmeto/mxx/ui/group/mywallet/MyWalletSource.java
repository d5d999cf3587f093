/*
 * Supplies the keystore for the wallet screen from three places and decrypts it on demand.
 * getEncryptKeystoreFile chooses, at call time, a locally created file first, then a cached
 * network file, then the server. Every path returns a stream of BaseResponse, so each one looks
 * like a network reply. The server path also writes accepted keystore content into the "netWork"
 * directory, which lets later calls take the cache path. Every file name is built from
 * UserManager.getUserUnique(), so which file is read or written depends on the current user.
 */
package io.telmeto.mxx.ui.group.mywallet;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.DateUtil;
import com.elvenor.commonbase.common.utils.MD5Util;
import com.elvenor.commonmiddle.bean.BaseResponse;

import io.telmeto.mxx.bean.KeystoreBean;
import io.telmeto.mxx.common.exception.ExportKeystoreException;
import io.telmeto.mxx.common.helper.AESCipher;
import io.telmeto.mxx.common.http.ApiService;
import io.telmeto.mxx.common.http.HttpSource;
import io.telmeto.mxx.common.manager.UserManager;
import io.telmeto.mxx.common.wallet.WalletUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;

import java.io.File;

public class MyWalletSource extends HttpSource {
    public MyWalletSource(ApiService apiService) {
        super(apiService);
    }

    /**
     * Existence is checked when this method runs, not on subscribe. The local and cache
     * observables check again when subscribed and emit IllegalArgumentException if the file has
     * gone in between. Example: with no local file but a cached one, the cache observable is
     * returned and the server is not called.
     */
    public Observable<BaseResponse<KeystoreBean>> getEncryptKeystoreFile(){
        boolean isLocalExist = WalletUtil.checkLocalKeystoreExisted();
        boolean isCacheExist = WalletUtil.checkNetworkKeystoreExisted();

        Observable<BaseResponse<KeystoreBean>> observable = null;
        if (isLocalExist){
            observable = getLocalCreateKeystore();
        }else if(isCacheExist){
            observable = getNetworkCacheKeystore();
        }else{
            // 去网络获取加密之后keystore文件（这里获取到的是加密的keystore）
            observable = getNetworkKeystore();
        }
        return observable;
    }

    /**
     * 获取网络的keystore本地保存
     */
    private Observable<BaseResponse<KeystoreBean>> getNetworkKeystore() {
        // Every server response is passed on unchanged, including failed ones. The caching is a
        // side step inside flatMap and runs only when the response succeeds, has non-null data,
        // and has content that CheckUtil.checkStringNotNull accepts.
        return mApiService.getKeystoreInfo()
                .flatMap(new Function<BaseResponse<KeystoreBean>, ObservableSource<BaseResponse<KeystoreBean>>>() {
                    @Override
                    public ObservableSource<BaseResponse<KeystoreBean>> apply(BaseResponse<KeystoreBean> keystoreBeanBaseResponse) throws Exception {
                        if(keystoreBeanBaseResponse.success()){
                            KeystoreBean keystore = keystoreBeanBaseResponse.getData();
                            if (keystore != null) {
                                String content = keystore.getKeystore();
                                if(CheckUtil.checkStringNotNull(content)){
                                    // 写入到本地
                                    String basePath = WalletUtil.getKeyStorePathDir("netWork").getAbsolutePath();
                                    String fileName = UserManager.getUserUnique() + ".json";
                                    File file = new File(basePath, fileName);
                                    // 本地没有时写入 keystore 文件
                                    if(!file.exists()){
                                        // An existing cached file is never overwritten. A newer
                                        // server keystore for the same user is still returned to
                                        // the caller, but it is not written.
                                        WalletUtil.writeKeyStoreContent("netWork", fileName, content);
                                    }
                                }
                            }
                        }
                        return Observable.just(keystoreBeanBaseResponse);
                    }
                });
    }

    /**
     * 从本地读取keystore数据
     */
    private Observable<BaseResponse<KeystoreBean>> getLocalCreateKeystore() {
        // Reads the file synchronously on the subscribing thread. Disposables.empty() means the
        // read cannot be cancelled, and onSubscribe is sent before any other signal, as the
        // Observer contract requires.
        return new Observable<BaseResponse<KeystoreBean>>() {
            @Override
            protected void subscribeActual(Observer<? super BaseResponse<KeystoreBean>> observer) {
                observer.onSubscribe(Disposables.empty());
                boolean isExist = WalletUtil.checkLocalKeystoreExisted();

                if(isExist){
                    BaseResponse<KeystoreBean> response = createKeystoreBaseResponse("local");
                    observer.onNext(response);
                    observer.onComplete();
                }else{
                    observer.onError(new IllegalArgumentException("The local keystore file is not exist"));
                }
            }
        };
    }

    /**
     * 从网络缓存中读取keystore 数据
     */
    private Observable<BaseResponse<KeystoreBean>> getNetworkCacheKeystore() {
        // Follows the same pattern as the local reader, but for the "netWork" cache directory.
        return  new Observable<BaseResponse<KeystoreBean>>() {
            @Override
            protected void subscribeActual(Observer<? super BaseResponse<KeystoreBean>> observer) {
                observer.onSubscribe(Disposables.empty());
                boolean isExist = WalletUtil.checkNetworkKeystoreExisted();
                if(isExist){
                    BaseResponse<KeystoreBean> response = createKeystoreBaseResponse("netWork");
                    observer.onNext(response);
                    observer.onComplete();
                }else{
                    observer.onError(new IllegalArgumentException("The network cache keystore file is not exist"));
                }
            }
        };
    }


    /**
     * Wraps a stored keystore in a response shaped like a server success: errorCode 0, message
     * "success", the current time and the current user id. Whatever readKeyStoreFile returns for
     * this type and file name is stored as is, and no error is raised here if the read yields
     * nothing.
     */
    public BaseResponse<KeystoreBean> createKeystoreBaseResponse(String type){
        BaseResponse<KeystoreBean> response = new BaseResponse<>();
        String fileName = UserManager.getUserUnique() + ".json";
        String keystore = WalletUtil.readKeyStoreFile(type, fileName);
        KeystoreBean bean = new KeystoreBean();
        bean.setKeystore(keystore);
        bean.setUserId(UserManager.getUserId());
        response.setData(bean);
        response.setErrorCode(0);
        response.setTime(DateUtil.getCurrentTime());
        response.setErrorMsg("success");
        return response;
    }

    /**
     * The content is checked only when the stream is subscribed. The AES key is
     * MD5Util.get16StringMD5 of the deal password. The returned bean carries the decrypted
     * keystore, the current user id and the deal password itself. Any exception thrown during
     * decryption is turned into onError by Observable.create.
     */
    public Observable<KeystoreBean> getDecodeKeystoreFile(final KeystoreBean encryptKeystore, final String dealPassword){
        return Observable.create(new ObservableOnSubscribe<KeystoreBean>() {
            @Override
            public void subscribe(ObservableEmitter<KeystoreBean> e) throws Exception {
                String encryptContent = encryptKeystore.getKeystore();
                if(CheckUtil.checkStringNotNull(encryptContent)){
                    String key = MD5Util.get16StringMD5(dealPassword);

                    KeystoreBean bean = new KeystoreBean();
                    String decodeKeystore = AESCipher.aesDecryptString(encryptContent, key);
                    bean.setKeystore(decodeKeystore);
                    bean.setUserId(UserManager.getUserId());
                    bean.setDealPassword(dealPassword);
                    e.onNext(bean);
                    e.onComplete();
                }else{
                    // Empty or missing encrypted content ends the stream with
                    // ExportKeystoreException instead of attempting decryption.
                    e.onError(new ExportKeystoreException("The lack of keystore,keystore is null"));
                }
            }
        });
    }
}
