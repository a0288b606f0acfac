/*
 * Begins delayed transitions on view roots. beginDelayedTransition adds the root to SCENE_ROOTS,
 * pauses the transitions this thread's map lists as running on that root, plays a clone of the
 * requested or default transition, and registers a TransitionAttachListener holding the clone and
 * root. The running-transition map is kept per thread behind a weak reference and is rebuilt when
 * missing.
 */
package app.transition;

import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class TransitionManager {
    public static final AutoTransition DEFAULT_TRANSITION;
    public static final ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>
            RUNNING_TRANSITIONS = new ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>();
    public static final ArrayList<ViewGroup> SCENE_ROOTS = new ArrayList<ViewGroup>();

    static {
        // The default plays Fade(2), then ChangeBounds, then Fade(1) one after another, because
        // playTogether is false.
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.playTogether = false;
        autoTransition.addTransition(new Fade(2));
        autoTransition.addTransition(new ChangeBounds());
        autoTransition.addTransition(new Fade(1));
        DEFAULT_TRANSITION = autoTransition;
    }

    public static void beginDelayedTransition(ViewGroup viewGroup, Transition transition) {
        // Nothing happens when the root is already in SCENE_ROOTS or has not been laid out yet;
        // the root is added first, so a repeat call while it stays listed is ignored.
        if (!SCENE_ROOTS.contains(viewGroup) && viewGroup.isLaidOut()) {
            SCENE_ROOTS.add(viewGroup);
            if (transition == null) {
                transition = DEFAULT_TRANSITION;
            }
            // Playing a clone leaves DEFAULT_TRANSITION and the caller's transition object
            // unchanged by this run.
            Transition transitionClone = transition.clone();
            ArrayList arrayList = (ArrayList) getRunningTransitions().get(viewGroup);
            // A root with no entry or an empty list has nothing to pause.
            if (arrayList != null && arrayList.size() > 0) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ((Transition) it.next()).pause(viewGroup);
                }
            }
            transitionClone.playTransition(viewGroup, true);
            // Process and clear the scene tag currently stored on the root.
            com.mbridge.msdk.advanced.manager.e_2.w(viewGroup.getTag(2131362871));
            viewGroup.setTag(2131362871, null);
            TransitionAttachListener transitionAttachListener = new TransitionAttachListener();
            transitionAttachListener.transition = transitionClone;
            transitionAttachListener.sceneRoot = viewGroup;
            viewGroup.addOnAttachStateChangeListener(transitionAttachListener);
            // The same listener is registered both for attach-state changes and for the root's
            // pre-draw pass.
            viewGroup.getViewTreeObserver().addOnPreDrawListener(transitionAttachListener);
        }
    }

    // One map per thread, held weakly so it can be collected when unused.
    public static ArrayMap getRunningTransitions() {
        WeakReference weakReference;
        ArrayMap arrayMap;
        ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> threadLocal =
                RUNNING_TRANSITIONS;
        weakReference = threadLocal.get();
        if (weakReference != null && (arrayMap = (ArrayMap) weakReference.get()) != null) {
            return arrayMap;
        }
        // A cleared reference is treated like a missing one: a fresh empty map replaces it, so
        // callers never get null.
        ArrayMap arrayMap2 = new ArrayMap();
        threadLocal.set(new WeakReference(arrayMap2));
        return arrayMap2;
    }
}
