/*
 * Holds a download URL, an int state and a log text, exposed through getters only.
 */
package com.obdazo.app.model.wallet;

public class UpdateBean {

    public String downUrl;
    public int state;
    public String log;

    public int getState() {
        return state;
    }

    public String getLog() {
        return log;
    }

    public String getDownUrl() {
        return downUrl;
    }
}
