/*
 * Delivers a fetched config string. It posts an AdHandleTask, built from the task's manager,
 * context, space id and ad type, to the manager's handler, then stores the string in the manager's
 * resultString field.
 */
package com.rendatra.adpoymer.manager;

import com.rendatra.adpoymer.callback.AdResponseCallback;

public class ResponseCallback implements AdResponseCallback {
    public final AdBaseManager.AdConfigTask task;

    public ResponseCallback(AdBaseManager.AdConfigTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(String result) {
        AdBaseManager.AdConfigTask.getManager(task).handler.post(new AdBaseManager.AdHandleTask(AdBaseManager.AdConfigTask.getManagerRef(task).get(), AdBaseManager.AdConfigTask.getContext(task), AdBaseManager.AdConfigTask.getSpaceId(task), result, AdBaseManager.AdConfigTask.getAdType(task)));
        task.manager.resultString=result;
    }
}
