/*
 * Wraps one Executor, with a static lock and a static slot for sharing a single holder.
 */
package app.pdf;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorHolder {

    public static final Object lock = new Object();

    public final Executor executor;

    public static ExecutorHolder instance;

    public ExecutorHolder(ExecutorService executor) {
        this.executor = executor;
    }

}
