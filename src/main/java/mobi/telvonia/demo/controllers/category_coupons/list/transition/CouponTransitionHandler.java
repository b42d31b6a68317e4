/*
 * Conductor change handler for screen changes on API 21 and up. It fades the entering view in,
 * fades the exiting view out, and animates the named shared elements with bounds, clip and
 * transform changes. The names passed to the constructor are copied into an owned list and
 * registered in configureSharedElements, where each one is also awaited before the change runs.
 * saveToBundle and restoreFromBundle keep that list under one key. Conductor needs the no-argument
 * constructor to recreate the handler, after which restoreFromBundle fills in the names.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.transition;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.ChangeClipBounds;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.changehandler.SharedElementTransitionChangeHandler;

import java.util.ArrayList;
import java.util.List;

@TargetApi(21)
public class CouponTransitionHandler extends SharedElementTransitionChangeHandler {

    private final ArrayList<String> sharedElementNames;

    public CouponTransitionHandler(List<String> sharedElementNames) {
        super();
        // Copied so later changes to the caller's list do not alter the handler.
        this.sharedElementNames = new ArrayList<>(sharedElementNames);
    }

    public CouponTransitionHandler() {
        super();
        this.sharedElementNames = new ArrayList<>();
    }

    @Override
    public void configureSharedElements(ViewGroup container,
                                        View from, View to, boolean isPush) {
        for (String name : sharedElementNames) {
            addSharedElement(name);
            // Holds the transition until a view with this transition name exists in the incoming
            // hierarchy, so a view laid out late still takes part.
            waitOnSharedElementNamed(name);
        }
    }

    @Override
    public Transition getEnterTransition(ViewGroup container,
                                         View from, View to, boolean isPush) {
        // Push and pop return the same fade in; the branch changes nothing.
        if (isPush) {
            return new Fade(Visibility.MODE_IN);
        }
        return new Fade(Visibility.MODE_IN);
    }

    @Override
    public Transition getExitTransition(ViewGroup container,
                                        View from, View to, boolean isPush) {
        if (isPush) {

            return new Fade(Visibility.MODE_OUT);
        }
        return new Fade(Visibility.MODE_OUT);
    }

    @Override
    public Transition getSharedElementTransition(ViewGroup container, View from,
                                                 View to, boolean isPush) {
        // Resizes, reclips and moves or scales each shared element together, all within one
        // transition set.
        return new TransitionSet()
                .addTransition(new ChangeBounds())
                .addTransition(new ChangeClipBounds())
                .addTransition(new ChangeTransform());
    }

    @Override
    public void restoreFromBundle(Bundle bundle) {
        ArrayList<String> restored = bundle
                .getStringArrayList("CouponSharedElementTransitionChangeHandler.names");
        // A null result, when the key was never saved, leaves the list as it is; otherwise the
        // restored names are appended to any already held.
        if (restored != null) {
            sharedElementNames.addAll(restored);
        }
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle
                .putStringArrayList("CouponSharedElementTransitionChangeHandler.names", sharedElementNames);
    }
}
