/*
 * Acts on a creative's click events once an AdUtils action finishes. It takes the first event
 * whose key is not 3 and either opens its URL or, for key 2, launches or downloads the app. The
 * router supplies the context, URL resolution and ad info.
 */
package com.rendatra.adpoymer.view;

import android.widget.Toast;

import com.rendatra.adpoymer.callback.DownloadManager;
import com.rendatra.adpoymer.model.AdEntry;
import com.rendatra.adpoymer.model.falcon.FalEntry.DataBean.AdspaceBean.CreativeBean;
import com.rendatra.adpoymer.model.falcon.FalEntry.DataBean.AdspaceBean.CreativeBean.AppBean;
import com.rendatra.adpoymer.model.falcon.FalEntry.DataBean.AdspaceBean.CreativeBean.EventBean;
import com.rendatra.adpoymer.tool.AdUtils;
import com.rendatra.adpoymer.tool.Logger;

import java.util.List;

public class ClickEventHandler implements AdUtils.Callback{
	public final AdEventRouter pager;
	public final List events;
	public final CreativeBean creative;
	public ClickEventHandler(AdEventRouter p, List list, CreativeBean cb){
		this.pager = p;
		this.events = list;
		this.creative = cb;
	}
	@Override
	public void onFinish() {
		for (int i = 0; i < events.size(); i++) {
			// Key 3 events are skipped and the loop breaks after the first other event, so at most
			// one is handled; keys [3, 2, 1] handle only the key 2 event.
			if (((EventBean) events.get(i)).getEvent_key() != 3) {
				EventBean event = (EventBean) events.get(i);
				int eventKey = event.getEvent_key();
				String eventValue = event.getEvent_value();
				Logger.log("fmobi click url " + eventValue);
				// Any key other than 1 or 2 is logged and still ends the loop, with no action
				// taken.
				if (eventKey == 1) {
					AdUtils.openUrl(AdEventRouter.getContext(pager), eventValue,
							new ClickUrlNoopListener(this));
				} else if (eventKey == 2) {
					String downloadUrl = AdEventRouter.resolveUrl(pager, eventValue);
					AppBean app = creative.getApp();
					// An installed package is launched; otherwise a download is started with the
					// resolved URL, ad info and tracking data, and a short toast is shown.
					if (app != null) {
						if (AdUtils.isPackageInstalled(AdEventRouter.getContext(pager),
								app.getApp_package())) {
							AdUtils.launchApp(AdEventRouter.getContext(pager),
									app.getApp_package());
						} else {
							AdEntry entity = new AdEntry(app.getApp_package(),
									app.getApp_name(), downloadUrl, AdEventRouter.getAdInfo(pager),
									creative.getTracking());
							DownloadManager.download(AdEventRouter.getContext(pager),
									entity);
							Toast.makeText(AdEventRouter.getContext(pager), "正在下载，请耐心等待",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						// Without app data, the unresolved event value is opened as a plain URL.
						AdUtils.openUrl(AdEventRouter.getContext(pager), eventValue,
								new ClickAppNoopListener(this));
					}
				}
				break;
			}
		}
	}
}
