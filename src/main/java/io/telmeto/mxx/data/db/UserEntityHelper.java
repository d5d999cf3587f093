/*
 * Keeps the locally cached user in a greenDAO table keyed by user id. updateUser upserts by
 * looking up a row with the same id and reusing its index, clearAllUser empties the table, and
 * getLocalUser returns the first stored row.
 */
package io.telmeto.mxx.data.db;

import com.elvenor.commonbase.common.utils.CheckUtil;

import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.data.exception.LackUserIdException;

import java.util.List;

public class UserEntityHelper {

    private UserEntityDao mUserEntityDao;

    public UserEntityHelper(UserEntityDao userEntityDao) {
        mUserEntityDao = userEntityDao;
    }

    /**
     * 检查用户登陆信息
     * @param entity
     * @return
     */
    private boolean checkUser(final UserEntity entity){
        boolean result = false;
        if(entity != null){
            String id = entity.getId();
            if(CheckUtil.checkStringNotNull(id)){
                result = true;
            }
        }
        return result;
    }

    /**
     * 参照数据库中是否有存在的用户信息
     * @param entity
     * @return
     */
    public UserEntity referUser(final UserEntity entity){
        UserEntity user = null;
        String id = entity.getId();
        // Unlike updateUser's check, an empty id throws LackUserIdException here, and a null
        // entity fails earlier on getId().
        if(!CheckUtil.checkStringNotNull(id)){
            throw new LackUserIdException();
        }
        List<UserEntity> queryUser = mUserEntityDao.queryBuilder().where(UserEntityDao.Properties.Id.eq(id)).build().list();
        if(CheckUtil.checkListNotNull(queryUser)){
            user = queryUser.get(0);
        }
        return user;
    }

    /**
     * 存在则更新用户信息，不存在则插入
     * @param entity
     */
    public void updateUser(final UserEntity entity){
        // Entities without an id are ignored, so updateUser never reaches referUser's exception.
        if(checkUser(entity)){
            UserEntity queryUser = referUser(entity);
            if(queryUser != null){
                Long index = queryUser.getIndex();
                // Reusing the stored index makes the DAO overwrite the existing row rather than
                // insert a duplicate for the same id.
                entity.setIndex(index);
                mUserEntityDao.update(entity);
            }else{
                mUserEntityDao.insert(entity);
            }
        }
    }

    /**
     * 清除所有用户表信息
     */
    public void clearAllUser(){
        mUserEntityDao.deleteAll();
    }

    /**
     * 获得本地缓存用户
     * @return
     */
    public UserEntity getLocalUser(){
        // Never returns null: with an empty table the caller gets a fresh UserEntity with no id,
        // so check getId() to tell the two cases apart.
        UserEntity result = new UserEntity();
        List<UserEntity> entities = mUserEntityDao.loadAll();
        if(CheckUtil.checkListNotNull(entities)){

            result = entities.get(0);
        }
        return result;
    }

}
