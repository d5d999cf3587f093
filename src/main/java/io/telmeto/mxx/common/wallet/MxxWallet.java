/*
 * Holds one decrypted keystore. The constructor parses the keystore JSON into a WalletFile,
 * decrypts it with the password into Credentials, and keeps the password. getPrivateKey then
 * formats the recovered private key as fixed-width hex.
 */
package io.telmeto.mxx.common.wallet;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.math.BigInteger;

import org.web3j.crypto.CipherException;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.Wallet;
import org.web3j.crypto.WalletFile;
import org.web3j.protocol.ObjectMapperFactory;
import org.web3j.utils.Numeric;

/**
 * 钱包数据操作类
 */

public class MxxWallet {

    private WalletFile walletFile;

    private Credentials credentials;

    private String walletPass;

    private MxxWallet(){}

    /**
     * 根据钱包文件和钱包密码初始化
     * @param password 钱包密码
     * @param walletContent 钱包文件
     * @throws CipherException
     */
    public MxxWallet(
            String password, String walletContent)
            throws CipherException {

        this.walletFile = createWalletFile(walletContent);
        // A wrong password makes Wallet.decrypt throw CipherException, so no instance is built and
        // walletPass is never set.
        this.credentials = Credentials.create(Wallet.decrypt(password, walletFile));
        this.walletPass = password;
    }


    public static WalletFile createWalletFile(String content){
        WalletFile walletFile = null;
        try {
            ObjectMapper objectMapper = ObjectMapperFactory.getObjectMapper();
            walletFile = objectMapper.readValue(content, WalletFile.class);
        } catch (IOException e) {
        }
        return walletFile;
    }

    public static String privateKey(final BigInteger prik){
        // Pads to 64 hex digits (32 bytes) after the 0x prefix, so a key of 0x1f comes out as 0x,
        // then 62 zeros, then 1f.
        return Numeric.toHexStringWithPrefixZeroPadded(prik,64);
    }

    /**
     *
     * @return 获得该钱包的私钥
     */
    public String getPrivateKey(){
        return privateKey(credentials.getEcKeyPair().getPrivateKey());
    }


}
