/*
 * Creates and stores a user's wallet. A random mnemonic and the deal password make a seed, a fixed
 * BIP44 path yields the key pair, and WalletManager writes a plain keystore into the origin
 * folder. That keystore is read back as text, AES-encrypted under a key made from the password via
 * MD5Util, and written to the local folder as the current user's unique id plus .json. Folders sit
 * under keystore/<type> in the app key dir, and the remaining methods write, read, check for or
 * delete these per-user files.
 */
package io.telmeto.mxx.common.wallet;

import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.DirUtil;
import com.elvenor.commonbase.common.utils.FileUtil;
import com.elvenor.commonbase.common.utils.MD5Util;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.bean.WalletInfoBean;
import io.telmeto.mxx.common.helper.AESCipher;
import io.telmeto.mxx.common.manager.UserManager;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.web3j.crypto.CipherException;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.crypto.WalletFile;
import org.web3j.utils.Numeric;

/**
 * 用户钱包生成
 * <p>
 * 1.为用户生成助记词和钱包
 * 2.以用户唯一id作为keystore的文件名保存原生keystore
 * 3.用钱包密码加密keystore并保存在本地
 */
public class WalletUtil {

    /**
     * 生成钱包私钥，返回钱包的keystore
     * @param dealPassword 钱包密码
     * @param userUnique 当前钱包对应用户唯一Id
     * @return 生成钱包对象
     * @throws NoSuchPaddingException
     * @throws InvalidKeyException
     * @throws UnsupportedEncodingException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidAlgorithmParameterException
     */
    public static WalletInfoBean createKeyStore(String dealPassword,String userUnique)
            throws NoSuchPaddingException, InvalidKeyException,
            UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException {
        // The password is checked up front because it is used three times below: as the seed
        // passphrase, as the keystore password and as the source of the AES key.
        if (CheckUtil.checkStringIsNull(dealPassword)) {
            throw new NullPointerException("The dealPassword is null");
        }
        //钱包信息model
        WalletInfoBean walletInfo = new WalletInfoBean();
        //step1 创建助词
        String mnemonic = createMnemonic();
        walletInfo.setMnemonic(mnemonic);
        //step2根据助词和钱包密码创建bip44子节点密钥对
        ECKeyPair ecKeyPair = Bip44Util.createBip44NodeFromSeed(createSeed(mnemonic, dealPassword), "m/44'/60'/0'/0/0");
        //公钥
        String publicKey = Numeric.encodeQuantity(ecKeyPair.getPublicKey());
        Log.d("WalletUtil", "Wallet publicKey: " + publicKey);
        walletInfo.setPublicKey(publicKey);
        //生成元文件
        String keystoreName = createKeyStoreFile(dealPassword, ecKeyPair, userUnique);
        Log.d("WalletUtil", "Wallet keystoreName: " + keystoreName);
        //读取本地文件元文件
        String walletJson = readKeyStoreFile("origin", keystoreName);
        walletInfo.setKeystore(walletJson);
        Log.d("WalletUtil", "Wallet jsonContent: " + walletJson);
        //创建加密keystore
        String encryptKeystore = createEncryptKeystore(walletJson, dealPassword);
        walletInfo.setEncryptKeystore(encryptKeystore);
        //本地保存加密keystore
        writeKeyStoreContent("local", encryptKeystore);
        // The address comes from parsing the plain keystore JSON, not from the key pair directly.
        WalletFile wallet = convertWallet(walletJson);
        walletInfo.setWalletFile(wallet);
        Log.d("WalletUtil", "wallet address: " + wallet.getAddress());
        return walletInfo;
    }

    /**
     * 创建一个加密的keystore，key采用dealPassword的md5，并写入本地local目录
     * @param keystore 元文件keystore
     * @param dealPassword 加密密码
     * @return 返回加密后keyStore
     * @throws NoSuchPaddingException
     * @throws UnsupportedEncodingException
     * @throws InvalidAlgorithmParameterException
     * @throws NoSuchAlgorithmException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     * @throws InvalidKeyException
     */
    private static String createEncryptKeystore(String keystore, String dealPassword) throws NoSuchPaddingException,
            UnsupportedEncodingException, InvalidAlgorithmParameterException, NoSuchAlgorithmException,
            IllegalBlockSizeException, BadPaddingException, InvalidKeyException {
        if (CheckUtil.checkStringIsNull(keystore)) {
            throw new RuntimeException("The keystore create fail,keystore is null");
        }
        if (CheckUtil.checkStringIsNull(dealPassword)) {
            throw new IllegalArgumentException("The lack of dealpassword");
        }
        // The AES key comes from the password through MD5Util.get16StringMD5, so the local file
        // can only be decrypted with the same password.
        String key = MD5Util.get16StringMD5(dealPassword);
        String encryptKeystore = AESCipher.aesEncryptString(keystore, key);

        // Builds the folder path as text without creating the folder, unlike getKeyStorePathDir.
        String basePath = getKeyStorePath("local");
        String unique = UserManager.getUserUnique();
        String fileName = basePath + File.separator + unique + ".json";
        FileUtil.writeFile(encryptKeystore, fileName, false);
        return encryptKeystore;
    }

    /**
     * 创建助记词
     * @return 返回助记词
     */
    private static String createMnemonic() {
        // 16 bytes are 128 bits of entropy, which BIP39 maps to a 12-word mnemonic.
        byte[] initialEntropy = new byte[16];
        SecureRandom secureRandom = SecureRandomUtils.secureRandom();
        secureRandom.nextBytes(initialEntropy);
        String mnemonic = MnemonicUtils.generateMnemonic(initialEntropy);
        return mnemonic;
    }

    /**
     * 助词生成seed
     * @param mnemonic 助记词
     * @param password 助词生成seed的salt字段
     * @return 返回生成的seed
     */
    private static byte[] createSeed(String mnemonic, String password) {
        // The password acts as the seed salt, so mnemonic plus password together decide the seed.
        return MnemonicUtils.generateSeed(mnemonic, password);
    }

    /**
     * 生成keystore
     * @param dealPassword 生成keystore 的加密key
     * @param keyPair 生成keystore
     * @param userUnique 保存至的keystore文件名
     * @return 返回保存keystore 后的文件名
     */
    private static String createKeyStoreFile(String dealPassword, ECKeyPair keyPair,String userUnique) {
        // getKeyStorePathDir creates the origin folder when it is missing, so the generator has a
        // folder to write into.
        File file = getKeyStorePathDir("origin");
        String keystoreName = null;
        try {
            // If CipherException or IOException is thrown, the stack trace is printed and the
            // method returns null as the name.
            keystoreName = WalletManager.generateWalletFile(dealPassword, keyPair, file, false,userUnique);
        } catch (CipherException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return keystoreName;
    }

    /**
     * 向保存用户keystore的文件写入当前用户的keystore
     * @param type 写入keystore的文件夹名，当前有三个origin:原生keystore，只写入明文的
     *             netWork：网络keystore，加密后写入，只允许密文访问
     *             local：本地keystore，加密后写入，只允许密文访问
     * @param content 文件内容
     */
    public static void writeKeyStoreContent(final String type,final String content){
        // The name follows the current user, giving <type>/<unique>.json. String concatenation
        // turns a null id into "null.json".
        String fileName = UserManager.getUserUnique() + ".json";
        writeKeyStoreContent(type,fileName,content);
    }

    /**
     * 向保存用户keystore的文件写入当前用户的keystore
     * @param type 写入keystore的文件夹名，当前有三个origin:原生keystore，只写入明文的
     *             netWork：网络keystore，加密后写入，只允许密文访问
     *             local：本地keystore，加密后写入，只允许密文访问
     * @param fileName 文件名
     * @param content 文件内容
     */
    public static void writeKeyStoreContent(final String type,final String fileName,final String content){
        // Returns without writing when CheckUtil flags any of the three arguments as empty.
        if(CheckUtil.checkStringIsNull(type) || CheckUtil.checkStringIsNull(fileName) || CheckUtil.checkStringIsNull(content)){
            return;
        }
        // getKeyStorePathDir creates the type folder first, so the write has a place to go.
        String basePath = getKeyStorePathDir(type).getAbsolutePath();
        String keystorePath = basePath + File.separator + fileName;
        FileUtil.writeFile(content,keystorePath,false);
    }

    public static String readKeyStoreFile(String type,String fileName){
        // Unlike the writer, a missing type or file name throws here instead of returning quietly.
        if(!CheckUtil.checkStringNotNull(type) || !CheckUtil.checkStringNotNull(fileName)){
            throw new IllegalArgumentException("The lack of keystore type or filename");
        }
        String basePath = getKeyStorePathDir(type).getAbsolutePath();
        String keystorePath = basePath + File.separator + fileName;
        File file = new File(keystorePath);
        return FileUtil.readFile(file);
    }

    public static File getKeyStorePathDir(String type){
        if(CheckUtil.checkStringIsNull(type)){
            throw new IllegalArgumentException("The lack of keystore file type");
        }
        String basePath = DirUtil.getKeyDir(AppApplication.getAppApplication());
        // basePath is joined to "keystore" with no separator, so DirUtil.getKeyDir must return a
        // path ending in one. For example, a base of /x/keys/ with type local gives
        // /x/keys/keystore/local.
        String keystorePath = basePath + "keystore" + File.separator + type;
        File file = new File(keystorePath);
        if(!file.exists()){
            // mkdirs also creates any missing parent folders, so the first call for a type builds
            // the whole keystore tree.
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获得keystore存储的文件夹绝对路径
     * @param type
     * @return
     */
    private static String getKeyStorePath(String type){
        if(CheckUtil.checkStringIsNull(type)){
            throw new IllegalArgumentException("The lack of keystore file type");
        }
        String basePath = DirUtil.getKeyDir(AppApplication.getAppApplication());
        // Same path as getKeyStorePathDir, but returned as text and without touching the disk, so
        // the existence checks below never create folders.
        String keystorePath = basePath + "keystore" + File.separator + type;
        return keystorePath;
    }

    /**
     * 将keystore元文件转换成钱包WalletFile 元数据
     * @param keystore 元文件
     * @return 返回钱包的元数据文件
     */
    private static WalletFile convertWallet(String keystore) {
        WalletFile result = null;
        ObjectMapper objectMapper = new ObjectMapper();
        try {
             // On unparsable JSON the trace is printed and null is returned.
             result = objectMapper.readValue(keystore, WalletFile.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 检测keystore是否存在
     * @return true 加密keystore存在 false 加密keystore不存在
     */
    public static boolean checkLocalKeystoreExisted(){
        String userUnique = UserManager.getUserUnique();
        String dirPath = getKeyStorePath("local");
        // The folder path is computed before the id check, but only as text, so an empty id just
        // returns false with no side effect.
        if(CheckUtil.checkStringIsNull(userUnique)){
            return false;
        }
        String fileName = userUnique + ".json";
        File file = new File(dirPath,fileName);
        return file.exists();
    }


    /**
     * 检测keystore是否存在
     * @return true 加密keystore存在 false 加密keystore不存在
     */
    public static boolean checkNetworkKeystoreExisted(){
        String userUnique = UserManager.getUserUnique();
        // Looks in the netWork folder instead of local; otherwise the check is the same.
        String dirPath = getKeyStorePath("netWork");
        if(CheckUtil.checkStringIsNull(userUnique)){
            return false;
        }
        String fileName = userUnique + ".json";
        File file = new File(dirPath,fileName);
        return file.exists();
    }

    /**
     * 清除当前用户的本地keystore
     */
    public static void deleteAssetsKeystore(){
        // Removes the encrypted local file, then the plain origin file; neither step depends on
        // the other.
        deleteAssetsEncryptKeystore();
        deleteAssetsOriginKeystore();
    }

    /**
     * 清除当前用户的加密keystore
     */
    private static void deleteAssetsEncryptKeystore(){
        // getKeyStorePathDir creates the local folder when it is absent, even when there is
        // nothing to delete.
        File basePath = getKeyStorePathDir("local");
        String fileName = UserManager.getUserUnique() + ".json";
        File file = new File(basePath, fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 清除当前用户的原生keystore
     */
    public static void deleteAssetsOriginKeystore(){
        // Removes <unique>.json from the origin folder, the folder the plain keystore is generated
        // into.
        File basePath = getKeyStorePathDir("origin");
        String fileName = UserManager.getUserUnique() + ".json";
        File file = new File(basePath,fileName);
        if(file.exists()){
            file.delete();
        }
    }



}
