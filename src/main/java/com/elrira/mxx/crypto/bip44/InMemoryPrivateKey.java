package com.elrira.mxx.crypto.bip44;

/** A private key held in memory as its 32 raw bytes, together with its public key. */
public class InMemoryPrivateKey extends PrivateKey {
	private static final long serialVersionUID = 1L;
	
	private final byte[] privateKeyBytes;
	
	private final PublicKey publicKey;
	
	/**
	 * @param privateKeyBytes the private key, 32 bytes big-endian
	 * @param publicKeyBytes  the compressed public key
	 */
	public InMemoryPrivateKey(byte[] privateKeyBytes, byte[] publicKeyBytes) {
		this.privateKeyBytes = privateKeyBytes;
		this.publicKey = new PublicKey(publicKeyBytes);
	}
	
	@Override
	public PublicKey getPublicKey() { return publicKey; }
	
	public byte[] getPrivateKeyBytes() { return privateKeyBytes; }
	
}
