package viewmodel.initializer;

import l5.f_2;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        this(EmptyCreationExtras.b);
    }

    public MutableCreationExtras(CreationExtras creationExtras) {
        f_2.h(creationExtras, "initialExtras");
        // Copies the given entries at construction; later changes to the source map do not show
        // here.
        this.a.putAll(creationExtras.a);
    }
}
