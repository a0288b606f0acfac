// Stand-in for the private thread factory of androidx.arch.core's DefaultTaskExecutor, which
// app/mainthread/HandlerHolder names: numbered worker threads for its pool.
package app.mainthread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PoolThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "pool-worker-" + count.getAndIncrement());
    }
}
