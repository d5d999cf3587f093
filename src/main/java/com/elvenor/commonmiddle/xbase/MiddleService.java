package com.elvenor.commonmiddle.xbase;

import com.elvenor.commonbase.base.BaseService;

/**
 * 中间类
 */
public abstract class MiddleService extends BaseService {

}
