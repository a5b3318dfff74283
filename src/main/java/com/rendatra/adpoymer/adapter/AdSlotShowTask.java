/*
 * Builds and stores the view for an ad slot once its ads have arrived. The view is chosen by the
 * slot's scene string and by the draw type of its ad config, read through AdSlotAdapter. Banner
 * and insert views are stored on the slot through AdSlotAdapter setters and are then set up or
 * given a refresh period; open-scene views are constructed for their effects and not kept. Scenes
 * other than _banner, _insert and _open, and draw types not matched below, build nothing, and
 * every view built is tagged with the source fmobizxr.
 */
package com.rendatra.adpoymer.adapter;

import com.rendatra.adpoymer.view.AdPopupView;
import com.rendatra.adpoymer.view.BannerView2;
import com.rendatra.adpoymer.view.InsertAdDialog;
import com.rendatra.adpoymer.view.SplashAdView;
import com.rendatra.adpoymer.view.InteractiveAdView;

import java.util.ArrayList;

public class AdSlotShowTask implements Runnable {

    public final AdRequestHolder owner;
    public final ArrayList ads;

    public AdSlotShowTask(AdRequestHolder owner, ArrayList ads) {
        this.owner = owner;
        this.ads = ads;
    }

    @Override
    public void run() {
        if (owner.slot.scene.equals("_banner")) {
            // Draw type 1 gives banner mode 1 and any other draw type gives mode 2; both branches
            // then set the refresh period to adTime.
            if (AdSlotAdapter.getAdConfig(owner.slot).getDrawType() == 1) {
                AdSlotAdapter.setBannerView(owner.slot, new BannerView2(owner.slot.context,
                        AdSlotAdapter.getAdConfig(owner.slot), "fmobizxr",
                        ads, owner.slot.bannerListener, owner.slot.adTime,
                        owner.slot.bannerContainer, 1));
                AdSlotAdapter.getBannerView(owner.slot).setRefresh(owner.slot.adTime);
            } else {
                AdSlotAdapter.setBannerView(owner.slot, new BannerView2(owner.slot.context,
                        AdSlotAdapter.getAdConfig(owner.slot), "fmobizxr",
                        ads, owner.slot.bannerListener, owner.slot.adTime,
                        owner.slot.bannerContainer, 2));
                AdSlotAdapter.getBannerView(owner.slot).setRefresh(owner.slot.adTime);
            }
        } else if (owner.slot.scene.equals("_insert")) {
            // The insert manager is pointed at the slot before the draw type is checked, so it is
            // set even when no insert view gets built.
            owner.slot.insertManager.adapter = owner.slot;
            if (AdSlotAdapter.getAdConfig(owner.slot).getDrawType() == 1) {
                // Draw types map to InsertAdDialog modes as 1 to 1, 2 to 2, 8 to 3, 9 to 4 and 10
                // to 5; draw type 4 uses AdPopupView instead.
                AdSlotAdapter.setInsertView(owner.slot,
                        new InsertAdDialog(owner.slot.context,
                                AdSlotAdapter.getAdConfig(owner.slot), "fmobizxr",
                                ads, owner.slot.insertListener, owner.slot.adTimeLimit, 1));
                AdSlotAdapter.getInsertView(owner.slot).setup();
            } else if (AdSlotAdapter.getAdConfig(owner.slot).getDrawType() == 4) {
                // Only the first ad is used, and the popup is stored through setSplashView; ads
                // must hold at least one entry or get(0) throws.
                AdSlotAdapter.setSplashView(owner.slot,
                        new AdPopupView(owner.slot.context, AdSlotAdapter.getAdConfig(owner.slot),
                                "fmobizxr", ads.get(0), owner.slot.insertListener));
                AdSlotAdapter.getSplashView(owner.slot).setup();
            } else if (AdSlotAdapter.getAdConfig(owner.slot).getDrawType() == 2) {
                AdSlotAdapter.setInsertView(owner.slot,
                        new InsertAdDialog(owner.slot.context,
                                AdSlotAdapter.getAdConfig(owner.slot),
                                "fmobizxr", ads, owner.slot.insertListener,
                                owner.slot.adTimeLimit, 2));
                AdSlotAdapter.getInsertView(owner.slot).setup();
            } else if (AdSlotAdapter.getAdConfig(owner.slot).getDrawType() == 8) {
                AdSlotAdapter.setInsertView(owner.slot,
                        new InsertAdDialog(owner.slot.context, AdSlotAdapter.getAdConfig(owner.slot), "fmobizxr", ads, owner.slot.insertListener, owner.slot.adTimeLimit, 3));
                AdSlotAdapter.getInsertView(owner.slot).setup();
            } else if (AdSlotAdapter.getAdConfig(owner.slot).getDrawType() == 9) {
                AdSlotAdapter.setInsertView(owner.slot, new InsertAdDialog(owner.slot.context, AdSlotAdapter.getAdConfig(owner.slot), "fmobizxr", ads, owner.slot.insertListener, owner.slot.adTimeLimit, 4));
                AdSlotAdapter.getInsertView(owner.slot).setup();
            } else if (AdSlotAdapter.getAdConfig(owner.slot).getDrawType() == 10) {
                AdSlotAdapter.setInsertView(owner.slot, new InsertAdDialog(owner.slot.context, AdSlotAdapter.getAdConfig(owner.slot), "fmobizxr", ads, owner.slot.insertListener, owner.slot.adTimeLimit, 5));
                AdSlotAdapter.getInsertView(owner.slot).setup();
            }
        } else if (owner.slot.scene.equals("_open")) {
            if (AdSlotAdapter.getAdConfig(owner.slot).getDrawType() == 1) {
                // Both open-scene views take only the first ad and are placed in the slot's
                // container: draw type 1 builds a SplashAdView and draw type 4 an
                // InteractiveAdView.
                new SplashAdView(owner.slot.context, AdSlotAdapter.getAdConfig(owner.slot),
                        AdSlotAdapter.getContainer(owner.slot), "fmobizxr",
                        ads.get(0), owner.slot.spreadListener);
            } else if (AdSlotAdapter.getAdConfig(owner.slot).getDrawType() == 4) {
                new InteractiveAdView(owner.slot.context, AdSlotAdapter.getAdConfig(owner.slot),
                        AdSlotAdapter.getContainer(owner.slot), "fmobizxr", ads.get(0),
                        owner.slot.spreadListener);
            }
        }
    }
}
