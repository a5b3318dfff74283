/*
 * Reports a failed config fetch to the listener registered for the task's space id, choosing the
 * listener map by the task's ad-type suffix. For banner and insert it first sets the manager's
 * isNotRequest flag for that type. For the open (splash) type it reports only while the shared
 * preference is_not_request_spread is false, then sets it; SpreadManager.request clears it again.
 */
package com.rendatra.adpoymer.manager;

import com.rendatra.adpoymer.callback.AdErrorCallback;
import com.rendatra.adpoymer.tool.PreferenceUtil;
import com.rendatra.adpoymer.tool.Logger;

public class ConfigFailureCallback implements AdErrorCallback {
    public final AdBaseManager.AdConfigTask task;

    public ConfigFailureCallback(AdBaseManager.AdConfigTask task) {
        this.task = task;
    }

    @Override
    public void onError(String message) {

        if (AdBaseManager.AdConfigTask.getSuffix(task).equals("_banner")) {
            if (task.manager.bannerListenerList.containsKey(AdBaseManager.AdConfigTask.getSpaceId(task))) {
                AdBaseManager.isNotRequestBanner = true;
               task.manager.bannerListenerList.get(AdBaseManager.AdConfigTask.getSpaceId(task)).onAdFailed("banner acquire config failure");
            }
        } else if (AdBaseManager.AdConfigTask.getSuffix(task).equals("_insert")) {
            if (task.manager.insertListenerList.containsKey(AdBaseManager.AdConfigTask.getSpaceId(task))) {
                AdBaseManager.isNotRequestInsert = true;
                task.manager.insertListenerList.get(AdBaseManager.AdConfigTask.getSpaceId(task)).onAdFailed("insert acquire config failure");
            }
        } else if (AdBaseManager.AdConfigTask.getSuffix(task).equals("_open")) {


            // This preference is also checked and set by the guarded failure paths in
            // SpreadManager.handle and SpreadAd.handle, so whichever guarded path fails first
            // reports and the others stay silent.
            if (!PreferenceUtil.getBoolean2(AdBaseManager.AdConfigTask.getContext(task), "is_not_request_spread")) {
                if (task.manager.spreadListenerList.containsKey(AdBaseManager.AdConfigTask.getSpaceId(task))) {
                    task.manager.spreadListenerList.get(AdBaseManager.AdConfigTask.getSpaceId(task)).onAdFailed("sperad acquire config failure");
                }

                // Set even when no listener is registered for the space id, so a later guarded
                // failure for the same request is not reported either.
                PreferenceUtil.putBoolean2(AdBaseManager.AdConfigTask.getContext(task), "is_not_request_spread", true);
            }


        } else if (AdBaseManager.AdConfigTask.getSuffix(task).equals("_natives")) {

            // Native and video failures set no flag, so every failure is reported.
            if (task.manager.nativeListenerList.containsKey(AdBaseManager.AdConfigTask.getSpaceId(task))) {
                task.manager.nativeListenerList.get(AdBaseManager.AdConfigTask.getSpaceId(task)).onAdFailed("native acquire config failure");
            }


        } else if (AdBaseManager.AdConfigTask.getSuffix(task).equals("_video")) {
            if (task.manager.videoListenerList.containsKey(AdBaseManager.AdConfigTask.getSpaceId(task))) {
                task.manager.videoListenerList.get(AdBaseManager.AdConfigTask.getSpaceId(task)).onAdFailed("video acquire config failure");
            }
        } else {
            // A suffix that matches none of the five known values is only logged, and no listener
            // is told.
            Logger.log("error suffix");
        }
    }
}
