// Stand-in for AndroidX's ViewModel factory interface as InitializerViewModelFactory implements it.
package androidx.lifecycle;

import viewmodel.initializer.MutableCreationExtras;

public interface p0_2 {
    /** Creates a view model of class cls. */
    ViewModel d(Class cls);

    /** Creates a view model of class cls from the given creation extras. */
    ViewModel i(Class cls, MutableCreationExtras extras);
}
