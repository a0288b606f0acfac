// Stand-in for androidx.core's MenuProvider (androidx.core 1.7, past the 1.6.0 this build's resources allow),
// under the name app/lifecycle/LifecycleRunnableObserver uses; that file calls none of its members.
package app.lifecycle;

public interface ObserverCallback {
}
