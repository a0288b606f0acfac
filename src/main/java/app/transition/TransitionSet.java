/*
 * Groups child transitions so they are configured, captured, animated and controlled as one.
 * Setters for duration, interpolator, propagation, path motion and shared context pass the value
 * to every current child and record a flag bit, which addTransition uses to give the same settings
 * to children added later. start either launches all children together or chains them in list
 * order, using ChildTransitionListener to count finished children and end the set after the last
 * one. Capture, pause, cancel, target and clone calls are passed down to the children.
 */
package app.transition;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui.transition.ZoomPageTransformer;

public class TransitionSet extends Transition {
    /**
     * Number of children not yet ended in the current run; start sets it to the child count and
     * ChildTransitionListener lowers it.
     */
    public int pendingCount;
    public ArrayList<Transition> transitions = new ArrayList<>();
    /**
     * True starts all children at once; false starts them one after another in list order.
     */
    public boolean playTogether = true;
    /**
     * Whether the set's start has been announced in the current run; cleared again when the last
     * child ends.
     */
    public boolean started = false;
    /**
     * Bits for settings to replay on children added later: 1 interpolator, 2 propagation, 4 path
     * motion, 8 shared context.
     */
    public int flags = 0;

    @Override
    public final void setSceneRoot(ViewGroup viewGroup) {
        super.setSceneRoot(viewGroup);
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            ((Transition) this.transitions.get(i)).setSceneRoot(viewGroup);
        }
    }

    @Override
    public final void start() {
        // With no children the set reports its start and end at once, so its listeners still see a
        // complete run.
        if (this.transitions.isEmpty()) {
            notifyStart();
            end();
            return;
        }
        // One counting listener is shared by every child, and each child's end lowers pendingCount
        // by one.
        ChildTransitionListener childTransitionListener = new ChildTransitionListener();
        childTransitionListener.owner = this;
        Iterator<Transition> it = this.transitions.iterator();
        while (it.hasNext()) {
            it.next().addListener(childTransitionListener);
        }
        this.pendingCount = this.transitions.size();
        if (!this.playTogether) {
            // Each child from the second on is started by a listener on the child before it: with
            // children A, B, C, only A is started here, A's end starts B and B's end starts C.
            int i = 1;
            while (i < this.transitions.size()) {
                Transition transition = (Transition) this.transitions.get(i - 1);
                transition.addListener(
                        new ChildTransitionListener((Transition) this.transitions.get(i)));
                i++;
            }
            Transition transition2 = (Transition) this.transitions.get(0);
            if (transition2 != null) {
                transition2.start();
                return;
            }
            return;
        }
        Iterator<Transition> it2 = this.transitions.iterator();
        while (it2.hasNext()) {
            // In parallel mode every child is started here, in list order.
            it2.next().start();
        }
    }

    @Override
    public final void setDuration(long j) {
        this.duration = j;
        // A negative duration is stored on the set but not passed to the children, and
        // addTransition skips it the same way.
        if (j >= 0) {
            ArrayList<Transition> arrayList = this.transitions;
            if (arrayList != null) {
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((Transition) this.transitions.get(i)).setDuration(j);
                }
            }
        }
    }

    @Override
    public final void setSharedContext(com.bumptech.glide.c_2 sharedContext) {
        this.sharedContext = sharedContext;
        // Bit 8 tells addTransition to hand this value to children added later.
        this.flags |= 8;
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            ((Transition) this.transitions.get(i)).setSharedContext(sharedContext);
        }
    }

    @Override
    public final void setInterpolator(TimeInterpolator timeInterpolator) {
        // The interpolator is kept on the set as well, so addTransition can give it to later
        // children.
        this.flags |= 1;
        ArrayList<Transition> arrayList = this.transitions;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ((Transition) this.transitions.get(i)).setInterpolator(timeInterpolator);
            }
        }
        this.interpolator = timeInterpolator;
    }

    @Override
    public final void setPathMotion(ZoomPageTransformer zoomPageTransformer) {
        super.setPathMotion(zoomPageTransformer);
        // Bit 4 lets addTransition pass the stored path motion to later children.
        this.flags |= 4;
        if (this.transitions != null) {
            for (int i = 0; i < this.transitions.size(); i++) {
                ((Transition) this.transitions.get(i)).setPathMotion(zoomPageTransformer);
            }
        }
    }

    @Override
    public final void setPropagation() {
        this.flags |= 2;
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            ((Transition) this.transitions.get(i)).setPropagation();
        }
    }

    @Override
    public final void setStartDelay(long j) {
        // The delay is not forwarded here; createAnimators adds it to the children's own delays.
        this.startDelay = j;
    }

    @Override
    public final String toString2(String str) {
        String transition = super.toString2(str);
        for (int i = 0; i < this.transitions.size(); i++) {
            // Each child's text goes on its own line with two more spaces of prefix, so a nested
            // set indents its children one step deeper than itself.
            StringBuilder builder = new StringBuilder(transition).append("\n");
            builder.append(((Transition) this.transitions.get(i)).toString2(str + "  "));
            transition = builder.toString();
        }
        return transition;
    }

    public final void addTransition(Transition transition) {
        this.transitions.add(transition);
        // The checks below replay settings made before this child joined: after setDuration(300),
        // a new child gets duration 300 and, if setInterpolator ran, the same interpolator.
        transition.parent = this;
        long j = this.duration;
        if (j >= 0) {
            transition.setDuration(j);
        }
        if ((this.flags & 1) != 0) {
            transition.setInterpolator(this.interpolator);
        }
        if ((this.flags & 2) != 0) {
            transition.setPropagation();
        }
        if ((this.flags & 4) != 0) {
            transition.setPathMotion(this.pathMotion);
        }
        if ((this.flags & 8) != 0) {
            transition.setSharedContext(this.sharedContext);
        }
    }

    @Override
    public final void addListener(TransitionListener transitionListener) {
        super.addListener(transitionListener);
    }

    @Override
    public final void addTarget(View view) {
        for (int i = 0; i < this.transitions.size(); i++) {
            ((Transition) this.transitions.get(i)).addTarget(view);
        }
        // The view is recorded on the set too, so the set's own target check also accepts it.
        this.targets.add(view);
    }

    @Override
    public final void cancel() {
        super.cancel();
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            ((Transition) this.transitions.get(i)).cancel();
        }
    }

    @Override
    public final void captureStartValues(TransitionValues transitionValues) {
        // A view the set rejects is skipped for every child; each child that accepts it captures
        // values and is appended to transitionList, so one view can list several children.
        if (isValidTarget(transitionValues.view)) {
            Iterator<Transition> it = this.transitions.iterator();
            while (it.hasNext()) {
                Transition next = it.next();
                if (next.isValidTarget(transitionValues.view)) {
                    next.captureStartValues(transitionValues);
                    transitionValues.transitionList.add(next);
                }
            }
        }
    }

    @Override
    public final void clearValues(TransitionValues transitionValues) {
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            ((Transition) this.transitions.get(i)).clearValues(transitionValues);
        }
    }

    @Override
    public final void captureEndValues(TransitionValues transitionValues) {
        if (isValidTarget(transitionValues.view)) {
            Iterator<Transition> it = this.transitions.iterator();
            while (it.hasNext()) {
                Transition next = it.next();
                if (next.isValidTarget(transitionValues.view)) {
                    next.captureEndValues(transitionValues);
                    transitionValues.transitionList.add(next);
                }
            }
        }
    }

    @Override
    public final Transition clone() {
        TransitionSet transitionSet = (TransitionSet) super.clone();
        // A new list keeps the clone's children apart from this set's list, and each child clone's
        // parent points at the new set rather than this one.
        transitionSet.transitions = new ArrayList<>();
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            Transition clone = ((Transition) this.transitions.get(i)).clone();
            transitionSet.transitions.add(clone);
            clone.parent = transitionSet;
        }
        return transitionSet;
    }

    @Override
    public final void createAnimators(ViewGroup viewGroup, E2.i transitionValues,
            E2.i transitionValues2,
            ArrayList<TransitionValues> arrayList,
            ArrayList<TransitionValues> arrayList2) {
        long j = this.startDelay;
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            Transition transition = (Transition) this.transitions.get(i);
            // The set's delay goes to every child when playing together but only to the first
            // child in sequence, since later children start when the one before ends. Example: a
            // set delay of 100 and a child delay of 50 give the child 150; a child without a delay
            // gets 100.
            if (j > 0 && (this.playTogether || i == 0)) {
                long j2 = transition.startDelay;
                if (j2 > 0) {
                    transition.setStartDelay(j2 + j);
                } else {
                    transition.setStartDelay(j);
                }
            }
            transition.createAnimators(viewGroup, transitionValues, transitionValues2, arrayList,
                    arrayList2);
        }
    }

    @Override
    public final void pause(View view) {
        super.pause(view);
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            ((Transition) this.transitions.get(i)).pause(view);
        }
    }

    @Override
    public final Transition removeListener(TransitionListener transitionListener) {
        super.removeListener(transitionListener);
        // Returns the set itself so calls can be chained.
        return this;
    }

    @Override
    public final void removeTarget(View view) {
        for (int i = 0; i < this.transitions.size(); i++) {
            ((Transition) this.transitions.get(i)).removeTarget(view);
        }
        // Removing the view from the set as well as from every child keeps the set's target check
        // in line with its children.
        this.targets.remove(view);
    }
}
