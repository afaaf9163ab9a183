/*
 * Probes a device for a screen notch through vendor hooks: Huawei and Vivo ROM classes and
 * Android's hidden SystemProperties are reached by reflection, so the class still loads on devices
 * that lack them. OPPO is checked through a package-manager system feature, and the status-bar
 * height comes from the framework dimen resource. Each reflective probe falls back to a neutral
 * value (false, {0, 0} or 0) when the class or method is missing or the call throws. The methods
 * are static and independent, and only hasNotchAtOPPO and getStatusBarHeight use their Context.
 */
package com.gartano.library;

import android.content.Context;

import java.lang.reflect.Method;

public class PhoneTool {

    public static boolean hasNotchAtHuawei(Context context) {
        try {
            Class util = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
            Method m = util.getMethod("hasNotchInScreen");
            // The method is static, so the receiver passed to invoke is ignored; an exception
            // thrown inside it arrives as InvocationTargetException and lands in the catch below.
            return (boolean) m.invoke(util);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    public static int[] getNotchSizeAtHuawei(Context context) {
        try {
            Class util = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
            Method m = util.getMethod("getNotchSize");
            return (int[]) m.invoke(util);
        } catch (ReflectiveOperationException e) {
            // Two zeros rather than an empty array, so callers can read both entries without a
            // length check.
            return new int[]{0, 0};
        }
    }

    // 0x00000020 is Vivo's notch flag.
    public static boolean hasNotchAtVivo(Context context) {
        try {
            Class feature = Class.forName("android.util.FtFeature");
            Method m = feature.getMethod("isFeatureSupport", int.class);
            return (boolean) m.invoke(feature, 0x00000020);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    public static boolean hasNotchAtOPPO(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static int getInt(String key, Context context) {
        try {
            Class properties = Class.forName("android.os.SystemProperties");
            Method m = properties.getMethod("getInt", String.class, int.class);
            // Passing 0 as the default makes a missing key, an unparsable value and a missing
            // class all yield 0.
            return (int) m.invoke(properties, key, 0);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, hence the guard.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
