/*
 * Gathers device, app and user values into a concurrent map and renders them as a key-sorted
 * "key=value&..." string. That string is used for the APP-CONTEXT header and, with extra entries,
 * hashed into a check key. Each setter stores its field and copies the value into the map through
 * safePut. The constructor seeds osType as "Android". Values that CheckUtil rejects are not put,
 * so they leave any earlier entry for that key in place.
 */
package io.telmeto.mxx.common.http;

import android.text.TextUtils;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.MD5Util;
import com.elvenor.commonmiddle.bean.BaseBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PublicParams extends BaseBean {

    private String osType;          //操作系统类型
    private String osVersion;       //操作系统版本
    private String deviceModel;     //设备信息
    private String deviceId;        //设备id
    private String appVersionName;  //App版本名
    private int appVersionCode;    //App版本号
    private String channelId;       //渠道id
    private String userId;          //用户id
    /**
     * Both outputs are built from this map, not from the fields above, and its keys are the
     * literal names passed to safePut.
     */
    private ConcurrentHashMap<String, String> mPublicMap = new ConcurrentHashMap<>();


    public PublicParams() {
        setOsType("Android");
    }

    public void setOsType(String osType) {
        this.osType = osType;
        safePut("osType", osType);
    }

    public void setUserId(String userId) {
        this.userId = userId;
        safePut("userId", userId);
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        safePut("osVersion", osVersion);
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        safePut("deviceModel", deviceModel);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        safePut("deviceId", deviceId);
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
        safePut("appVersionName", appVersionName);
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
        // The int is stored in text form, so version code 12 is added as "12".
        safePut("appVersionCode", String.valueOf(appVersionCode));
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
        safePut("channelId", channelId);
    }

    public String toAppContext() {
        return toSortPublicParams(mPublicMap);
    }

    /**
     * A key that fails CheckUtil throws IllegalArgumentException. A rejected value is skipped
     * silently.
     */
    private void safePut(String key, String value) {
        if (CheckUtil.checkStringIsNull(key)) {
            throw new IllegalArgumentException("The map key is null");
        }
        if (CheckUtil.checkStringNotNull(value)) {
            mPublicMap.put(key, value);
        }
    }

    public String toCheckKey(String privateArg, String md5Body) {
        // The public map is copied so that privateArg and postBody never enter the shared map or
        // the APP-CONTEXT string.
        ConcurrentHashMap<String, String> paramsMap = new ConcurrentHashMap<>(mPublicMap);
        if (CheckUtil.checkStringNotNull(privateArg)) {
            paramsMap.put("privateArg", privateArg);
        }
        if (CheckUtil.checkStringNotNull(md5Body)) {
            paramsMap.put("postBody", md5Body);
        }
        String result = toSortPublicParams(paramsMap);
        // For example, {deviceId=d1, osType=Android} plus privateArg p becomes
        // "deviceId=d1&osType=Android&privateArg=p", which is then MD5-hashed.
        return MD5Util.getStringMD5(result);
    }

    public String toSortPublicParams(ConcurrentHashMap<String, String> paramsMap) {
        List<Map.Entry<String, String>> params = new ArrayList<>(paramsMap.entrySet());
        // Keys are sorted by String.compareTo, which puts uppercase before lowercase, so equal
        // maps always give the same string regardless of iteration order.
        Collections.sort(params, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        List<String> entrys = new ArrayList<>();
        for (Map.Entry<String, String> param : params) {
            if (param.getKey() != null && CheckUtil.checkStringNotNull(param.getValue())) {
                String content = param.getKey() + "=" + param.getValue();
                if (!entrys.contains(content)) {
                    entrys.add(content);
                }
            }
        }
        // An empty map, or one with only rejected values, yields an empty string.
        return TextUtils.join("&", entrys.toArray());
    }
}
