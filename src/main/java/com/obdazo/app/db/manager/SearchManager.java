/*
 * Records and lists search history through the session's SearchEntityDao. Saving a term merges its
 * flags with any stored row for the same text, listing filters by the shop or goods flag, and
 * clearing deletes every row of the table.
 */
package com.obdazo.app.db.manager;

import com.obdazo.app.AppConstant;
import com.obdazo.app.db.base.BaseDao;
import com.obdazo.app.db.bean.SearchEntity;
import com.obdazo.app.db.bean.UserEntity;
import com.obdazo.app.db.dao.SearchEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchManager extends BaseDao<UserEntity> {

    public SearchManager() {
        super();
    }

    public SearchEntityDao getSearchEntityDao() {
        return daoSession.getSearchEntityDao();
    }

    public void insertSearch(SearchEntity modelEntity) {
        // Example: the stored row has goods 1 and shops 0; saving the same text with shops 1 and
        // goods 0 writes goods 1 and shops 1, so the term stays in both lists.
        SearchEntity mod = getSearchEntityDao().load(modelEntity.getSearchStr());
        if (mod != null) {
            modelEntity.setType_goods(mod.getType_goods() | modelEntity.getType_goods());
            modelEntity.setType_shops(mod.getType_shops() | modelEntity.getType_shops());
        }
        getSearchEntityDao().insertOrReplace(modelEntity);
    }

    /**
     * Any type other than AppConstant.TYPE_SHOPS selects the goods list.
     */
    public List<SearchEntity> getSearchList(int type) {
        List<SearchEntity> list;
        if (type == AppConstant.TYPE_SHOPS) {
            QueryBuilder<SearchEntity> QB = getSearchEntityDao().queryBuilder();
            QB.where(SearchEntityDao.Properties.Type_shops.eq(1));
            list = QB.list();
        } else {
            QueryBuilder<SearchEntity> QB = getSearchEntityDao().queryBuilder();
            QB.where(SearchEntityDao.Properties.Type_goods.eq(1));
            list = QB.list();
        }
        if (list != null) {
            // Reverses the query's result order in place; the query itself sets no ordering.
            Collections.reverse(list);
            return list;
        } else {
            return new ArrayList<SearchEntity>();
        }
    }


    public void clearnHistory(){
        getSearchEntityDao().deleteAll();
    }


}
