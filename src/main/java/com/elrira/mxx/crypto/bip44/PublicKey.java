/*
 * Wraps public-key bytes as a value object, so two keys with the same bytes are equal and hash
 * alike and can be used as map or set keys.
 */
package com.elrira.mxx.crypto.bip44;

import java.io.Serializable;
import java.util.Arrays;

/** A secp256k1 public key, held as its compressed encoding (33 bytes). */
public class PublicKey implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private final byte[] publicKeyBytes;
	
	public PublicKey(byte[] publicKeyBytes) {
		this.publicKeyBytes = publicKeyBytes;
	}
	
	@Override
	public int hashCode() { return Arrays.hashCode(publicKeyBytes); }
	
	@Override
	public boolean equals(final Object obj) {
		// instanceof is false for null, so equals(null) returns false; a subclass instance holding
		// the same bytes counts as equal.
		if (!(obj instanceof PublicKey)) return false;
		return Arrays.equals(publicKeyBytes, ((PublicKey) obj).publicKeyBytes);
	}
	
}
