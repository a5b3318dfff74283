package com.drabenix.ads.common;

import android.content.Context;
import android.text.TextUtils;

import com.drabenix.ads.model.AdSpacesBean;
import com.drabenix.ads.util.AdSdkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads an ad space's forward tree and buyers. The forwards of one level are the buyers to try
 * together; each forward holds the forwards to try when its buyer fails.
 */
public class AdListUtils {

    /**
     * The forwards of one level that name a buyer; an empty list for none.
     */
    public static List<AdSpacesBean.ForwardBean> filterForwards(List<AdSpacesBean.ForwardBean> forwards) {
        List<AdSpacesBean.ForwardBean> list = new ArrayList<>();
        if (forwards != null) {
            for (AdSpacesBean.ForwardBean forward : forwards) {
                if (forward != null && !TextUtils.isEmpty(forward.getBuyerId())) {
                    list.add(forward);
                }
            }
        }
        return list;
    }

    /**
     * The forwards under the first forward of the tree that names this buyer: the buyers to try
     * when it fails.
     */
    public static List<AdSpacesBean.ForwardBean> getBuyerForwards(String buyer, List<AdSpacesBean.ForwardBean> forwards) {
        if (forwards != null) {
            for (AdSpacesBean.ForwardBean forward : forwards) {
                if (forward == null) {
                    continue;
                }
                if (forward.getBuyerId() != null && forward.getBuyerId().equals(buyer)) {
                    return filterForwards(forward.getForward());
                }
                List<AdSpacesBean.ForwardBean> found = getBuyerForwards(buyer, forward.getForward());
                if (!found.isEmpty()) {
                    return found;
                }
            }
        }
        return new ArrayList<>();
    }

    public static AdSpacesBean.BuyerBean findBuyer(String buyer, List<AdSpacesBean.BuyerBean> buyers) {
        if (buyer != null && buyers != null) {
            for (AdSpacesBean.BuyerBean bean : buyers) {
                if (bean != null && buyer.equals(bean.getId())) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * The space filter (buyerId null) passes with 220.200 and a buyer's filter with 245.200; both
     * fail with 220.404 / 245.404 while the space's ad SDK has recorded an error.
     */
    public static String checkFilter(Context context, long budget, AdSpacesBean.FilterBean filter, String spaceId, String buyerId) {
        boolean failed = AdSdkManager.getError(spaceId) != null;
        if (buyerId == null) {
            return failed ? "220.404" : "220.200";
        }
        return failed ? "245.404" : "245.200";
    }
}
