package com.obdazo.app.model;

import java.util.List;

/**
 * An order of /v1/orderOfUser. order_status: 10 unpaid, 20 paid, 30 awaiting shipment, 40 awaiting receipt, 50 done, 60 cancelled.
 */
public class Order {
    public int order_id;
    public String order_number;
    public int order_status;
    public List<ItemsBean> items;

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public int getOrder_status() {
        return order_status;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        public String good_title;
        public String conversion_price;
        public int quantity;
        public String total_price;
        public String path;

        public String getGood_title() {
            return good_title;
        }

        public String getConversion_price() {
            return conversion_price;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getPath() {
            return path;
        }
    }
}
