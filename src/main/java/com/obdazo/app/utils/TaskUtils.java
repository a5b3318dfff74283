/*
 * Reports a finished task by its award id through RequestUtils. On success it posts an EventMsg
 * with code 23 through EventBusUtil so subscribers can react. On error it only prints the stack
 * trace.
 */
package com.obdazo.app.utils;

import com.obdazo.app.base.model.EventMsg;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;

public class TaskUtils {

    /**
     * 完成任务
     *
     * @param awardId
     */
    public static void finishTask(int awardId) {
        RequestUtils.finishTask(awardId, new AppOkCallback<String>() {
            @Override
            public void onSuccessful(String data) {
                EventBusUtil.sendEvent(new EventMsg<>(23));
            }

            @Override
            public void onError(RequestException error) {
                error.printStackTrace();
            }
        });
    }
}
