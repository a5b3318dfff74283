package com.drabenix.ads.model;

import java.util.List;

/**
 * One ad space's configuration as the ad service sends it: the time reserves, the space filter,
 * the forward tree (which buyers to try, and which next when one fails) and the buyers.
 */
public class AdSpacesBean {
    private BidBean bid;
    private FilterBean filter;
    private List<ForwardBean> forward;
    private List<BuyerBean> buyer;

    public BidBean getBid() {
        return bid;
    }

    public FilterBean getFilter() {
        return filter;
    }

    public List<ForwardBean> getForward() {
        return forward;
    }

    public List<BuyerBean> getBuyer() {
        return buyer;
    }

    /**
     * Milliseconds kept back from the budget: at budget - reserveFRWTime the first ready ad may
     * show, at budget - reserveTime the request fails.
     */
    public static class BidBean {
        private long reserveFRWTime = 500;
        private long reserveTime = 100;

        public long getReserveFRWTime() {
            return reserveFRWTime;
        }

        public long getReserveTime() {
            return reserveTime;
        }
    }

    /**
     * A space's or a buyer's filter.
     */
    public static class FilterBean {
    }

    /**
     * A buyer to try, after sleepTime ms; its forwards are tried when it fails.
     */
    public static class ForwardBean {
        private String buyerId;
        private long sleepTime;
        private List<ForwardBean> forward;

        public String getBuyerId() {
            return buyerId;
        }

        public long getSleepTime() {
            return sleepTime;
        }

        public List<ForwardBean> getForward() {
            return forward;
        }
    }

    /**
     * A platform (CSJ, GDT, INMOBI, LIEYING, DRABENIX) with the app and space ids it knows this
     * space by. zone "HPFRW" bids by avgPrice, "FRW" shows as soon as it is ready.
     */
    public static class BuyerBean {
        private String id;
        private String appId;
        private String spaceId;
        private String zone;
        private double avgPrice;
        private FilterBean filter;

        public String getId() {
            return id;
        }

        public String getAppId() {
            return appId;
        }

        public String getSpaceId() {
            return spaceId;
        }

        public String getZone() {
            return zone;
        }

        public double getAvgPrice() {
            return avgPrice;
        }

        public FilterBean getFilter() {
            return filter;
        }
    }
}
