/*
 * Wraps the session's UserEntityDao for storing, loading by id, updating and clearing user
 * records.
 */
package com.obdazo.app.db.manager;

import com.obdazo.app.db.base.BaseDao;
import com.obdazo.app.db.bean.UserEntity;
import com.obdazo.app.db.dao.UserEntityDao;

public class UserManager extends BaseDao<UserEntity> {

    public UserManager() {
        super();
    }

    public UserEntityDao getUserInfoDao() {
        return daoSession.getUserEntityDao();
    }

    public void insertInfo(UserEntity userInfoModel) {
        // Replaces any stored row with the same key instead of failing on the duplicate.
        getUserInfoDao().insertOrReplace(userInfoModel);
    }

    public UserEntity getUserInfo(String userId) {
        // Returns null when no row has this id.
        return getUserInfoDao().load(userId);
    }

    //更新
    public void updateUserIfo(UserEntity userInfoModel) {
        getUserInfoDao().update(userInfoModel);
    }

    //-- 清除 object
    public void clearUserInfo() {
        getUserInfoDao().deleteAll();
    }

}
