// Stand-in for the Tencent GDT SDK (com.qq.e): its string helper.
package com.qq.e.comm.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
