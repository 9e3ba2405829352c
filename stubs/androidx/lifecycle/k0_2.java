// Stand-in for AndroidX's shared view model initializer: each call makes a new InitializedViewModel.
package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

public final class k0_2 implements Function1<Object, Object> {
    public static final k0_2 u = new k0_2();

    @Override
    public Object invoke(Object extras) {
        return new InitializedViewModel();
    }
}
