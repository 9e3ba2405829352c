package viewmodel.initializer;

import androidx.lifecycle.k0_2;

import p5.l_2;

public final class ViewModelInitializer {
    public final Class clazz;
    public final l_2 initializer;

    public ViewModelInitializer(Class cls) {
        k0_2 u = k0_2.u;
        this.clazz = cls;
        // Every instance gets the same shared initializer k0_2.u, whatever class is passed.
        this.initializer = u;
    }
}
