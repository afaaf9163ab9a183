// Plays the Unity game that loads the library, on Robolectric as the phone: mvn -B -q test -Dtest=UnityExample
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.ViewRootImpl;

import com.gartano.library.Unity2Android;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The bridge reaches the activity through this static field.
        UnityPlayer.currentActivity = activity;
        Unity2Android bridge = new Unity2Android();

        System.out.println("showToast returned " + bridge.showToast("Hello from Unity"));
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());

        // A notched phone
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        // A top cutout 90 px tall, its bounding rect spanning x 400 to 680.
        root.getInsetsController().getState().setDisplayCutout(
            new DisplayCutout(Insets.of(0, 90, 0, 0), null, new Rect(400, 0, 680, 90), null, null));
        // Invokes the non-public ViewRootImpl.getWindowInsets with true, so the insets are rebuilt
        // from the state just changed and the cutout becomes visible to views.
        ReflectionHelpers.callInstanceMethod(root, "getWindowInsets", ClassParameter.from(boolean.class, true));

        // As in Unity2AndroidTest, the first call is expected to print an empty string; the value
        // only appears once the main looper has run.
        System.out.println("getSafeInset: \"" + bridge.getSafeInset() + "\"");
        shadowOf(Looper.getMainLooper()).idle();
        // Following the test's left,top,right,bottom pattern, this should print 0,90,0,0.
        System.out.println("getSafeInset: \"" + bridge.getSafeInset() + "\"");
    }
}
