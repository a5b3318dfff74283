/*
 * Describes one list entry: a name, an int img, and four amount strings. The full constructor sets
 * all six fields; the two-argument constructor sets only name and img, leaving the amounts at
 * their "0.00" defaults.
 */
package com.obdazo.app.model.wallet;

import java.io.Serializable;

public class WalletListBean implements Serializable {
    public String price = "0.00";//价格
    public String number = "0.00";//数量
    public String worth = "0.00";//折合
    public String dongjie = "0.00";//可冻结的stt
    public int img;//图片
    public String name;//名称

    /**
     * Passing null for any amount replaces its "0.00" default with null, since every argument is
     * assigned unchecked.
     */
    public WalletListBean(String name, int img, String price, String number, String worth, String dongjie) {
        this.name = name;
        this.img = img;
        this.price = price;
        this.number = number;
        this.worth = worth;
        this.dongjie = dongjie;
    }

    public WalletListBean(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getPrice() {
        return price;
    }

    public String getNumber() {
        return number;
    }

    public String getWorth() {
        return worth;
    }

    public String getDongjie() {
        return dongjie;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
