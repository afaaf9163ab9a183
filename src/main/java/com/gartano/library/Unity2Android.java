/*
 * Gives a Unity game access to Android features through reflection on the Unity player class, so
 * the library compiles without Unity on its classpath. The constructor looks up and caches the
 * current Unity activity, and the other methods use that cached activity. getSafeInset returns
 * screen safe-area insets as a comma-separated string. From API 28 it reads the display cutout on
 * the UI thread through getNotchParams; on older systems it falls back to PhoneTool vendor checks.
 */
package com.gartano.library;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class Unity2Android {

    /**
     * Cached activity; it stays null if the Unity player class or its field cannot be found.
     */
    private Activity _unityActivity;
    /**
     * Reads the static currentActivity field, so the object passed to get is ignored. A failed
     * lookup is swallowed and retried on the next call.
     */
    Activity getActivity() {
        if (this._unityActivity == null) {
            try {
                Class uplayer = Class.forName("com.unity3d.player.UnityPlayer");
                Field activity = uplayer.getDeclaredField("currentActivity");
                _unityActivity = (Activity)activity.get(uplayer);
            } catch (ClassNotFoundException|IllegalAccessException|NoSuchFieldException ex) {
            }
        }
        return _unityActivity;
    }

    public Unity2Android() {
        getActivity();
    }

    /**
     * Invokes the static UnitySendMessage through reflection, returning false when the class or
     * method is absent or the invoked call throws.
     */
    boolean callUnity(String gameObject, String method, String para) {
        try {
            Class uplayer = Class.forName("com.unity3d.player.UnityPlayer");
            Method m = uplayer.getMethod("UnitySendMessage", String.class,String.class,String.class);
            m.invoke(uplayer, gameObject, method, para);
        } catch (ClassNotFoundException|NoSuchMethodException|IllegalAccessException|InvocationTargetException e) {
            return false;
        }
        return true;
    }

    public boolean showToast(String message) {
        Activity activity = this.getActivity();

        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        toast.show();

        // The fixed message's result is ignored, so showToast returns true either way.
        this.callUnity("Main Camera", "FromAndroid", "hello unity i'm android");
        return true;

    }


    /**
     * Volatile because the posted task writes it on the UI thread while getSafeInset reads it on
     * the caller's thread.
     */
    private volatile Rect _rect;
    @TargetApi(Build.VERSION_CODES.P)
    public void getNotchParams() {
        final View decorView = _unityActivity.getWindow().getDecorView();
        // Posting defers the read until the decor view's message queue runs, when root insets can
        // be available.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                WindowInsets windowInsets = decorView.getRootWindowInsets();
                // Either early return leaves _rect unchanged.
                if (windowInsets == null) {
                    Log.e("Unity" ,"rootWindowInsets为空了");
                    return;
                }
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout == null) {
                    Log.e("Unity" ,"displayCutout为空了");
                    return;
                }

                Log.e("Unity" ,"安全区域距离屏幕左边的距离 SafeInsetLeft:" + displayCutout.getSafeInsetLeft());
                Log.e("Unity","安全区域距离屏幕右部的距离 SafeInsetRight:" + displayCutout.getSafeInsetRight());
                Log.e("Unity","安全区域距离屏幕顶部的距离 SafeInsetTop:" + displayCutout.getSafeInsetTop());
                Log.e("Unity","安全区域距离屏幕底部的距离 SafeInsetBottom:" + displayCutout.getSafeInsetBottom());

                // getBoundingRects()方法是 API 28加入的
                List<Rect> rects = displayCutout.getBoundingRects();
                if (rects == null || rects.size() == 0) {
                    Log.e("Unity" ,"不是刘海屏");
                } else {
                    Log.e("Unity","刘海屏数量:" + rects.size());
                    for (Rect rect : rects) {
                        Log.e("Unity","刘海屏区域：" + rect);
                    }
                }

                // The Rect's four fields carry the inset distances, not the corners of a
                // rectangle.
                _rect = new Rect(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(),
                    displayCutout.getSafeInsetRight(), displayCutout.getSafeInsetBottom());
            }
        });
    }

    public String getSafeInset() {
        String insets = "";
        Log.e("Unity" ,"" + Build.VERSION.SDK_INT);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            getNotchParams();
            // _rect is written only when a posted task runs, so this read sees the result of an
            // earlier call's task, or null on the first call.
            if (_rect != null)
            {
                insets = _rect.left + "," + _rect.top + "," + _rect.right + "," + _rect.bottom;
            }
        }
        else
        {
            //Huawei
            if(PhoneTool.hasNotchAtHuawei(_unityActivity))
            {
                int[] data = PhoneTool.getNotchSizeAtHuawei(_unityActivity);
                int height = 0;
                // If the array has fewer than two entries, the height stays 0.
                if(data.length > 1) height = data[1];
                // The height fills the left and right slots; a height of 27 gives "27,0,27,0".
                insets = String.format("%1$d,0,%1$d,0", height);
            }
            else if(PhoneTool.hasNotchAtVivo(_unityActivity))
            {
                int height = 27;
                insets = String.format("%1$d,0,%1$d,0", height);
            }
            else if(PhoneTool.hasNotchAtOPPO(_unityActivity))
            {
                int height = 80;
                insets = String.format("%1$d,0,%1$d,0", height);
            }
            else if(PhoneTool.getInt("ro.miui.notch",_unityActivity) == 1)
            {
                int height = PhoneTool.getStatusBarHeight(_unityActivity);
                insets = String.format("%1$d,0,%1$d,0", height);
            }
        }

        return insets;
    }
}
