/*
 * Maps each charset constant to its standard charset name, which getValue returns.
 */
package com.elvenor.commonbase.data.type;

public enum CharsetType {

	UTF_8("UTF-8"),

	GBK("GBK"),

	ISO_8859_1("ISO-8859-1");

	private String mValue;

	CharsetType(String value) {
		mValue = value;
	}

	public String getValue() {
		return mValue;
	}
}
