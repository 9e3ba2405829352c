// Stand-in for the ads library's injected component that o00 passes on to y30 unread.
package h1;

public final class k_2 {
}
