/*
 * Carries one record of cmc_ values with getters but no setters, so values enter through the
 * public fields; Serializable lets it pass through Java serialization.
 */
package com.obdazo.app.model.wallet;

import java.io.Serializable;

public class CheckTimeCoinBean implements Serializable {

    public int cmc_coinin;

    public int getCmc_coinin() {
        return cmc_coinin;
    }

    public int getCmc_coinout() {
        return cmc_coinout;
    }

    public String getCmc_coininmin() {
        return cmc_coininmin;
    }

    public String cmc_coininmin;
    public int cmc_coinout;
    public int cmc_id;


    public int getCmc_id() {
        return cmc_id;
    }
}
