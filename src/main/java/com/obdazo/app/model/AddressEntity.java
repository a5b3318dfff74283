package com.obdazo.app.model;

import java.io.Serializable;

/**
 * A delivery address of the user (/v1/addressList, /v1/getDefaultAddress); is_default is 1 for the default one.
 */
public class AddressEntity implements Serializable {
    public int id;
    public String name;
    public String mobile;
    public String address;
    public String address_name;
    public int is_default;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_name() {
        return address_name;
    }

    public int getIs_default() {
        return is_default;
    }
}
