// Stand-in for androidx.arch.core's ArchTaskExecutor executors (private lambdas), under the name that
// app/mainthread/MainThreadRunner gives them: kind 0 runs on the main thread, any other kind on the worker pool.
package app.executors;

import app.mainthread.MainThreadRunner;

import java.util.concurrent.Executor;

public class IndexedExecutor implements Executor {
    public final int kind;

    public IndexedExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        MainThreadRunner runner = MainThreadRunner.getInstance();
        if (kind == 0) {
            runner.postToMain(command);
        } else {
            runner.handlerHolder.executor.execute(command);
        }
    }
}
