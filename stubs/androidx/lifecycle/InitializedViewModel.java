// Stand-in for the view model that AndroidX's shared initializer k0_2.u creates: it holds nothing.
package androidx.lifecycle;

public final class InitializedViewModel extends ViewModel {
}
