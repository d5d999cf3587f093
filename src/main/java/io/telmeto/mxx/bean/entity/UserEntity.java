/*
 * Holds the signed-in user both as a greenDAO row in USER_ENTITY and as the object built from
 * server responses. The local autoincrement key index is separate from the server-side id string.
 * userAsset is kept in a single text column through UserRecordConvert rather than in a table of
 * its own.
 */
package io.telmeto.mxx.bean.entity;

import com.elvenor.commonmiddle.bean.BaseEntity;

import io.telmeto.mxx.bean.UserRecordBean;
import io.telmeto.mxx.data.db.UserRecordConvert;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 用户信息，数据库表 USER_ENTITY，同时是服务器返回的用户对象。index只在本地使用。
 */
@Entity
public class UserEntity extends BaseEntity {

    /**
     * Null until the row is first inserted, when SQLite assigns it through AUTOINCREMENT.
     */
    @Id(autoincrement = true)
    @Property(nameInDb = "_id")
    private Long index;

    private String id;

    private String token;

    private String phone;

    private String nickname;

    private String publicKeyAddr;

    private String residentId;

    /**
     * Persisted as a String column: UserRecordConvert turns the bean into that string on each
     * write and back into a bean on each read.
     */
    @Convert(converter = UserRecordConvert.class, columnType = String.class)
    private UserRecordBean userAsset;

    /**
     * Full-field constructor, beginning with the local key.
     */
    public UserEntity(Long index, String id, String token, String phone, String nickname,
            String publicKeyAddr, String residentId, UserRecordBean userAsset) {
        this.index = index;
        this.id = id;
        this.token = token;
        this.phone = phone;
        this.nickname = nickname;
        this.publicKeyAddr = publicKeyAddr;
        this.residentId = residentId;
        this.userAsset = userAsset;
    }

    public UserEntity() {
    }

    public Long getIndex() {
        return index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPublicKeyAddr() {
        return publicKeyAddr;
    }

    public void setPublicKeyAddr(String publicKeyAddr) {
        this.publicKeyAddr = publicKeyAddr;
    }

    public String getResidentId() {
        return residentId;
    }

    public void setResidentId(String residentId) {
        this.residentId = residentId;
    }

    public UserRecordBean getUserAsset() {
        return userAsset;
    }

    public void setUserAsset(UserRecordBean userAsset) {
        this.userAsset = userAsset;
    }
}
