/*
 * Carries two amounts as strings, a frozen coin amount and a total, through public fields with
 * matching getters and setters.
 */
package com.obdazo.app.model;

public class OrderAmount {
    public  String frozen_coin;

    public  String total;



    public String getFrozen_coin() {
        return frozen_coin;
    }

    public void setFrozen_coin(String frozen_coin) {
        this.frozen_coin = frozen_coin;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
