/*
 * Encrypts a key pair with a password into a web3j WalletFile and writes it as JSON under a
 * caller-chosen name, returning that name.
 */
package io.telmeto.mxx.common.wallet;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;

import org.web3j.crypto.CipherException;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Wallet;
import org.web3j.crypto.WalletFile;
import org.web3j.protocol.ObjectMapperFactory;

/**
 * 生成keystore文件
 */
public class WalletManager {

    /**
     * 用钱包密码加密密钥对，写入 destinationDirectory/fileName.json
     * @param password 钱包密码
     * @param ecKeyPair 密钥对
     * @param destinationDirectory 保存的文件夹
     * @param useFullScrypt true：标准scrypt参数（慢）；false：轻量参数
     * @param fileName 不带扩展名的文件名，WalletUtil以用户唯一Id命名，并按这个名字删除原生keystore
     * @return 写入的文件名 fileName.json
     */
    public static String generateWalletFile(String password, ECKeyPair ecKeyPair, File destinationDirectory,
                                            boolean useFullScrypt, String fileName)
            throws CipherException, IOException {
        WalletFile walletFile;
        // createStandard uses web3j's standard scrypt cost, while createLight uses a much lower
        // cost, so that file is quicker to create and to unlock.
        if (useFullScrypt) {
            walletFile = Wallet.createStandard(password, ecKeyPair);
        } else {
            walletFile = Wallet.createLight(password, ecKeyPair);
        }
        // For fileName "abc", the file is destinationDirectory/abc.json and "abc.json" is
        // returned.
        String name = fileName + ".json";
        File destination = new File(destinationDirectory, name);
        ObjectMapper objectMapper = ObjectMapperFactory.getObjectMapper();
        // Jackson creates the file or overwrites an existing one, and it throws IOException if the
        // directory does not exist.
        objectMapper.writeValue(destination, walletFile);
        return name;
    }
}
