// Stand-in for the ads library's immutable map base: a read-only Map.
package com.google.android.gms.internal.ads;

import java.util.AbstractMap;

public abstract class q01 extends AbstractMap {
}
