// Stand-in for the Unity Ads SDK (com.unity3d): player metadata (kept, not sent anywhere).
package com.unity3d.ads.metadata;

import android.content.Context;

public class PlayerMetaData {
    private String serverId;

    public PlayerMetaData(Context context) {
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void commit() {
    }
}
