package com.elrira.mxx.crypto.bip44;

import java.io.Serializable;

/** A private key. */
public abstract class PrivateKey implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Returns the public key corresponding to this private key.
	 * 返回正对私钥的公钥
	 * @return public key
	 */
	public abstract PublicKey getPublicKey();
	
	/**
	 * Hash and equality both go through the public key, so two private keys with the same public
	 * key compare equal.
	 */
	@Override
	public int hashCode() { return getPublicKey().hashCode(); }
	
	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof PrivateKey)) return false;
		final PrivateKey other = (PrivateKey) obj;
		return getPublicKey().equals(other.getPublicKey());
	}
	
}
