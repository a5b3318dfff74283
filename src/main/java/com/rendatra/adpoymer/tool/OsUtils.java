/*
 * Runs "getprop" in a child process to read one system property and returns the first line of its
 * output, or null on an IO failure.
 */
package com.rendatra.adpoymer.tool;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class OsUtils {
    /**
     * Used here only in the error log text; the command reads ro.miui.ui.version.name.
     */
    public static String storagePropKey = "ro.miui.internal.storage";

    /**
     * 读取MIUI版本信息
     */
    public static String getMiuiVersion() {
        BufferedReader bufferedReader = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line = bufferedReader.readLine();
            // The finally block closes the reader again.
            bufferedReader.close();
            return line;
        } catch (IOException e) {
            Log.e("OSUtils", "Unable to read sysprop " + storagePropKey, e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Log.e("OSUtils", "Exception while closing InputStream", e);
                }
            }
            if (process != null) {
                // Destroys the child process whether or not the read succeeded.
                process.destroy();
            }
        }
        return null;
    }
}
