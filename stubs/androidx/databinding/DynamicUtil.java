// Stands in for androidx.databinding.DynamicUtil of the AndroidX data-binding runtime
// (databinding-runtime is not served by Maven Central).
package androidx.databinding;

public class DynamicUtil {
    /** A null Boolean reads as false. */
    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }
}
