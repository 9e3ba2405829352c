package viewmodel.initializer;

import androidx.lifecycle.k0_2;

import kotlin.jvm.functions.Function1;

public final class ViewModelInitializer {
    public final Class clazz;
    public final Function1 initializer;

    public ViewModelInitializer(Class cls) {
        k0_2 u = k0_2.u;
        this.clazz = cls;
        // Every instance gets the same shared initializer k0_2.u, whatever class is passed.
        this.initializer = u;
    }
}
