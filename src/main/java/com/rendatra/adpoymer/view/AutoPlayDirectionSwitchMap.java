/*
 * Maps each AutoPlayViewPager.Direction ordinal to a case number for switching on the enum: 1 for
 * LEFT and 2 for RIGHT. Any other slot stays 0.
 */
package com.rendatra.adpoymer.view;

public class AutoPlayDirectionSwitchMap {
    public static final int[] $SwitchMap$com$falcon$adpoymer$view$AutoPlayViewPager$Direction = new int[AutoPlayViewPager.Direction.values().length];

    static {
        // Each entry has its own guard, so a missing constant leaves only its own slot at 0.
        try {
            $SwitchMap$com$falcon$adpoymer$view$AutoPlayViewPager$Direction[AutoPlayViewPager.Direction.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$falcon$adpoymer$view$AutoPlayViewPager$Direction[AutoPlayViewPager.Direction.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
