// Stand-in for WorkManager's background task executor type, which app/concurrent/SerialExecutor takes in its
// second constructor; it calls no member beyond Executor's.
package app.executor;

import java.util.concurrent.Executor;

public interface BackgroundExecutor extends Executor {
}
