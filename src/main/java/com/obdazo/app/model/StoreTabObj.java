/*
 * Wraps the list of store categories held in the top field.
 */
package com.obdazo.app.model;

import java.util.List;

public class StoreTabObj {
    public List<StoreTabEntity> top;

    public List<StoreTabEntity> getTop() {
        return top;
    }

    public void setTop(List<StoreTabEntity> top) {
        this.top = top;
    }
}
