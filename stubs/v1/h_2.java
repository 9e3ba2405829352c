// Stand-in for the ads library's settings object that o00 passes on to y30 unread.
package v1;

public final class h_2 {
}
