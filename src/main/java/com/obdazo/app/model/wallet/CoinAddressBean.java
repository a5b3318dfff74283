/*
 * Pairs an address string with its address_qrcode string through plain get/set pairs with no
 * checks, so either may be null or empty.
 */
package com.obdazo.app.model.wallet;

public class CoinAddressBean {

    public String address_qrcode;
    public String address;

    public void setAddress_qrcode(String address_qrcode) {
        this.address_qrcode = address_qrcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_qrcode() {
        return address_qrcode;
    }

    public String getAddress() {
        return address;
    }
}
