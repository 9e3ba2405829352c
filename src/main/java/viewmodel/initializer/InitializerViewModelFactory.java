/*
 * Builds ViewModels by finding the requested class among a fixed array of initializers and running
 * the matching function on the given creation extras. The one-argument create always throws, so
 * callers must pass extras to the two-argument form.
 */
package viewmodel.initializer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class InitializerViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Searched in full on each create call; an empty array makes every two-argument call throw
     * IllegalArgumentException.
     */
    public final ViewModelInitializer[] initializers;

    public InitializerViewModelFactory(ViewModelInitializer... initializers) {
        this.initializers = initializers;
    }

    @Override
    public final ViewModel create(Class cls) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    public final ViewModel create(Class cls, MutableCreationExtras mutableCreationExtras) {
        ViewModel viewModel = null;
        // Every matching initializer runs and the last match's result is kept. A result that is
        // not a ViewModel counts as none and leads to the exception below.
        for (ViewModelInitializer viewModelInitializer : this.initializers) {
            // Classes are compared by equality, so asking for a subclass does not match an
            // initializer for its superclass.
            if (Intrinsics.areEqual(viewModelInitializer.clazz, cls)) {
                Object created = viewModelInitializer.initializer.invoke(mutableCreationExtras);
                viewModel = created instanceof ViewModel ? (ViewModel) created : null;
            }

        }
        if (viewModel != null) {
            return viewModel;
        }
        throw new IllegalArgumentException("No initializer set for given class ".concat(cls.getName()));
    }
}
