/*
 * Process-wide runner, created lazily with double-checked locking, that posts Runnables to the
 * main thread. It uses the Handler in its HandlerHolder and creates that Handler on the first
 * post.
 */
package app.mainthread;

import app.common.TaskRunner;

import app.executors.IndexedExecutor;

import android.os.Looper;

public final class MainThreadRunner extends TaskRunner {

    public static final IndexedExecutor worker = new IndexedExecutor(1);

    /**
     * Volatile, so the unlocked read in getInstance sees a fully constructed runner.
     */
    public static volatile MainThreadRunner instance;
    public final HandlerHolder handlerHolder;

    public MainThreadRunner() {
        this.handlerHolder = new HandlerHolder();
    }

    public static MainThreadRunner getInstance() {
        if (instance != null) {
            return instance;
        }
        // The second null check under the class lock keeps two racing callers from creating two
        // runners.
        synchronized (MainThreadRunner.class) {
            if (instance == null) {
                instance = new MainThreadRunner();
            }
        }
        return instance;
    }

    public final void postToMain(Runnable runnable) {
        HandlerHolder handlerHolder = this.handlerHolder;
        if (handlerHolder.mainHandler == null) {
            synchronized (handlerHolder.lock) {
                if (handlerHolder.mainHandler == null) {
                    handlerHolder.mainHandler = HandlerHolder.createHandler(Looper.getMainLooper());
                }
            }
        }
        // post only queues the runnable, so it runs later on the main looper even when called from
        // the main thread.
        handlerHolder.mainHandler.post(runnable);
    }

}
