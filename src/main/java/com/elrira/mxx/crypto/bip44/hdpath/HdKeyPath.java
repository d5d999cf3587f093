package com.elrira.mxx.crypto.bip44.hdpath;

import org.web3j.crypto.Bip32ECKeyPair;

/** A BIP32 derivation path such as m/44'/60'/0'/0/0; a trailing ' marks a hardened index. */
public class HdKeyPath {
	
	private final int[] indexes;
	
	private HdKeyPath(int[] indexes) {
		this.indexes = indexes;
	}
	
	/**
	 * Parses "m" followed by "/index" or "/index'" parts.
	 * @throws IllegalArgumentException if the text is not such a path
	 */
	public static HdKeyPath valueOf(String path) {
		String[] parts = path.split("/");
		if (!"m".equals(parts[0])) {
			throw new IllegalArgumentException("Not a key path: " + path);
		}
		int[] indexes = new int[parts.length - 1];
		for (int i = 1; i < parts.length; i++) {
			String part = parts[i];
			boolean hardened = part.endsWith("'");
			int index = Integer.parseInt(hardened ? part.substring(0, part.length() - 1) : part);
			indexes[i - 1] = hardened ? index | Bip32ECKeyPair.HARDENED_BIT : index;
		}
		return new HdKeyPath(indexes);
	}
	
	/** The child numbers from the master node down, hardened ones with the top bit set. */
	public int[] getIndexes() {
		return indexes.clone();
	}
	
}
