/*
 * Holds one search-history row: the searched text, which SearchEntityDao uses as the primary key,
 * and two int flags that mark whether the text was searched among shops or among goods.
 */
package com.obdazo.app.db.bean;

public class SearchEntity {
    public String searchStr;//搜索字段
    /**
     * SearchManager treats a flag as set when it equals 1 and merges flags with a bitwise OR on
     * re-insert, so once set it stays set.
     */
    public int type_shops;//	标签 商店 搜索记录
    public int type_goods; //商品
    public SearchEntity(String searchStr, int type_shops, int type_goods) {
        this.searchStr = searchStr;
        this.type_shops = type_shops;
        this.type_goods = type_goods;
    }
    public SearchEntity(String searchStr) {
        this.searchStr = searchStr;
    }

    public SearchEntity() {
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public int getType_shops() {
        return type_shops;
    }

    public void setType_shops(int type_shops) {
        this.type_shops = type_shops;
    }

    public int getType_goods() {
        return type_goods;
    }

    public void setType_goods(int type_goods) {
        this.type_goods = type_goods;
    }

}
