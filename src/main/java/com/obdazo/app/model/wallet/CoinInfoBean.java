/*
 * Models a response made of one store_data summary and a list of data rows, both as non-static
 * inner classes. Every value is kept as the text it arrived in, so callers parse amounts and times
 * themselves. Only DataEntity.getCreate_time changes what it returns; every other getter hands
 * back its field unchanged, and the public fields can also be read or written directly.
 */
package com.obdazo.app.model.wallet;

import java.util.List;

public class CoinInfoBean {

    public Store_dataEntity store_data;
    /**
     * Stays null until setData or direct assignment fills it; nothing here creates the list or
     * checks its entries.
     */
    public List<DataEntity> data;

    public void setStore_data(Store_dataEntity store_data) {
        this.store_data = store_data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public Store_dataEntity getStore_data() {
        return store_data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing CoinInfoBean and
     * plain code must build it as outer.new Store_dataEntity(). It holds the same ten String
     * fields as WalletBean, yet the two types are unrelated and one cannot be assigned to the
     * other.
     */
    public class Store_dataEntity {

        public String uid;
        public String frozen_coin;
        public String get_coin;
        public String no_get_coin;
        public String sttc_cny;
        public String usdt_frozen;
        public String static_time;
        public String usdt_cny;
        public String usdt_available;
        public String get_coin_time;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUsdt_frozen(String usdt_frozen) {
            this.usdt_frozen = usdt_frozen;
        }

        public void setFrozen_coin(String frozen_coin) {
            this.frozen_coin = frozen_coin;
        }

        public void setGet_coin(String get_coin) {
            this.get_coin = get_coin;
        }

        public void setNo_get_coin(String no_get_coin) {
            this.no_get_coin = no_get_coin;
        }

        public void setSttc_cny(String sttc_cny) {
            this.sttc_cny = sttc_cny;
        }

        public void setStatic_time(String static_time) {
            this.static_time = static_time;
        }

        public void setUsdt_cny(String usdt_cny) {
            this.usdt_cny = usdt_cny;
        }

        public void setUsdt_available(String usdt_available) {
            this.usdt_available = usdt_available;
        }

        public void setGet_coin_time(String get_coin_time) {
            this.get_coin_time = get_coin_time;
        }

        public String getUid() {
            return uid;
        }

        public String getUsdt_frozen() {
            return usdt_frozen;
        }

        public String getFrozen_coin() {
            return frozen_coin;
        }

        public String getGet_coin() {
            return get_coin;
        }

        public String getNo_get_coin() {
            return no_get_coin;
        }

        public String getSttc_cny() {
            return sttc_cny;
        }

        public String getStatic_time() {
            return static_time;
        }

        public String getUsdt_cny() {
            return usdt_cny;
        }

        public String getUsdt_available() {
            return usdt_available;
        }

        public String getGet_coin_time() {
            return get_coin_time;
        }
    }

    /**
     * One row of the data list, also a non-static inner class tied to an enclosing CoinInfoBean,
     * with every field held as text.
     */
    public class DataEntity {

        public String uid;
        /**
         * Raw value as received; reading this field directly skips the three zeros that
         * getCreate_time appends.
         */
        public String create_time;
        public String datestr;
        public String number;
        public String type;
        public String in_or_out;
        public String rebate_id;
        public String content;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDatestr(String datestr) {
            this.datestr = datestr;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setIn_or_out(String in_or_out) {
            this.in_or_out = in_or_out;
        }

        public void setRebate_id(String rebate_id) {
            this.rebate_id = rebate_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUid() {
            return uid;
        }

        // Seconds to milliseconds
        public String getCreate_time() {
            // Appends three zero characters to the text without parsing it, so "1600000000"
            // becomes "1600000000000"; a null create_time gives "null000".
            return create_time+"000";
        }

        public String getDatestr() {
            return datestr;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getType() {
            return type;
        }

        public String getIn_or_out() {
            return in_or_out;
        }

        public String getRebate_id() {
            return rebate_id;
        }

        public String getContent() {
            return content;
        }
    }
}
