// Stand-in for the InMobi SDK (com.inmobi): the SDK's entry; init keeps the account id that the
// loads check.
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {
    public static String accountId;

    public static void init(Context context, String accountId) {
        InMobiSdk.accountId = accountId;
    }
}
