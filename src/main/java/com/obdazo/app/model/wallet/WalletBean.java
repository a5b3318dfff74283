/*
 * Holds one wallet summary: ten fields, all strings, with plain getters and setters that store and
 * return values unchanged. It carries the same field names as CoinInfoBean.Store_dataEntity but is
 * a separate top-level class, so it needs no enclosing instance and values must be copied field by
 * field between the two.
 */
package com.obdazo.app.model.wallet;

public class WalletBean {

    public String uid;
    public String usdt_frozen;
    /**
     * The _cny values, like every other field, are text; any sum or comparison needs parsing
     * first, and a null field stays null through its getter.
     */
    public String sttc_cny;
    public String usdt_cny;
    public String frozen_coin;
    public String get_coin;
    public String no_get_coin;
    public String static_time;
    public String usdt_available;
    /**
     * Time value kept as text with no unit conversion, unlike
     * CoinInfoBean.DataEntity.getCreate_time, which appends three zeros.
     */
    public String get_coin_time;

    public String getUsdt_cny() {
        return usdt_cny;
    }

    public void setUsdt_cny(String usdt_cny) {
        this.usdt_cny = usdt_cny;
    }

    public String getSttc_cny() {
        return sttc_cny;
    }

    public void setSttc_cny(String sttc_cny) {
        this.sttc_cny = sttc_cny;
    }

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

    public void setStatic_time(String static_time) {
        this.static_time = static_time;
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

    public String getStatic_time() {
        return static_time;
    }

    public String getUsdt_available() {
        return usdt_available;
    }

    public String getGet_coin_time() {
        return get_coin_time;
    }
}
