/*
 * Holds a user's qrcode string and an int is_team_leader value, each with a getter and setter.
 */
package com.obdazo.app.model;

public class UserCode {
    public String qrcode;

    public int is_team_leader;

    public int getIs_team_leader() {
        return is_team_leader;
    }

    public void setIs_team_leader(int is_team_leader) {
        this.is_team_leader = is_team_leader;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
