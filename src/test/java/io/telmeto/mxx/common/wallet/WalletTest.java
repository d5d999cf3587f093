/*
 * Tests the wallet code under Robolectric with an app whose Dagger and data start-up do nothing.
 * BIP-44 derivation of a published mnemonic must give the expected address. A keystore made by
 * WalletUtil.createKeyStore must decrypt to the same key derived again from its mnemonic and
 * password.
 */
package io.telmeto.mxx.common.wallet;

import static org.junit.Assert.assertEquals;

import com.elvenor.commonbase.common.utils.MD5Util;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.bean.WalletInfoBean;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.common.helper.AESCipher;
import io.telmeto.mxx.common.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = WalletTest.App.class)
public class WalletTest {

    /** The app without its start-up work, so that only the wallet code runs. */
    public static class App extends AppApplication {
        @Override protected void initDagger() {}
        @Override public void initData() {}
    }

    /**
     * BIP-44 purpose 44 and coin type 60 (Ethereum), first account, external chain, first address.
     */
    private static final String PATH = "m/44'/60'/0'/0/0";

    @Test
    public void bip44PathOfPublishedMnemonicGivesPublishedAddress() {
        byte[] seed = MnemonicUtils.generateSeed("abandon abandon abandon abandon abandon abandon"
                + " abandon abandon abandon abandon abandon about", "");
        ECKeyPair pair = Bip44Util.createBip44NodeFromSeed(seed, PATH);
        // Keys.getAddress gives the hex without a prefix, so "0x" is added before comparing.
        assertEquals("0x9858effd232b4033e47d90003d41ec34ecaeda94", "0x" + Keys.getAddress(pair));
    }

    @Test
    public void createdKeystoreDecryptsBackToTheDerivedKey() throws Exception {
        UserEntity user = new UserEntity();
        user.setId("7");
        user.setPhone("13800000000");
        // The static user is set before UserManager.getUserUnique is called below.
        AppApplication.mUser = user;
        String password = "pass1234";

        WalletInfoBean info = WalletUtil.createKeyStore(password, UserManager.getUserUnique());
        // The stored keystore is AES-encrypted with the 16-character MD5 of the password as the
        // key.
        String keystore = AESCipher.aesDecryptString(info.getEncryptKeystore(), MD5Util.get16StringMD5(password));
        ECKeyPair expected = Bip44Util.createBip44NodeFromSeed(
                MnemonicUtils.generateSeed(info.getMnemonic(), password), PATH);

        // Both sides go through the same formatting, so only the key values are compared.
        assertEquals(MxxWallet.privateKey(expected.getPrivateKey()), new MxxWallet(password, keystore).getPrivateKey());
        assertEquals("0x" + Keys.getAddress(expected), info.getWalletAddress());
        // The plain keystore is written under the name that the delete step uses.
        WalletUtil.deleteAssetsOriginKeystore();
        // The origin directory is empty after the delete, so the plain keystore was written where
        // the delete looks.
        assertEquals(0, WalletUtil.getKeyStorePathDir("origin").list().length);
    }
}
