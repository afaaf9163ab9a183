// Stand-in for Huawei's ROM class of this name (tests only): answers from fields a test sets, no notch by default.
package com.huawei.android.util;

public class HwNotchSizeUtil {
    public static boolean notch;
    public static int[] size = {0, 0};

    public static boolean hasNotchInScreen() {
        return notch;
    }

    public static int[] getNotchSize() {
        return size;
    }
}
