// Stand-in for the ads library's precondition helper: X() rejects null.
package o3;

public final class g_2 {
    public static Object X(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
