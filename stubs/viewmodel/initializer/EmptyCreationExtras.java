// Stand-in for AndroidX's empty creation extras: b is the shared instance.
package viewmodel.initializer;

public final class EmptyCreationExtras extends CreationExtras {
    public static final EmptyCreationExtras b = new EmptyCreationExtras();

    private EmptyCreationExtras() {
    }
}
