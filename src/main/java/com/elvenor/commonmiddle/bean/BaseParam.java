package com.elvenor.commonmiddle.bean;

/**
 * - Base - 实体基类 -- 与后端返回保持一致 1.params -- 请求参数 所有提交参数继承，以后改动直接修改此处，跟后端保持统一
 * entity -- 数据库 所有数据库继承，统一修改
 */

public class BaseParam extends BaseBean {

}
