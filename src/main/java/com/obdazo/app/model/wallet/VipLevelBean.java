/*
 * Describes one level: an int level_id plus name, description and several amount and rate values
 * kept as strings. It has getters only, so values are filled through the public fields, and no
 * getter parses or converts the text.
 */
package com.obdazo.app.model.wallet;

public class VipLevelBean {

    public int level_id;
    public String level_name;
    public String describe;
    public String amount;
    public String sq_usdt_money;
    public String usdt_money;
    public String sttc_money;
    /**
     * Kept as received text; no formatting is applied here, unlike the percentage conversion in
     * YqJlBean.Invite_dataEntity.getProportion.
     */
    public String rate;
    public String application_money;
    public String activation_money;

    public int getLevel_id() {
        return level_id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getAmount() {
        return amount;
    }

    public String getSq_usdt_money() {
        return sq_usdt_money;
    }

    public String getUsdt_money() {
        return usdt_money;
    }

    public String getSttc_money() {
        return sttc_money;
    }

    public String getDescribe() {
        return describe;
    }

    public String getRate() {
        return rate;
    }

    public String getApplication_money() {
        return application_money;
    }

    public String getActivation_money() {
        return activation_money;
    }
}
