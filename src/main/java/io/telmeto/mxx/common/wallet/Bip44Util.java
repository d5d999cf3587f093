/*
 * Turns a seed into a key pair. The seed becomes an HD node, the path string picks a child node,
 * and that child's private key bytes build a web3j ECKeyPair.
 */
package io.telmeto.mxx.common.wallet;

import com.elrira.mxx.crypto.bip44.HdKeyNode;
import com.elrira.mxx.crypto.bip44.hdpath.HdKeyPath;

import org.web3j.crypto.ECKeyPair;

/**
 * 从seed恢复bip44子节点
 */

public class Bip44Util {

    public static ECKeyPair createBip44NodeFromSeed(byte[] seed,String path){
        HdKeyPath bip44Path = HdKeyPath.valueOf(path);
        HdKeyNode bip44Node = HdKeyNode.fromSeed(seed);
        byte [] privateKeyByte = bip44Node.createChildNode(bip44Path).getPrivateKey().getPrivateKeyBytes();
        return ECKeyPair.create(privateKeyByte);
    }

}
