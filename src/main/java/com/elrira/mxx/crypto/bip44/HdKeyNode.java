package com.elrira.mxx.crypto.bip44;

import com.elrira.mxx.crypto.bip44.hdpath.HdKeyPath;

import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.utils.Numeric;

/**
 * A BIP32 node (secp256k1 key pair plus chain code). The master node comes from a BIP39 seed with
 * HMAC-SHA512 keyed "Bitcoin seed"; web3j's Bip32ECKeyPair does the derivation.
 */
public class HdKeyNode {
	
	private final Bip32ECKeyPair keyPair;
	
	private HdKeyNode(Bip32ECKeyPair keyPair) {
		this.keyPair = keyPair;
	}
	
	/** Master node of the given seed. */
	public static HdKeyNode fromSeed(byte[] seed) {
		return new HdKeyNode(Bip32ECKeyPair.generateKeyPair(seed));
	}
	
	/** The node reached from this one along the path. */
	public HdKeyNode createChildNode(HdKeyPath path) {
		return new HdKeyNode(Bip32ECKeyPair.deriveKeyPair(keyPair, path.getIndexes()));
	}
	
	public InMemoryPrivateKey getPrivateKey() {
		return new InMemoryPrivateKey(Numeric.toBytesPadded(keyPair.getPrivateKey(), 32),
				keyPair.getPublicKeyPoint().getEncoded(true));
	}
	
}
