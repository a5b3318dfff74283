package com.mob.tools.gui;

/**
 * Stand-in for MobTools' MobViewPager (outside code, not served by Maven Central). Only the type is
 * used (app.cache.PagerAdapter2.attach), so it holds nothing.
 */
public class MobViewPager {
}
