/*
 * Keeps a lazily created main-thread Handler guarded by lock, a fixed pool of four threads, and
 * helpers to build an asynchronous Handler and detect the main thread.
 */
package app.mainthread;

import app.common.TaskRunner;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HandlerHolder extends TaskRunner {

    public final Object lock = new Object();
    /**
     * Volatile, so a Handler stored under the lock is seen by threads that read it without
     * locking.
     */
    public volatile Handler mainHandler;
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new PoolThreadFactory());

    // Creates an asynchronous handler; before API 28 the hidden constructor is used via reflection.
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        try {
            return Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{looper, null, true});
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException e) {
            // If reflection cannot find, access or create the constructor, or the constructor
            // throws, a plain Handler on the same looper is returned; that Handler is not
            // asynchronous.
            return new Handler(looper);
        } catch (InvocationTargetException ignored) {
            return new Handler(looper);
        }
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

}
