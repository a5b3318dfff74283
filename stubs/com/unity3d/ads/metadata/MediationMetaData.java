// Stand-in for the Unity Ads SDK (com.unity3d): mediation metadata (kept, not sent anywhere).
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MediationMetaData {
    private final Map<String, Object> values = new HashMap<>();

    public MediationMetaData(Context context) {
    }

    public void setOrdinal(int ordinal) {
        values.put("ordinal", ordinal);
    }

    public void setName(String name) {
        values.put("name", name);
    }

    public void setVersion(String version) {
        values.put("version", version);
    }

    public void commit() {
    }
}
