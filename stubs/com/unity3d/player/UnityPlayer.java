// Stand-in for Unity's player class, which Unity's Android build supplies (tests only).
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
    // The last message sent to Unity: game object, method, message.
    public static String[] lastMessage;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        System.out.println("UnitySendMessage: " + gameObject + ", " + methodName + ", " + message);
        lastMessage = new String[]{gameObject, methodName, message};
    }
}
