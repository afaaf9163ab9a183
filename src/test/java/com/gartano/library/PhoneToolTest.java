/*
 * Checks that below API 28 the bridge's safe inset follows PhoneTool's vendor probes. Each probe
 * is switched on in turn through system-property and package-manager shadows and the test-only
 * Huawei and Vivo classes.
 */
package com.gartano.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.util.FtFeature;

import com.huawei.android.util.HwNotchSizeUtil;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PhoneToolTest {
    // Below API 28 each vendor check in PhoneTool is turned on in turn, each one ahead of the ones before it.
    @Test
    public void safeInsetBelow28FollowsVendorChecks() {
        // Overwriting SDK_INT to 27 steers the bridge onto its pre-28 path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        Unity2Android bridge = new Unity2Android();
        assertEquals("", bridge.getSafeInset());

        ShadowSystemProperties.override("ro.miui.notch", "1");
        assertEquals("24,0,24,0", bridge.getSafeInset());
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertEquals("80,0,80,0", bridge.getSafeInset());
        // Sets the same bit hasNotchAtVivo queries, so isFeatureSupport answers true.
        FtFeature.features = 0x00000020;
        assertEquals("27,0,27,0", bridge.getSafeInset());
        // Both fields matter: hasNotchAtHuawei reads notch and getNotchSizeAtHuawei reads size.
        HwNotchSizeUtil.notch = true;
        HwNotchSizeUtil.size = new int[]{300, 80};
        assertEquals("80,0,80,0", bridge.getSafeInset());
    }
}
