/*
 * Carries two text values through getters; with no setters, only public field writes fill them.
 */
package com.obdazo.app.model.wallet;

public class YuYueBean {

    public String appointment_money;
    public String usdt_available;

    public String getAppointment_money() {
        return appointment_money;
    }

    public String getUsdt_available() {
        return usdt_available;
    }
}
