/*
 * Gathers the parts of a newly created wallet through setters, then hands out the mnemonic, the
 * encrypted keystore and an address derived from the wallet metadata. publicKey and keystore can
 * only be set in this class, never read back.
 */
package io.telmeto.mxx.bean;

import com.elvenor.commonmiddle.bean.BaseBean;

import org.web3j.crypto.WalletFile;

/**
 * 新生成的钱包：助记词、公钥、原生keystore、加密后的keystore和钱包元数据
 */
public class WalletInfoBean extends BaseBean {

    private String mnemonic;

    private String publicKey;

    private String keystore;

    private String encryptKeystore;

    /**
     * WalletFile is not Serializable, so it does not travel with the bean.
     */
    private transient WalletFile walletFile;

    public String getMnemonic() {
        return mnemonic;
    }

    public void setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setKeystore(String keystore) {
        this.keystore = keystore;
    }

    public String getEncryptKeystore() {
        return encryptKeystore;
    }

    public void setEncryptKeystore(String encryptKeystore) {
        this.encryptKeystore = encryptKeystore;
    }

    public void setWalletFile(WalletFile walletFile) {
        this.walletFile = walletFile;
    }

    /**
     * 钱包地址，由钱包元数据得出："0x" 加 40 位小写十六进制。没有元数据时为null。
     */
    public String getWalletAddress() {
        // walletFile is transient, so a bean that has been serialized and restored has no
        // metadata, and this returns null.
        if (walletFile == null) {
            return null;
        }
        // The 0x is added without any check, so the stored address must not already carry the
        // prefix, or it would appear twice.
        return "0x" + walletFile.getAddress();
    }
}
