/*
 * Holds min_coin, service_charge and number as strings with getters only; it is Serializable, so
 * it can travel through Java serialization.
 */
package com.obdazo.app.model.wallet;

import java.io.Serializable;

public class WithdrawConfigBean implements Serializable {

    public String min_coin;
    public String service_charge;
    public String number;

    public String getMin_coin() {
        return min_coin;
    }

    public String getService_charge() {
        return service_charge;
    }

    public String getNumber() {
        return number;
    }
}
