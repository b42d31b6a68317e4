package com.bluelinelabs.conductor.changehandler;

import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.ControllerChangeHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Conductor's SharedElementTransitionChangeHandler, which the served Conductor
 * (3.2.0) no longer has: swaps the views under one android.transition run of the subclass's
 * exit, enter and shared-element transitions, the shared elements matched by transition name.
 */
public abstract class SharedElementTransitionChangeHandler extends ControllerChangeHandler {

    private final List<String> sharedElementNames = new ArrayList<>();

    public abstract void configureSharedElements(ViewGroup container, View from, View to, boolean isPush);

    public abstract Transition getEnterTransition(ViewGroup container, View from, View to, boolean isPush);

    public abstract Transition getExitTransition(ViewGroup container, View from, View to, boolean isPush);

    public abstract Transition getSharedElementTransition(ViewGroup container, View from, View to, boolean isPush);

    /** Names a view (by transition name) that moves from the old screen to the new one. */
    protected final void addSharedElement(String name) {
        sharedElementNames.add(name);
    }

    /** The views are swapped in one step, after which every named view is in place: nothing to wait for. */
    protected final void waitOnSharedElementNamed(String name) {
    }

    @Override
    public void performChange(ViewGroup container, View from, View to, boolean isPush,
                              ControllerChangeCompletedListener changeListener) {
        sharedElementNames.clear();
        configureSharedElements(container, from, to, isPush);
        TransitionSet transitions = new TransitionSet();
        Transition exit = getExitTransition(container, from, to, isPush);
        if (exit != null && from != null) transitions.addTransition(exit.addTarget(from));
        Transition enter = getEnterTransition(container, from, to, isPush);
        if (enter != null && to != null) transitions.addTransition(enter.addTarget(to));
        Transition shared = getSharedElementTransition(container, from, to, isPush);
        if (shared != null && !sharedElementNames.isEmpty()) {
            for (String name : sharedElementNames) shared.addTarget(name);
            transitions.addTransition(shared);
        }
        TransitionManager.beginDelayedTransition(container, transitions);
        if (to != null && to.getParent() == null) container.addView(to);
        if (from != null && (!isPush || removesFromViewOnPush())) container.removeView(from);
        changeListener.onChangeCompleted();
    }
}
