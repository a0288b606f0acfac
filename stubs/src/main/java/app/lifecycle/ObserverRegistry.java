// Stand-in for androidx.core's MenuHostHelper (androidx.core 1.7, past the 1.6.0 this build's resources allow),
// under the name app/lifecycle/LifecycleRunnableObserver uses: the registered callbacks and the runnable that
// runs after each change. Only the members that file calls.
package app.lifecycle;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObserverRegistry {
    public final Runnable runnable;
    public final Collection<ObserverCallback> observers = new CopyOnWriteArrayList<>();

    public ObserverRegistry(Runnable runnable) {
        this.runnable = runnable;
    }

    public void removeObserver(ObserverCallback observer) {
        observers.remove(observer);
        runnable.run();
    }
}
