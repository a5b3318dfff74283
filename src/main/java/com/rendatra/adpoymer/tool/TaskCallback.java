/*
 * A Callback that holds an EventTask; its onFinish does nothing, so the fallback stops here.
 */
package com.rendatra.adpoymer.tool;

public class TaskCallback implements AdUtils.Callback{
    public final EventTask task;
    public TaskCallback(EventTask task){
        this.task = task;
    }
    @Override
    public void onFinish() {

    }
}
