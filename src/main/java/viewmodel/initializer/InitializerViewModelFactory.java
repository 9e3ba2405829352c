package viewmodel.initializer;

import androidx.lifecycle.o0_2;
import androidx.lifecycle.p0_2;

import l5.f_2;

public final class InitializerViewModelFactory implements p0_2 {

    public final ViewModelInitializer[] initializers;

    public InitializerViewModelFactory(ViewModelInitializer... initializers) {
        this.initializers = initializers;
    }

    @Override
    public final o0_2 d(Class cls) {
        // This factory only works through the overload that receives creation extras; this path
        // always throws.
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    @Override
    public final o0_2 i(Class cls, MutableCreationExtras mutableCreationExtras) {
        ViewModelInitializer[] viewModelInitializerArr = this.initializers;
        o0_2 viewModel = null;
        // Every matching initializer runs and the last match's result is kept. A result that is
        // not an o0_2 counts as none and leads to the exception below.
        for (ViewModelInitializer viewModelInitializer : viewModelInitializerArr) {
            if (f_2.b(viewModelInitializer.clazz, cls)) {
                Object created = viewModelInitializer.initializer.c(mutableCreationExtras);
                viewModel = created instanceof o0_2 ? (o0_2) created : null;
            }

        }
        if (viewModel != null) {
            return viewModel;
        }
        throw new IllegalArgumentException("No initializer set for given class ".concat(cls.getName()));
    }
}
