/*
 * greenDAO converter that stores a UserRecordBean column as Gson JSON text and rebuilds the bean
 * from that text on load.
 */
package io.telmeto.mxx.data.db;

import com.google.gson.Gson;

import io.telmeto.mxx.bean.UserRecordBean;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * greenDao 转化器
 */

public class UserRecordConvert implements PropertyConverter<UserRecordBean,String> {

    private Gson mGson = new Gson();

    @Override
    public UserRecordBean convertToEntityProperty(String databaseValue) {

        // Gson returns null for a null column value, so an empty column gives a null bean.
        return mGson.fromJson(databaseValue,UserRecordBean.class);
    }

    @Override
    public String convertToDatabaseValue(UserRecordBean entityProperty) {
        return mGson.toJson(entityProperty);
    }
}
