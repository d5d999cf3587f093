/*
 * Empty abstract Service base; it adds no behaviour of its own.
 */
package com.elvenor.commonbase.base;

import android.app.Service;

public abstract class BaseService extends Service {

}
