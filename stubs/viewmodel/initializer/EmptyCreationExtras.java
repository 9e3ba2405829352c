// Stand-in for AndroidX's empty creation extras: INSTANCE is the shared instance.
package viewmodel.initializer;

public final class EmptyCreationExtras extends CreationExtras {
    public static final EmptyCreationExtras INSTANCE = new EmptyCreationExtras();

    private EmptyCreationExtras() {
    }
}
