// Stand-in for the ads library's SDK version info that o00 passes on to n00 unread.
package q2;

public final class a_2 {
}
