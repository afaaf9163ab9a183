// Stand-in for Vivo's ROM class of this name (tests only): answers from flags a test sets, none by default.
package android.util;

public class FtFeature {
    public static int features;

    public static boolean isFeatureSupport(int flag) {
        return (features & flag) != 0;
    }
}
