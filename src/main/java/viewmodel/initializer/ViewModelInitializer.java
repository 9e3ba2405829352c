/*
 * Pairs a ViewModel class with its builder function; this constructor always uses the shared
 * function k0_2.u.
 */
package viewmodel.initializer;

import androidx.lifecycle.k0_2;

import kotlin.jvm.functions.Function1;

public final class ViewModelInitializer {
    public final Class clazz;
    public final Function1 initializer;

    public ViewModelInitializer(Class cls) {
        this.clazz = cls;
        this.initializer = k0_2.u;
    }
}
