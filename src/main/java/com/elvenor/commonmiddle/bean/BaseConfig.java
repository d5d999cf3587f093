/*
 * Holds the key names configData and configVersion as shared string constants.
 */
package com.elvenor.commonmiddle.bean;

/**
 * - BaseConfig - 实体基类 - 与后端返回保持一致
 */

public class BaseConfig extends BaseBean {
	
	public static final String CONFIG_DATA = "configData";
	
	public static final String CONFIG_VERSION = "configVersion";
	
}
