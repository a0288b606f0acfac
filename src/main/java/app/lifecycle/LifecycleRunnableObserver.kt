/*
 * Keeps an observer in the registry's observer collection only while the lifecycle is at or above
 * the given state. The observer is added on the event that reaches the state and removed on the
 * event that leaves it. Each change runs the registry's runnable. On ON_DESTROY the observer is
 * handed to removeObserver instead.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleRunnableObserver(private val registry: ObserverRegistry, private val state: Lifecycle.State, private val observer: ObserverCallback) : LifecycleEventObserver {
    public override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val runnable : Runnable = registry.runnable
        val observers : MutableCollection<ObserverCallback> = registry.observers
        // Only CREATED, STARTED and RESUMED map to an up-event. For any other state the target is
        // null, so the observer is never added.
        val target : Lifecycle.Event?
        if(state == Lifecycle.State.CREATED) {
            target = Lifecycle.Event.ON_CREATE
        } else if(state == Lifecycle.State.STARTED){
            target = Lifecycle.Event.ON_START
        } else if(state == Lifecycle.State.RESUMED) {
            target = Lifecycle.Event.ON_RESUME
        } else {
            target = null
        }
        if(event == target) {
            observers.add(observer)
            runnable.run()
        } else if(event == Lifecycle.Event.ON_DESTROY) {
            registry.removeObserver(observer)
        } else if(event == Lifecycle.Event.downFrom(state)) {
            observers.remove(observer)
            runnable.run()
        }
    }
}
