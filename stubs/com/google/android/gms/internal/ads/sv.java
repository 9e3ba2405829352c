// Stand-in for the ads library's shared executor: runs each task on the calling thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class sv implements Executor {
    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
