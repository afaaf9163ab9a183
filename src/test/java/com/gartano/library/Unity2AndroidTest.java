/*
 * Tests the Unity2Android bridge under Robolectric, with a fresh Activity published through
 * UnityPlayer.currentActivity before each test. One test checks that showToast shows its text and
 * sends a fixed message to Unity's "Main Camera" object. The others check getSafeInset: it answers
 * an empty string until the main looper runs, then reports the cutout's safe insets as
 * "left,top,right,bottom", or stays empty without a cutout. Log output under tag "Unity" is read
 * back through ShadowLog.
 */
package com.gartano.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.ViewRootImpl;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class Unity2AndroidTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
    }

    @Test
    public void showToastFindsUnityActivityLateAndMessagesUnity() {
        // Building the bridge while the field is null shows that showToast looks the activity up
        // when it runs, not at construction.
        UnityPlayer.currentActivity = null;
        Unity2Android bridge = new Unity2Android();
        UnityPlayer.currentActivity = activity;

        assertTrue(bridge.showToast("Hello"));
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        // UnityPlayer keeps the last message's object, method and text for this check.
        assertArrayEquals(new String[]{"Main Camera", "FromAndroid", "hello unity i'm android"},
            UnityPlayer.lastMessage);
    }

    @Test
    public void safeInsetComesFromCutoutOnLaterCall() {
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        root.getInsetsController().getState().setDisplayCutout(
            new DisplayCutout(Insets.of(10, 90, 20, 40), null, new Rect(400, 0, 680, 90), null, null));
        // Forces the window insets to be rebuilt so the decor view sees the cutout set just above.
        ReflectionHelpers.callInstanceMethod(root, "getWindowInsets", ClassParameter.from(boolean.class, true));
        Unity2Android bridge = new Unity2Android();

        // The first call only starts the lookup on the main thread, so it still answers empty.
        assertEquals("", bridge.getSafeInset());
        shadowOf(Looper.getMainLooper()).idle();
        // Insets.of(10, 90, 20, 40) comes back in the same left, top, right, bottom order.
        assertEquals("10,90,20,40", bridge.getSafeInset());
        assertTrue(logged("SafeInsetTop:90"));
        assertTrue(logged("数量:1"));
    }

    @Test
    public void safeInsetStaysEmptyWithoutCutout() {
        Unity2Android bridge = new Unity2Android();
        // The first call starts the main-thread lookup, which idle() then runs to completion.
        bridge.getSafeInset();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", bridge.getSafeInset());
        assertTrue(logged("displayCutout"));
    }

    private static boolean logged(String text) {
        // Each log item's text appears in the list's toString, so this is a substring search over
        // every entry under the tag.
        return ShadowLog.getLogsForTag("Unity").toString().contains(text);
    }
}
