/*
 * Wraps one private SharedPreferences file named "PreferanceUtil". Every getter and putter opens
 * it by that name, so values come back only through this class or the same file name. The put
 * methods use commit(), which writes synchronously and blocks the calling thread.
 */
package com.rendatra.adpoymer.tool;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtil {
    public static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        return editor;
    }

    public static SharedPreferences getPreferences(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("PreferanceUtil", Context.MODE_PRIVATE);
        return preferences;
    }

    public static int getInt2(Context context, String key) {
        // An absent key yields 1, not 0; a key stored as another type throws ClassCastException.
        return getPreferences(context).getInt(key, 1);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(key, value).commit();
    }

    public static boolean getBoolean2(Context context, String key) {
        // An absent key yields true.
        return getPreferences(context).getBoolean(key, true);
    }

    public static void putInt2(Context context, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, value).commit();
    }
}
