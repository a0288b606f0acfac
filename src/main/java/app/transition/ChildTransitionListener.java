/*
 * Listens to the child transitions of a transition set. In sequential mode it starts the next
 * transition when the observed one ends; in counting mode it announces the owning set's start once
 * and ends the set when its pending count reaches zero. The one-argument constructor builds the
 * sequential listener, and the no-argument one builds the counting listener, whose owner must be
 * set before use.
 */
package app.transition;

public final class ChildTransitionListener extends AbstractTransitionListener {
    // 0: starts the owner when the observed transition ends; 1: tracks the owning set's children.
    public final int mode;
    public Transition owner;

    public ChildTransitionListener() {
        super();
        this.mode = 1;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        switch (this.mode) {
            case 0:
                this.owner.start();
                // Each listener acts once per run: it removes itself from the finished transition
                // after acting.
                transition.removeListener(this);
                break;
            default:
                TransitionSet transitionSet = (TransitionSet) this.owner;
                // Example: with three children pendingCount starts at 3, and only the third end
                // brings it to 0 and ends the set.
                int i = transitionSet.pendingCount - 1;
                transitionSet.pendingCount = i;
                if (i == 0) {
                    transitionSet.started = false;
                    transitionSet.end();
                }
                transition.removeListener(this);
                break;
        }
    }

    @Override
    public void onTransitionStart(Transition transition) {
        switch (this.mode) {
            case 1:
                TransitionSet transitionSet = (TransitionSet) this.owner;
                // The started flag makes only the first child start notify the set's listeners.
                if (!transitionSet.started) {
                    transitionSet.notifyStart();
                    transitionSet.started = true;
                }
            default:
                break;
        }
    }

    public ChildTransitionListener(Transition transition) {
        super();
        this.mode = 0;
        this.owner = transition;
    }
}
